/*
 * Shows a grid of chosen photo paths plus an add tile, and launches the image picker for the slots
 * still free. Callers first call setActivityAndMaxCount, which sets the limit and listener and
 * binds the adapter to an empty list. Paths then arrive through either setData overload, and both
 * append to the shared mStringDatas instead of replacing it. The add tile calls back
 * OnGetImageListener, and getImage starts ImagePickActivity for a result with request code 256.
 * PhotoAdapter reads mStringDatas and maxCount directly, so deletions made in the grid show up in
 * getDatas.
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

public class HunHeSelectPhotoView extends BaseCustomView {

    @BindView(R.id.gvs_container)
    GridViewWithScroll gvs_container;

    private PhotoAdapter mPhotoAdapter;

    /**
     * Upper limit of photos; until setActivityAndMaxCount changes it, one photo fills the grid.
     */
    private int maxCount = 1;


    private OnGetImageListener onGetImageListener;

    private Activity mActivity;

    /**
     * All chosen paths in display order. Both setData overloads append here, the adapter's delete
     * button removes from it, and getDatas hands back this same list object.
     */
    private ArrayList<String> mStringDatas = new ArrayList<>();


    public HunHeSelectPhotoView(Context context, @Nullable AttributeSet attrs) {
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
     * The empty ArrayList<ImageFile> can only match the List<ImageFile> overload, which creates
     * the adapter so the add tile appears before any photo exists.
     */
    public void setActivityAndMaxCount(Activity activity, int count, OnGetImageListener listener) {
        mActivity = activity;
        maxCount = count;
        this.setData(new ArrayList<ImageFile>());
        this.onGetImageListener = listener;
    }

    public void setData(List<ImageFile> imageFiles) {
        // The adapter is created lazily by whichever overload runs first, so gvs_container must
        // already be bound by then.
        if (!checkObject(mPhotoAdapter)) {
            mPhotoAdapter = new PhotoAdapter(mContext, R.layout.item_select_photo);
            gvs_container.setAdapter(mPhotoAdapter);
        }
        if (checkList(imageFiles)) {
            for (ImageFile imageFile : imageFiles) {
                String path = imageFile.getPath();
                mStringDatas.add(path);
            }
        }
        mPhotoAdapter.setData(mStringDatas);
    }

    public void setData(ArrayList<String> stringDatas) {
        // Unlike the other overload, a null or empty list returns early, so no adapter is created
        // here.
        if (stringDatas != null && stringDatas.size() > 0) {
            if (!checkObject(mPhotoAdapter)) {
                mPhotoAdapter = new PhotoAdapter(mContext, R.layout.item_select_photo);
                gvs_container.setAdapter(mPhotoAdapter);
            }
            mStringDatas.addAll(stringDatas);
            mPhotoAdapter.setData(mStringDatas);
        }
    }

    public ArrayList<String> getDatas() {
        return mStringDatas;
    }


    /**
     * 选照片
     */
    public void getImage() {
        // Without an activity from setActivityAndMaxCount, nothing is launched.
        if (checkObject(mActivity)) {
            Intent intent = new Intent(mContext, ImagePickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            // Asks only for the free slots: with maxCount 9 and 3 paths held, MaxNumber is 6.
            intent.putExtra("MaxNumber", maxCount - mStringDatas.size());
            intent.putExtra("isNeedFolderList", true);
            mActivity.startActivityForResult(intent, 256);
        }
    }


    class PhotoAdapter extends BaseListViewAdapter {

        public PhotoAdapter(Context mContext, int mLayoutId) {
            super(mContext, mLayoutId);
        }

        @Override
        public int getCount() {
            // Below the limit one extra cell is added for the add tile, e.g. 2 paths with maxCount
            // 3 give 3 cells. At the limit the count comes from the base adapter, so no extra cell
            // is added.
            if (mStringDatas.size() == maxCount) {
                return super.getCount();
            } else {
                return mStringDatas.size() + 1;
            }
        }

        @Override
        public void convert(BaseListViewHolder helper, Object item, int position) {
            String url;
            // The add tile's position has no path in mStringDatas, so its item may be null and url
            // falls back to empty.
            if (checkObject(item)) {
                url = (String) item;
            } else {
                url = "";
            }
            SquareImageView iv_image = (SquareImageView) helper.getView(R.id.iv_image);
            ImageView iv_del = (ImageView) helper.getView(R.id.iv_del);

            // The cell just past the last path is the add tile.
            if (position == mStringDatas.size()) {
                gone(iv_del);
                loadImage(iv_image, R.drawable.add);
                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkObject(onGetImageListener)) {
                            onGetImageListener.onGetImage();
                        }
                    }
                });
            } else {
                visible(iv_del);
                loadRound2Image(iv_image, url);
                setOnClickListener(iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener holds the position captured at bind time.
                        // notifyDataSetChanged rebinds the cells, so the remaining cells get
                        // listeners for their shifted positions.
                        mStringDatas.remove(position);
                        notifyDataSetChanged();
                    }
                });
                setOnClickListener(iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImgPreviewPopupWindow(mStringDatas, position);
                    }
                });
            }
        }
    }

    public interface OnGetImageListener {
        void onGetImage();
    }
}
