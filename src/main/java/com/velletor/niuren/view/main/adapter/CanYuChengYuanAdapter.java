/*
 * Binds activity participants into rows that show a round avatar and the nickname followed by a
 * sex icon, and opens that user's center on tap. Entries with no user get their avatar, name and
 * click handler cleared, and null entries are skipped after the selection marker is hidden.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.ActivityUserEntity;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class CanYuChengYuanAdapter extends BaseListViewAdapter {
    public CanYuChengYuanAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final ActivityUserEntity activityUserEntity = (ActivityUserEntity) item;
        // The selection marker is hidden on every row, so this list is for display only.
        gone(helper.getView(R.id.iv_quan_select));
        if(checkObject(activityUserEntity)) {
            final UserDataBean user = activityUserEntity.getUser();
            if(checkObject(user)) {
                ImageView iv_quan_image = helper.getView(R.id.iv_quan_image);
                loadCircleImage(iv_quan_image, user.getHeadImg());
                StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_quan_name), user);
                // Runs after the nickname is set because it appends the icon to the text already
                // in the view.
                StringUtil.appendSexImageSpan((TextView) helper.getView(R.id.tv_quan_name), user.getSex());
                setOnClickListener(helper.getView(R.id.ll_quan_root), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startUserCenter(mContext, user);
                    }
                });
            } else {
                ((ImageView) helper.getView(R.id.iv_quan_image)).setImageDrawable(null);
                // With no user, the image, the name and the click handler are all cleared, so
                // nothing from the view's earlier binding remains.
                setText((TextView) helper.getView(R.id.tv_quan_name), "");
                helper.getView(R.id.ll_quan_root).setOnClickListener(null);
            }
        }
    }
}
