/*
 * Binds UserDataBean items to list rows showing a round avatar, the nickname with xinyong image
 * spans driven by the tenant level, and a second line with a sex icon, a biaoqian icon, the module
 * name and the territory; tapping the row opens that user's center.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class XiaXianZiYuanKeAdapter extends BaseListViewAdapter {

    public XiaXianZiYuanKeAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Only delegates to the base adapter, with no paging or extra state.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object o, int i) {
        final UserDataBean userDataBean = (UserDataBean) o;
        // A null item is skipped, so that row keeps whatever was last bound into its views.
        if (userDataBean != null) {
            ImageView iv_user_head = helper.getView(R.id.iv_user_head);
            loadCircleImage(iv_user_head, userDataBean.getHeadImg());
            TextView tv_title = helper.getView(R.id.tv_title);
            StringUtil.setUserNickName(tv_title, userDataBean);
            StringUtil.appendImageSpan((TextView) helper.getView(R.id.tv_title), R.drawable.xinyong, userDataBean.getTenantLevel());

            // tv_message is cleared before anything is appended, so a recycled row does not stack
            // spans from an earlier user.
            setText((TextView) helper.getView(R.id.tv_message), "");
            StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_message), userDataBean.getSex());
            ((TextView) helper.getView(R.id.tv_message)).append(" ");

            StringUtil.appendImageSpan((TextView) helper.getView(R.id.tv_message), R.drawable.biaoqian);
            ((TextView) helper.getView(R.id.tv_message)).append(userDataBean.getModuleName() + " " + userDataBean.getTerritory());
            ((TextView) helper.getView(R.id.tv_message)).append(" ");


            setOnClickListener(helper.getView(R.id.rl_user_root), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startUserCenter(mContext, userDataBean);
                }
            });
            // The favourite control is hidden on every bound row.
            gone(helper.getView(R.id.tv_shoucang));
        }
    }
}
