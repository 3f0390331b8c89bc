/*
 * Binds video cards in a recycler list, showing at most four items. Each card is sized to half the
 * screen width after a 45dp margin and shows the cover, title, praise count and view count. Every
 * card opens the same recommended-course list, whichever video was tapped.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.ScreenUtils;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.VideoListVo;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

public class HomeDingJianXiuAdapter extends BaseRecyclerViewAdapter {
    /**
     * Read once in the constructor, so later changes to the screen width are not picked up by this
     * adapter.
     */
    private final int mScreenWight;

    public HomeDingJianXiuAdapter(Context mContext, int itemLayoutID) {
        super(mContext, itemLayoutID);
        mScreenWight = ScreenUtils.getScreenWidth(mContext);

    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, final int position) {
        if (checkObject(item)) {
            VideoListVo videoListVo = (VideoListVo) item;
            ImgLoader.loadRound10Image(mContext, (ImageView) helper.getView(R.id.iv_img), videoListVo.getVideoPicUrl());
            setText((TextView) helper.getView(R.id.tv_kecheng_title), videoListVo.getVideoTitle());

            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            int widePX = DensityUtil.dp2px(45);
            // Two cards share the width left after 45dp. For example, with a 1080px screen and
            // dp2px giving 135, the width is (1080 - 135) / 2 = 472px after integer division.
            layoutParams.width = (mScreenWight - widePX) / 2;
            linearLayout.setLayoutParams(layoutParams);

            // The listener ignores the item and position, so every card opens the same list
            // screen.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.startAllTuiJianKeChengListActivity(mContext);
                }
            });
            TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);
            // Both count views are made visible on every bind before their text is set.
            visibleView(tv_zan_count);
            setText(tv_zan_count, "" + videoListVo.getPraiseCount());
            TextView tv_yueduliang = (TextView) helper.getView(R.id.tv_yueduliang);
            visibleView(tv_yueduliang);
            setText(tv_yueduliang, "" + videoListVo.getViewCount());
        }
    }


    @Override
    public int getItemCount() {
        // The count is capped at four, so items past the fourth are never bound. For example, 7
        // items give 4, 3 give 3, and null data gives 0.
        int data_size = 0;
        if (mDatas == null) {
            data_size = 0;
        } else {
            if (mDatas.size() > 4) {
                data_size = 4;
            } else {
                data_size = mDatas.size();
            }
        }
        return data_size;
    }
}
