/*
 * Fills friend cells and always shows at least six of them. A cell whose item passes checkObject
 * gets the user's head image, a background chosen by sex and the nickname, and tapping the head
 * opens a P2P session. Any other cell shows the jia_yuan image, and tapping it calls yaoqing on
 * the hosting KaiXinMapActivity.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.activity.KaiXinMapActivity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class FriendListAdapter extends BaseListViewAdapter {
    public FriendListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(final BaseListViewHolder helper, final Object item, final int position) {

        ImageView marker_item_icon = (ImageView) helper.getView(R.id.marker_item_icon);
        TextView tv_usename = (TextView) helper.getView(R.id.tv_usename);
        // tv_tag is hidden in every cell, whichever branch runs.
        gone(helper.getView(R.id.tv_tag));
        if (checkObject(item)) {
            final UserDataBean userDataBean = (UserDataBean) item;
            loadCircleImage(marker_item_icon, userDataBean.getHeadImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startP2PSession(mContext, userDataBean);
                }
            });
            // sex 1 gets the red circle background and any other value gets the blue one.
            if (1 == userDataBean.getSex()) {
                marker_item_icon.setBackgroundResource(R.drawable.shape_red_yuan);
            } else {
                marker_item_icon.setBackgroundResource(R.drawable.shape_blue_yuan);
            }
            visible(tv_usename);
            setText(tv_usename, userDataBean.getNickName());
        } else {
            gone(tv_usename);
            // The filler branch resets the background and hides the name, because a reused view
            // may still hold a user's look.
            marker_item_icon.setBackgroundResource(R.color.white);
            ImgLoader.loadImage(mContext, marker_item_icon, R.drawable.jia_yuan);
            // The cast requires the adapter's context to be a KaiXinMapActivity, or the tap
            // throws.
            marker_item_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((KaiXinMapActivity)mContext).yaoqing();
                }
            });
        }

    }

    @Override
    public int getCount() {
        // The count is raised to at least six: 3 users give 6, 8 users give 8, and a null list
        // gives 6.
        return mDatas != null && mDatas.size() > 6 ? mDatas.size() : 6;
    }
}
