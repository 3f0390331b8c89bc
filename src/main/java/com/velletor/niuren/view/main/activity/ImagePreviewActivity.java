/*
 * Shows a list of images in a swipeable full-screen pager. The list and the starting index come
 * from mCommonExtraData, and a "current/total" indicator is shown on screen. The page listener
 * updates selectedPosition, and the save button reads it. Saving loads the current image as a
 * bitmap and writes it to the system album as a PNG. The save button is shown only when the first
 * entry is an http address. Tapping an image or the close view finishes the activity.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener only for the close view; the save button has its own
 * anonymous listener.
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_save_photo)
    ImageView tv_save_photo;
    private ImageAdapter mImageAdapter;
    /**
     * Replaced by the list from the extra data in initThis, and the adapter is given that same
     * list object.
     */
    private List<String> mStringList = new ArrayList<>();
    /**
     * Index of the page the save button acts on; it is kept in step with the pager by
     * onPageSelected.
     */
    private int selectedPosition = 0;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initThis() {
        mStringList = mCommonExtraData.getPhotoList();
        int position = mCommonExtraData.getCurrentItem();
        // If an adapter already exists it is reused and only given the new list; otherwise one is
        // created.
        if (null == mImageAdapter) {
            mImageAdapter = new ImageAdapter(mStringList);
        } else {
            mImageAdapter.setData(mStringList);
        }
        mViewPager.setAdapter(mImageAdapter);
        mViewPager.setCurrentItem(position);
        // Reads the index back from the pager, which limits setCurrentItem to the range of valid
        // pages, instead of trusting the requested index.
        selectedPosition = mViewPager.getCurrentItem();
        // The indicator is 1-based: with position 0 and four images it shows "1/4".
        tvIndicator.setText(String.valueOf((position + 1) + "/" + mStringList.size()));
        mViewPager.setOnPageChangeListener(onPageChangeListener());
        findViewById(R.id.iv_close_img).setOnClickListener(this);
        tv_save_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the list is non-empty and the selected URL passes
                // checkString.
                if (checkList(mStringList)) {
                    String url = mStringList.get(selectedPosition);
                    if (checkString(url)) {
                        // The bitmap arrives through a callback, so the save and the toast happen
                        // once loading has finished, not within this click.
                        ImgLoader.getBitMap(ImagePreviewActivity.this, url, new ImgLoader.GetBitMapListener() {
                            @Override
                            public void getBitmap(Bitmap bitmap) {
                                if (checkObject(bitmap)) {
                                    // Names the file with the current time in milliseconds plus
                                    // ".png", which keeps repeated saves from using the same name.
                                    Uri uri = PhotoUtil.savePhotoToSystemAlbum(ImagePreviewActivity.this, bitmap, System.currentTimeMillis() + ".png");
                                    // A null Uri from the save means the write failed, and this
                                    // gets the same retry toast as a missing bitmap.
                                    if (checkObject(uri)) {
                                        ToastUtil.success("已保存当前图片到本地");
                                    } else {
                                        ToastUtil.tiShi("保存失败，请重试");
                                    }
                                } else {
                                    ToastUtil.tiShi("保存失败，请重试");
                                }
                            }
                        });
                    }
                }
            }
        });
        // Visibility depends only on the first entry; for example, a local path that does not
        // start with "http" hides the save button for the whole gallery.
        if (checkList(mStringList)) {
            String url = mStringList.get(0);
            if (checkString(url)) {
                if (!url.startsWith("http")) {
                    gone(tv_save_photo);
                } else {
                    visible(tv_save_photo);
                }
            }
        }
    }

    @NonNull
    private ViewPager.OnPageChangeListener onPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Updates the indicator with the same 1-based format as initThis, for example page
                // index 2 of 5 shows "3/5".
                tvIndicator.setText(String.valueOf((i + 1) + "/" + mStringList.size()));
                selectedPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close_img:
                finish();
                break;
        }
    }

    /**
     * Builds one zoomable page for each string in the list it was given; it holds no views itself,
     * and the pager owns them.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<String> list = new ArrayList<>();

        public ImageAdapter(List<String> list) {
            this.list = list;
        }

        public void setData(List<String> imgstrs) {
            this.list = imgstrs;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The object returned by instantiateItem is the page view itself, so identity
            // comparison is enough here.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created for every page, and tapping the photo closes the whole
            // preview.
            PhotoView imageView = new PhotoView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    ImagePreviewActivity.this.finish();
                }
            });
            ImgLoader.loadImageNoCrop(ImagePreviewActivity.this, imageView, list.get(position));
            // Adds the page to the container and also returns it as the page key, which
            // destroyItem later casts back to a View to remove it.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page on a data change, instead
            // of keeping pages whose content may be out of date.
            return POSITION_NONE;
        }
    }

}
