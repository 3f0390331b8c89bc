/*
 * Pages through header images on a detail screen. Each page loads the item's image URL and shows a
 * video marker only for items flagged as video. getViewHolder looks up the two image views once,
 * and setViewData fills them for a given position.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.NiuRenDetailHeadImageDataBean;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.BaseViewPagerAdapter;

import java.util.ArrayList;

public class NiuRenDetailImgsAdapter extends BaseViewPagerAdapter<NiuRenDetailHeadImageDataBean> {

    public NiuRenDetailImgsAdapter(Context context, ArrayList<NiuRenDetailHeadImageDataBean> data) {
        super(context, data);
    }

    @Override
    protected int getResourceId() {
        return R.layout.item_auto_scroll_viewpager;
    }

    @Override
    protected void setViewData(View convertView, Holder holder, int position) {
        // The cast holds because getViewHolder in this class always returns this ViewHolder type.
        ViewHolder aHolder = (ViewHolder) holder;
        NiuRenDetailHeadImageDataBean data = getItem(position);
        // A null item leaves the page's views as they were.
        if (data != null) {
            ImgLoader.loadImage(mContext,aHolder.imageView,data.getImgUrl());

            // Visibility is set in both cases, so the marker reflects only the current item.
            if (data.isVideo()) {
                aHolder.iv_video_img.setVisibility(View.VISIBLE);
            } else {
                aHolder.iv_video_img.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected Holder getViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        holder.iv_video_img = (ImageView) convertView.findViewById(R.id.iv_video);
        return holder;
    }

    static class ViewHolder implements Holder {
        ImageView imageView;
        ImageView iv_video_img;
    }

}
