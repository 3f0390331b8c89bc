/*
 * Renders each user in a chat-room search list by reusing the parent DongTaiAdapter's helpers to
 * fill the head icon, nickname and profession from a UserDataBean.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class ChatRoomSearchUserAdapter extends DongTaiAdapter {

    public ChatRoomSearchUserAdapter(Activity mContext, int layoutId) {
        super(mContext, layoutId);
        this.mActivity = mContext;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object data, final int position) {
        // Items must be UserDataBean or the cast throws; a null item leaves the recycled row's
        // views as they were.
        UserDataBean dataBean = (UserDataBean) data;
        if (dataBean != null) {
            initUserHeadIcon(helper, dataBean.getHeadImg());
            initUserNickname((TextView) helper.getView(R.id.tv_userNickname), dataBean);
            initUserProfessional((TextView) helper.getView(R.id.tv_professional), dataBean);
        }
    }

}
