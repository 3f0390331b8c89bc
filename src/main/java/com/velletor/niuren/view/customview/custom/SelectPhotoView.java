/*
 * A grid for picking several photos. The chosen file paths are kept in mStringDatas, which the
 * inner adapter reads directly. While editing is allowed and the limit isn't reached, an extra
 * "add" cell follows the photos. Tapping it opens ImagePickActivity through the host activity with
 * request code 256, and the host must pass the results back through setData. Each photo cell can
 * be deleted, or tapped for a preview. setActivityAndMaxCount should be called first: it creates
 * the adapter, and without an activity the add cell does nothing.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 选取多张图片
 */

public class SelectPhotoView extends BaseCustomView {

    @BindView(R.id.gvs_container)
    GridViewWithScroll gvs_container;

    private Activity mActivity;
    /**
     * Defaults to 1 until setActivityAndMaxCount changes it.
     */
    private int maxCount = 1;
    private PhotoAdapter mPhotoAdapter;
    /**
     * The single list behind the grid; getDatas hands out this same instance, so changes made
     * through it show in the grid on the next refresh.
     */
    private ArrayList<String> mStringDatas = new ArrayList<>();
    /**
     * Only unEnableEdit changes this, and nothing here sets it back to true.
     */
    private boolean canEdit = true;
    private OnGetImageListener onGetImageListener;

    public SelectPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_select_photo;
    }

    @Override
    protected void initView() {

    }

    /**
     * Passing an empty list to setData builds and attaches the adapter, so the add cell appears at
     * once; new ArrayList<ImageFile>() resolves to the List<ImageFile> overload.
     */
    public void setActivityAndMaxCount(Activity activity, int maxCount) {
        this.mActivity = activity;
        this.maxCount = maxCount;
        setData(new ArrayList<ImageFile>());

    }

    public void setActivityAndMaxCount(Activity activity, int maxCount, OnGetImageListener onGetImageListener) {
        this.mActivity = activity;
        this.maxCount = maxCount;
        setData(new ArrayList<ImageFile>());
        this.onGetImageListener = onGetImageListener;
    }

    /**
     * Appends the picked paths to what is already there rather than replacing it. A null or empty
     * list still attaches the adapter and refreshes the grid.
     */
    public void setData(List<ImageFile> mList) {

        // The adapter is built and set on the grid only when checkObject rejects the current one,
        // so repeat calls reuse it.
        if (!checkObject(mPhotoAdapter)) {
            mPhotoAdapter = new PhotoAdapter(mContext, R.layout.item_select_photo);
            gvs_container.setAdapter(mPhotoAdapter);
        }

        if (checkList(mList)) {
            for (ImageFile imageFile : mList) {
                String picAbslutePath = imageFile.getPath();
                mStringDatas.add(picAbslutePath);
            }
        }
        mPhotoAdapter.setData(mStringDatas);
    }

    /**
     * Unlike the ImageFile overload, this returns early on null or empty input without attaching
     * an adapter; otherwise it appends the given paths.
     */
    public void setData(ArrayList<String> mList) {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        if (!checkObject(mPhotoAdapter)) {
            mPhotoAdapter = new PhotoAdapter(mContext, R.layout.item_select_photo);
            gvs_container.setAdapter(mPhotoAdapter);
        }
        mStringDatas.addAll(mList);
        mPhotoAdapter.setData(mStringDatas);
    }

    /**
     * After the refresh, getCount drops the add cell and convert hides every delete icon.
     */
    public void unEnableEdit() {
        this.canEdit = false;
        if (checkObject(mPhotoAdapter)) {
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<String> getDatas() {
        return mStringDatas;
    }

    class PhotoAdapter extends BaseListViewAdapter {

        public PhotoAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        /**
         * 保证小于最大值，并保证显示增加的图片
         */
        @Override
        public int getCount() {
            // Example: maxCount 3 with 2 photos gives 3 cells while editing (the last is the add
            // cell) and 2 cells after unEnableEdit. At exactly 3 photos the count comes from the
            // base adapter.
            if (mStringDatas.size() == maxCount) {
                return super.getCount();
            } else if (canEdit) {
                return mStringDatas.size() + 1;
            } else {
                return mStringDatas.size();
            }
        }

        @Override
        public void convert(BaseListViewHolder helper, Object item, final int position) {

            // Falls back to an empty path when checkObject rejects the item.
            String url = "";
            if (checkObject(item)) {
                url = (String) item;
            }
            SquareImageView iv_image = (SquareImageView) helper.getView(R.id.iv_image);
            final ImageView iv_del = (ImageView) helper.getView(R.id.iv_del);

            // The add cell is the position just past the last photo; e.g. with 2 photos it is
            // position 2, and it exists only while editing is allowed.
            if (position == mStringDatas.size() && canEdit) {
                gone(iv_del);
                loadImage(iv_image, R.drawable.add_pic);
                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getImage();
                    }
                });
            } else {
                if (canEdit) {
                    visible(iv_del);
                } else {
                    gone(iv_del);
                }
                loadRound2Image(iv_image, url);
                // Removes by the position captured when the cell was bound; notifyDataSetChanged
                // rebinds every cell, so later positions get fresh listeners.
                setOnClickListener(iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mStringDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });

                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The preview gets the whole path list and starts at the tapped photo.
                        showImgPreviewPopupWindow(mStringDatas, position);
                    }
                });

            }
        }
    }

    /**
     * 获取手机里面的图片
     */
    private void getImage() {
        // Does nothing without an activity. MaxNumber is the number of slots left; e.g. maxCount 5
        // with 2 photos allows 3 more.
        if (checkObject(mActivity)) {
            Intent intent = new Intent(mContext, ImagePickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            intent.putExtra("MaxNumber", maxCount - mStringDatas.size());
            intent.putExtra("isNeedFolderList", true);
            // The result arrives in the host activity's onActivityResult under code 256, not in
            // this view.
            mActivity.startActivityForResult(intent, 256);
            if (checkObject(onGetImageListener)) {
                // Called right after the picker is launched, before any image is chosen.
                onGetImageListener.onGetImage();
            }

        }
    }

    public interface OnGetImageListener {
        void onGetImage();
    }


}
