/*
 * Binds user cards in a recycler list: rounded avatar, score, nickname, and job or territory. A
 * badge is shown only for users whose owner state is 1. Tapping the card opens the user's detail
 * page by id, and the chat button opens a one-to-one session with that user.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class HomeDingJianNiuRenAdapter extends BaseRecyclerViewAdapter {
    public HomeDingJianNiuRenAdapter(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        if (checkObject(item)) {
            final UserDataBean user = (UserDataBean) item;
            ImgLoader.loadRound2Image(mContext, (ImageView) helper.getView(R.id.iv_head_icon), user.getHeadImg());
            // Concatenating with the empty string turns the numeric score into text for the view.
            setText((TextView) helper.getView(R.id.tv_xinyong), "" + user.getUserScore());
            setText((TextView) helper.getView(R.id.tv_name), user.getNickName());
            String job = user.getJob();
            // When checkString rejects the job, the territory is shown instead.
            if (checkString(job)) {
                setText((TextView) helper.getView(R.id.tv_job), user.getJob());
            } else {
                setText((TextView) helper.getView(R.id.tv_job), user.getTerritory());
            }
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData extraData = new CommonExtraData();
                    extraData.setUserID("" + user.getId());
                    JumpUtil.startNiuRenDetailActivity(mContext, extraData);
                }
            });
            // The whole user object is passed on, not just its id.
            helper.getView(R.id.tv_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startP2PSession(mContext, user);
                }
            });
            int ownerState = user.getOwnerState();  //圈主状态
            // Only the value 1 shows the badge. GONE hides it without keeping its space, and both
            // branches are needed so a recycled holder never keeps a stale badge.
            if (1 == ownerState) {
                visible(helper.getView(R.id.iv_banzhu));
            } else {
                gone(helper.getView(R.id.iv_banzhu));
            }
        }
    }
}
