/*
 * Grid adapter for picture thumbnails that shows at most maxCount images and can mark one cell
 * with how many were left out. Each bind records its image view by position, so a tap can give
 * ImageWatchView both the index and the map of shown views. setData empties that map before taking
 * new data.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.customview.custom.ImageWatchView;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class NiuQuanDynamicItemPicAdapterAdapter extends BaseListViewAdapter{
    private SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    private ImageWatchView mImageWatchView;
    /**
     * The default of 9 is always replaced by the constructor argument.
     */
    private int maxCount =9;
    public NiuQuanDynamicItemPicAdapterAdapter(Context context, int itemLayoutId,int maxCount) {
        super(context, itemLayoutId);
        this.maxCount=maxCount;
    }

    public void setData(ImageWatchView imageWatchView,List mDatas) {
        // Cleared first so views bound for the previous data set are not passed to the viewer.
        mVisiblePictureList.clear();
        super.setData(mDatas);
        mImageWatchView = imageWatchView;
    }

    @Override
    public int getCount() {
        // Example: 12 images with maxCount 9 give 9 cells; a null list gives none.
        return mDatas==null ? 0 : (mDatas.size()>maxCount ? maxCount:mDatas.size());
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position) {
        SquareImageView squareImageView = (SquareImageView) helper.getView(R.id.siv_img);
        ImgLoader.loadImage(mContext,squareImageView,(String)item);
        mVisiblePictureList.put(position, squareImageView);
        final RelativeLayout rl_pic_count = (RelativeLayout) helper.getView(R.id.rl_pic_count);
        TextView tv_pic_count = (TextView) helper.getView(R.id.tv_pic_count);
        // The count badge appears only on position 2, and only when maxCount is below 9 and the
        // images exceed it. With maxCount 3 and 7 images, the third cell shows "+4".
        if (position==2&&maxCount<9&&maxCount<mDatas.size()){
            visible(rl_pic_count);
            tv_pic_count.setText("+"+(mDatas.size()-maxCount));
        }else{
            gone(rl_pic_count);
            tv_pic_count.setText("");
        }
        squareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageWatchView.show(position, mVisiblePictureList);
            }
        });

    }
}
