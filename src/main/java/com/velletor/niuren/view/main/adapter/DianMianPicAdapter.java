/*
 * Shows a list of image URLs as rounded thumbnails and opens a preview of the whole set at the
 * tapped position.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DianMianPicAdapter extends BaseRecyclerViewAdapter {

    public DianMianPicAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    /**
     * Only delegates to the parent.
     */
    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object data, final int position) {
        if (checkObject(data)) {
            final String url = (String) data;
            loadRound2Image(((ImageView) helper.getView(R.id.iv_img)), url);

            setOnClickListener(helper.getView(R.id.iv_img), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview receives mDatas cast to ArrayList<String>, so the data set here
                    // must be an ArrayList of URL strings. The position lets the preview start at
                    // the tapped image.
                    showImgPreviewPopupWindow((ArrayList<String>) mDatas, position);
                }
            });
        }
    }

}
