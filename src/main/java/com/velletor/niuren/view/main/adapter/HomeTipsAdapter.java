/*
 * Shows tip or advertisement images in a RecyclerView and sends a tap on an image to one of four
 * destinations, chosen by the item's url. Two exact url paths open in-app pages built from
 * Constants.BASE_URL plus the user's ticket. A url containing "http" opens as a plain web page.
 * Any other url is wrapped, with the item's class data, into a SimpleResponseVo.DataBean and
 * passed to JumpUtil.redpackTaskJump. The Activity from the constructor is kept for that last
 * jump, while the other jumps use the adapter's context.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class HomeTipsAdapter extends BaseRecyclerViewAdapter {
    Activity activity;

    public HomeTipsAdapter(Context context, int layoutId, Activity activity) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object object, int position) {
        // Only items accepted by checkObject are bound and cast to AdvertisementEntity.
        if (checkObject(object)) {
            AdvertisementEntity advertisementEntity = (AdvertisementEntity) object;
            ImgLoader.loadRound10Image(mContext, (ImageView) helper.getView(R.id.iv_img), advertisementEntity.getPicFile());
            helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = advertisementEntity.getUrl();
                    // The card detail page opens whether or not the user is logged in, with the
                    // ticket and flag=1 added as query parameters.
                    if ("activity/card/cardActivityDetail".equals(url)) {
                        JumpUtil.startPinTuDaHuiActivity(mContext, Constants.BASE_URL + "activity/card/cardActivityDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                    } else if ("redpack/task/redpackTaskDetail".equals(url)) {
                        // When the user is not logged in, this branch does nothing, so the tap has
                        // no effect.
                        if (LoginUtil.isLogin(mContext)) {
                            JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "redpack/task/redpackTaskDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
                        }
                    } else {
                        // The check looks for "http" anywhere in the url, not only at its start.
                        if (url.contains("http")) {
                            JumpUtil.startCommonWebActivity(mContext, advertisementEntity.getUrl());
                        } else {
                            SimpleResponseVo.DataBean simpleResponseVoData = new SimpleResponseVo.DataBean();
                            simpleResponseVoData.setClassType(advertisementEntity.getClassType());
                            // The url itself is passed as the update title, and classJson is
                            // passed as the params.
                            simpleResponseVoData.setUpdateTitle(url);
                            simpleResponseVoData.setParams(advertisementEntity.getClassJson());
                            JumpUtil.redpackTaskJump(activity, simpleResponseVoData);
                        }
                    }
                }
            });
            //底部的空白
            View viewSpace = helper.getView(R.id.view_space);
            if (checkObject(viewSpace)) {
                // Only the last row shows the bottom spacer: with 3 items, position 2 shows it and
                // positions 0 and 1 hide it. Both branches are set because holders are reused.
                if (position == mDatas.size() - 1) {
                    visible(viewSpace);
                } else {
                    gone(viewSpace);
                }
            }
        }
    }
}
