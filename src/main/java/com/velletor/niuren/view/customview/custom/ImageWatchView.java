/*
 * Opens a full-screen image viewer over one or several image URLs and lets the user save a
 * long-pressed image to the system album. Both constructors pass the activity and list to
 * initWatcher. It builds the ImageWatcherHelper with a Glide loader, error placeholder, dot index
 * and loading UI, and registers this object for long presses. The show overloads turn the stored
 * strings into Uris with a resize query and hand them, with the source ImageViews, to the helper.
 * Long presses index back into the same mImgList, so its order must match the Uris shown.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.customview.BaseToolView;
import com.velletor.niuren.view.customview.toolview.imagewatcher.CustomDotIndexProvider;
import com.velletor.niuren.view.customview.toolview.imagewatcher.CustomLoadingUIProvider;
import com.velletor.niuren.view.customview.toolview.imagewatcher.GlideSimpleLoader;
import com.velletor.niuren.view.customview.toolview.imagewatcher.ImageWatcher;
import com.velletor.niuren.view.customview.toolview.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageWatchView extends BaseToolView implements ImageWatcher.OnPictureLongPressListener {

    private ImageWatcherHelper iwHelper;

    private Activity mContext;

    private List<String> mImgList;

    public ImageWatchView(Activity context, String singleImg) {
        List<String> imgList = new ArrayList<>();
        // String concatenation turns a null argument into the text "null", so the list always
        // holds exactly one non-null entry.
        imgList.add("" + singleImg);
        initWatcher(context, imgList);
    }

    public ImageWatchView(Activity context, List<String> imgList) {
        initWatcher(context, imgList);
    }

    private void initWatcher(Activity context, List<String> imgList) {
        mContext = context;
        mImgList = imgList;
        // The state listeners registered below have empty bodies, so viewer state changes trigger
        // nothing here.
        iwHelper = ImageWatcherHelper.with(context, new GlideSimpleLoader())
                .setErrorImageRes(R.drawable.zhanwei) // 配置error图标
                .setOnPictureLongPressListener(this)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {

                    }
                })
                .setIndexProvider(new CustomDotIndexProvider())
                .setLoadingUIProvider(new CustomLoadingUIProvider());
    }


    @Override
    public void onPictureLongPress(ImageView v, Uri uri, final int pos) {
        if (checkList(mImgList)) {
            final String s = mImgList.get(pos);
            if (checkString(s)) {
                DialogUtil.showConfirmDialog(mContext, "复制图片到本地？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loads the stored URL without the resize query. The bitmap arrives in a
                        // callback and is saved under the current millisecond count plus .png. A
                        // null bitmap and a null returned Uri both show the same failure toast.
                        ImgLoader.getBitMap(mContext, mImgList.get(pos), new ImgLoader.GetBitMapListener() {
                            @Override
                            public void getBitmap(Bitmap bitmap) {
                                if (checkObject(bitmap)) {
                                    Uri u = PhotoUtil.savePhotoToSystemAlbum(mContext, bitmap, System.currentTimeMillis() + ".png");
                                    if (checkObject(u)) {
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
                });
            }
        }
    }

    /**
     * 单张图片的展示
     */
    public void show(ImageView iv_image) {
        // Only the first URL is shown, paired with iv_image at index 0, even when the list holds
        // more.
        if (checkObject(iv_image) && checkList(mImgList) && checkObject(iwHelper)) {
            String u = mImgList.get(0);
            List<Uri> mImageUrlList = new ArrayList<>();
            // The query suffix requests a resized copy (p_80) from the image host instead of the
            // stored original.
            mImageUrlList.add(Uri.parse(u + "?x-oss-process=image/resize,p_80"));
            SparseArray<ImageView> mImageViewList = new SparseArray<>();
            mImageViewList.put(0, iv_image);
            iwHelper.show(iv_image, mImageViewList, mImageUrlList);
        }
    }

    /**
     * 多张图片展示
     */
    public void show(int index, SparseArray<ImageView> imageViewList) {
        ImageView iv_image = imageViewList.get(index);
        if (checkObject(iv_image) && checkObject(imageViewList) && checkList(mImgList) && checkObject(iwHelper)) {
            List<Uri> mImageUrlList = new ArrayList<>();
            // Blank entries become a placeholder Uri so each Uri keeps the same index as its URL
            // and its ImageView in imageViewList.
            for (String u : mImgList) {
                if (checkString(u)) {
                    mImageUrlList.add(Uri.parse(u + "?x-oss-process=image/resize,p_70"));
                } else {
                    mImageUrlList.add(Uri.parse(" "));
                }
            }
            // iv_image, picked by index from imageViewList, is the view the viewer opens from.
            iwHelper.show(iv_image, imageViewList, mImageUrlList);
        }
    }
}
