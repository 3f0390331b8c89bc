/*
 * Renders order log entries as a vertical timeline. Each row shows a step name and its formatted
 * time. Its dot colour and top and bottom connector lines depend on its position in mDatas: the
 * first row uses the theme colour and later rows use gray. Pictures, a video thumbnail and an
 * action button each appear only when their data passes the checks. setData(List, Activity)
 * supplies the Activity handed to the picture grid, so it should be called before rows are bound.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.OrderLogVo;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class ShangPinOrderHistoryAdapter extends BaseListViewAdapter {

    /**
     * Set only through setData and passed to the picture grid. It stays null until setData runs.
     */
    private Activity mActivity;

    public ShangPinOrderHistoryAdapter(Context context, int item_layout) {
        super(context, item_layout);
    }

    public void setData(List mDatas, Activity activity) {
        super.setData(mDatas);
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        // When checkObject rejects the item, nothing in the row is set, so a reused view keeps its
        // earlier contents.
        if (checkObject(item)) {
            OrderLogVo orderLogVo = (OrderLogVo) item;

            TextView tv_order_history = (TextView) helper.getView(R.id.tv_order_history);
            TextView tv_check_wuliu = (TextView) helper.getView(R.id.tv_check_wuliu);
            TextView tv_order_time = (TextView) helper.getView(R.id.tv_order_time);
            TextView tv_pic_title = (TextView) helper.getView(R.id.tv_pic_title);
            TextView tv_video_title = (TextView) helper.getView(R.id.tv_video_title);
            CommonGridPicView pic_view = (CommonGridPicView) helper.getView(R.id.pic_view);
            RelativeLayout rl_order_log_video = (RelativeLayout) helper.getView(R.id.rl_order_log_video);
            ImageView log_image = (ImageView) helper.getView(R.id.log_image);
            ImageView log_image_play = (ImageView) helper.getView(R.id.log_image_play);


            tv_order_history.setText(orderLogVo.getOptName());
            tv_order_time.setText(TimeUtil.getListTimeOld(orderLogVo.getOptTime()));

            View view_top = helper.getView(R.id.view_top);
            View view_center = helper.getView(R.id.view_center);
            View view_bottom = helper.getView(R.id.view_bottom);

            // Both connectors are hidden first, because reused views keep their old visibility.
            // The branches below turn on only the segments that this position needs.
            invisible(view_top);
            invisible(view_bottom);

            // A single entry gets the theme style and no connector lines.
            if (mDatas.size() == 1) {
                themeStyle(tv_order_history, tv_order_time, view_center, tv_pic_title, tv_video_title);
            } else {
                // With three entries, position 0 is themed and shows only its bottom line.
                // Position 2 is gray and shows only its top line. Position 1 is gray and shows
                // both lines, so the segments join the dots in order.
                if (position == 0) {
                    themeStyle(tv_order_history, tv_order_time, view_center, tv_pic_title, tv_video_title);

                    visible(view_bottom);
                } else if (position == (mDatas.size() - 1)) {
                    grayStyle(tv_order_history, tv_order_time, view_center, tv_pic_title, tv_video_title);

                    visible(view_top);
                } else {
                    grayStyle(tv_order_history, tv_order_time, view_center, tv_pic_title, tv_video_title);

                    visible(view_top);
                    visible(view_bottom);
                }
            }

            List<String> imgList = orderLogVo.getImgList();

            // The grid and its title are shown only when checkList accepts the image list. In the
            // other branch the grid is still given the list but then hidden.
            if (checkList(imgList)) {
                pic_view.setActivity(mActivity);
                pic_view.showPic(imgList, 9);
                visible(pic_view);
                visible(tv_pic_title);
            } else {
                pic_view.setActivity(mActivity);
                pic_view.showPic(imgList, 9);

                gone(pic_view);
                gone(tv_pic_title);
            }

            String videoImg = orderLogVo.getVideoImg();
            // Declared final because the anonymous click listeners below capture it.
            final String videoUrl = orderLogVo.getVideoUrl();

            // The video block needs both a thumbnail and a URL. A tap on either the container or
            // the play icon plays the same URL.
            if (checkString(videoImg) && checkString(videoUrl)) {
                visible(rl_order_log_video);
                visible(tv_video_title);

                loadRound2Image(log_image, videoImg);
                setOnClickListener(rl_order_log_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemIntentUtil.playVideo(mContext, videoUrl);
                    }
                });

                setOnClickListener(log_image_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemIntentUtil.playVideo(mContext, videoUrl);
                    }
                });

            } else {
                gone(rl_order_log_video);
                gone(tv_video_title);
            }


            final String btnName = orderLogVo.getBtnName();
            final String btnUrl = orderLogVo.getBtnUrl();
            // The button appears only when both a name and a URL are present. Position 0 gets the
            // theme outline, matching the themed first row, and other rows get the gray outline.
            if (checkString(btnName) && checkString(btnUrl)) {

                if (position == 0) {
                    tv_check_wuliu.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    tv_check_wuliu.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_kongxin_theme_round_5));
                } else {
                    tv_check_wuliu.setTextColor(mContext.getResources().getColor(R.color.black_h4));
                    tv_check_wuliu.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_kongxin_gray_shangpin_order));
                }

                visible(tv_check_wuliu);

                // The tap opens btnUrl through JumpUtil.startCommonWebActivity.
                setText(tv_check_wuliu, btnName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startCommonWebActivity(mContext, btnUrl);
                    }
                });
            } else {
                gone(tv_check_wuliu);
            }


        }


    }

    /**
     * Theme look used for the first row, or for the only row: a theme dot and the primary colour
     * on all four labels.
     */
    private void themeStyle(TextView tv_order_history, TextView tv_order_time, View view_center, TextView tv_pic_title, TextView tv_video_title) {
        view_center.setBackgroundResource(R.drawable.shape_theme_yuan);

        tv_order_history.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        tv_order_time.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        tv_pic_title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        tv_video_title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Gray look used for every row after the first: a gray dot and black_h4 on all four labels.
     */
    private void grayStyle(TextView tv_order_history, TextView tv_order_time, View view_center, TextView tv_pic_title, TextView tv_video_title) {
        view_center.setBackgroundResource(R.drawable.shape_gray_yuan);

        tv_order_history.setTextColor(mContext.getResources().getColor(R.color.black_h4));
        tv_order_time.setTextColor(mContext.getResources().getColor(R.color.black_h4));
        tv_pic_title.setTextColor(mContext.getResources().getColor(R.color.black_h4));
        tv_video_title.setTextColor(mContext.getResources().getColor(R.color.black_h4));
    }


}
