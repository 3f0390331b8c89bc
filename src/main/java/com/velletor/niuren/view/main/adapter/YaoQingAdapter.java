/*
 * Binds one invited user per row: nickname, the coin amount earned from the invite, a list-style
 * creation time and a round avatar. Tapping the avatar builds a CommonExtraData with the user's
 * type and id and opens that user's page through JumpUtil.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class YaoQingAdapter extends BaseListViewAdapter {
    public YaoQingAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);

    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        final UserDataBean user = (UserDataBean) item;

        StringUtil.setUserNickName((TextView) helper.getView(R.id.tv_title), user);

        // Prefixing an empty string turns the coin count into text before the unit label is
        // appended.
        setText((TextView) helper.getView(R.id.tv_message), "" + user.getInviterCoin() + " 牛币");

        setText((TextView) helper.getView(R.id.tv_create_time), TimeUtil.getListTime(user.getCreateTime()));

        loadCircleImage((ImageView) helper.getView(R.id.iv_head_img), user.getHeadImg());

        // Only the avatar gets a listener; the rest of the row has no tap action in this adapter.
        setOnClickListener(helper.getView(R.id.iv_head_img), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setUserType(user.getUserType());
                // The id is passed as a string, built by the same concatenation.
                commonExtraData.setUserID(""+user.getId());
                JumpUtil.startUserCenter(mContext, commonExtraData);
            }
        });
    }
}
