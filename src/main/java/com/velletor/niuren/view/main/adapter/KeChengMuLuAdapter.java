/*
 * Binds the lesson list of a course, where each row can begin with a chapter heading. The heading
 * appears only when the lesson has a title. Each row also shows a cover, the lesson name, its
 * duration and a type icon.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.model.bean.entity.BusinessVideoEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class KeChengMuLuAdapter extends BaseListViewAdapter {

    public KeChengMuLuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setData(List datas) {
        super.setData(datas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object object, int position) {
        final BusinessVideoEntity businessVideoEntity = (BusinessVideoEntity) object;
        if (checkObject(businessVideoEntity)) {
            TextView tv_zhang = (TextView) helper.getView(R.id.tv_zhang);
            String title = businessVideoEntity.getTitle();
            // The text is cleared before the check so a reused row never keeps an old heading.
            setText(tv_zhang, "");
            if (checkString(title)) {
                visible(tv_zhang);
                setText(tv_zhang, title);
            } else {
                gone(tv_zhang);
            }
            loadImage((ImageView) helper.getView(R.id.iv_img), businessVideoEntity.getVideoPicUrl());
            setText((TextView) helper.getView(R.id.tv_jie), businessVideoEntity.getVideoName());
            // Type 4 lessons show no duration. The others show their length in minutes.
            if (4 == businessVideoEntity.getVideoType()) {
                setText((TextView) helper.getView(R.id.tv_time), "");
            } else {
                setText((TextView) helper.getView(R.id.tv_time), TimeUtil.getMinTime(businessVideoEntity.getVideoTime()));
            }
            ImageView iv_biaoshi = (ImageView) helper.getView(R.id.iv_biaoshi);
            // Type codes here are 0 for video and 1 for audio. This differs from the 1 and 2 used
            // for business types in KeChengAdapter. Other types clear the icon.
            if (businessVideoEntity.getVideoType() == 0) {
                //视频
                iv_biaoshi.setImageResource(R.drawable.shipinbiaoshi);
            } else if (1 == businessVideoEntity.getVideoType()) {
                iv_biaoshi.setImageResource(R.drawable.yinpinbiaozhi);
            } else {
                iv_biaoshi.setImageDrawable(null);
            }
        }
    }
}
