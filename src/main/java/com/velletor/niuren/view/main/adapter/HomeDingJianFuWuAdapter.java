/*
 * Binds service cards in a recycler list. Each card shows the service image, name and a price from
 * parsePrice, plus the poster's avatar, nickname and job. Tapping the avatar or the info block
 * opens the poster's detail page by user id. Tapping anywhere else on the card opens the service
 * detail page by business id. When a card has no poster, the poster views are emptied and made
 * inert.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class HomeDingJianFuWuAdapter extends BaseRecyclerViewAdapter {
    public HomeDingJianFuWuAdapter(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        // Null items are skipped, leaving the holder's views as they were.
        if (checkObject(item)) {
            final BusinessEntity businessEntity = (BusinessEntity) item;
            ImgLoader.loadRound10Image(mContext, (ImageView) helper.getView(R.id.iv_img), businessEntity.getBusinessImg());
            setText((TextView) helper.getView(R.id.tv_kecheng_title), businessEntity.getBusinessName());
            setText((TextView) helper.getView(R.id.tv_price), parsePrice(businessEntity));
            final UserDataBean user = businessEntity.getUser();
            if (checkObject(user)) {
                loadCircleImage((ImageView) helper.getView(R.id.iv_head), user.getHeadImg());
                setText((TextView) helper.getView(R.id.tv_username), user.getNickName());
                String job = user.getJob();
                // When checkString rejects the job, the user's territory is shown in the same
                // field instead.
                if (checkString(job)) {
                    setText((TextView) helper.getView(R.id.tv_job), user.getJob());
                } else {
                    setText((TextView) helper.getView(R.id.tv_job), user.getTerritory());
                }
                // The avatar and the info block both open the same user detail page; the id is
                // turned into a string by concatenation.
                helper.getView(R.id.iv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData extraData = new CommonExtraData();
                        extraData.setUserID("" + user.getId());
                        JumpUtil.startNiuRenDetailActivity(mContext, extraData);
                    }
                });
                helper.getView(R.id.ll_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonExtraData extraData = new CommonExtraData();
                        extraData.setUserID("" + user.getId());
                        JumpUtil.startNiuRenDetailActivity(mContext, extraData);
                    }
                });

            } else {
                ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
                ((TextView) helper.getView(R.id.tv_username)).setText("");
                ((TextView) helper.getView(R.id.tv_job)).setText("");
                // setOnClickListener marks a view clickable even when given null, so
                // setClickable(false) must follow it. Without that, the emptied avatar and info
                // block would stay clickable on a recycled holder.
                helper.getView(R.id.iv_head).setOnClickListener(null);
                helper.getView(R.id.iv_head).setClickable(false);
                helper.getView(R.id.ll_info).setOnClickListener(null);
                helper.getView(R.id.ll_info).setClickable(false);
            }
            // The root listener is set in both branches, so every card opens its own service by
            // business id whether or not a poster exists.
            helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData extraData = new CommonExtraData();
                    extraData.setBusinessId(businessEntity.getId());
                    JumpUtil.startFuWuDetailActivity(mContext, extraData);
                }
            });

        }
    }
}
