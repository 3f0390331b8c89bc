/*
 * Binds a list of ActivityImageVo items into a full-screen preview, choosing the view by
 * messageType: 1 shows the image URL in a zoomable PhotoView, 2 shows a video cover under
 * rl_video_root, and any other type hides both. For a video, the cover bitmap is fetched
 * asynchronously and its width and height drive setVideoSize, which fits both the touch view and
 * the cover to the window. The item is stored as a tag on rl_video_root when bound, so a late
 * bitmap callback can tell whether the holder still shows the same item.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.weixiuvideoutil.MyUtil;
import com.velletor.niuren.model.bean.entity.ActivityImageVo;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.customview.custom.weixiuview.VideoTouchView;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class ShiJianZhouPicPreviewAdapter extends BaseRecyclerViewAdapter{
    /**
     * Kept as an Activity rather than the base class's mContext so that tapping a photo can finish
     * the preview screen.
     */
    private Activity mActivity;

    public ShiJianZhouPicPreviewAdapter(Activity context, int itemLayoutId) {
        super(context, itemLayoutId);
        mActivity = context;
    }

    /**
     * Appends after the existing items, but only when checkList accepts the current mDatas;
     * otherwise the new items are dropped.
     */
    public void addRightData(ArrayList<ActivityImageVo> trendsEntityList){
        if (checkList(mDatas)){
            mDatas.addAll(trendsEntityList);
        }
    }

    /**
     * Inserts the whole batch at index 0, so the incoming items keep their own order ahead of the
     * existing ones.
     */
    public void addLeftData(ArrayList<ActivityImageVo> trendsEntityList){
        if (checkList(mDatas)){
            mDatas.addAll(0,trendsEntityList);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, Object item, int position) {
        final ActivityImageVo activityImageVo = (ActivityImageVo) item;
        final RelativeLayout rl_video_root =  helper.getView(R.id.rl_video_root);
        // The item is stored as a tag before the async bitmap request starts; the callback
        // compares against this tag by identity.
        rl_video_root.setTag(R.id.iv_cover, activityImageVo);
        PhotoView photo_view =  helper.getView(R.id.photo_view);
        int messageType = activityImageVo.getMessageType();
        // Image item: a tap anywhere on the photo closes the hosting activity.
        if (1 == messageType) {
            visible(photo_view);
            gone(rl_video_root);
            ImgLoader.loadImageNoCrop(mContext,photo_view,activityImageVo.getMessageContent());
            photo_view.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    mActivity.finish();
                }
            });
        } else if (2 == messageType) {
            gone(photo_view);
            visible(rl_video_root);
            ProgressBar pb_play_progress = helper.getView(R.id.pb_play_progress);
            final ImageView iv_cover = helper.getView(R.id.iv_cover);
            // The progress bar is zeroed on every bind because a recycled holder may still show
            // the progress of a previous video.
            pb_play_progress.setSecondaryProgress(0);
            pb_play_progress.setProgress(0);
            ViewGroup.LayoutParams layoutParam = iv_cover.getLayoutParams();
            // -1 is MATCH_PARENT, so the cover fills its parent until the real bitmap size is
            // known.
            layoutParam.height = -1;
            layoutParam.width = -1;
            iv_cover.setLayoutParams(layoutParam);
            ImgLoader.getBitMap(mContext, activityImageVo.getMessageImg(), new ImgLoader.GetBitMapListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    // If the holder was rebound to another item while the bitmap loaded, the
                    // result belongs to a stale row and is ignored.
                    if (rl_video_root.getTag(R.id.iv_cover) != activityImageVo) {
                        return;
                    }
                    // With a bitmap, its pixel size sets the view sizes first, then the cover is
                    // loaded into the resized view.
                    if (checkObject(bitmap)) {
                        setVideoSize(helper, bitmap.getWidth(), bitmap.getHeight());
                        ImgLoader.loadImageErrorBlack(mContext,iv_cover,activityImageVo.getMessageImg());
                    } else {
                        // No bitmap: a fixed drawable is shown instead and the sizes stay at
                        // MATCH_PARENT.
                        loadImage(iv_cover, R.drawable.mengceng);
                    }
                }
            });
        } else {
            gone(photo_view);
            gone(rl_video_root);
        }
    }

    /**
     * Fits the video to the window without distortion. Example: a 1920x1080 video has ratio 1.78;
     * on a 1080x1920 window the ratio is 0.5625, so the width branch runs and both views become
     * 1080 wide and 1080/1.78 ≈ 607 high.
     */
    private void setVideoSize(BaseRecyclerViewHolder helper, int videoWidth, int videoHeight) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        VideoTouchView videoTouchView = helper.getView(R.id.videoTouchView);
        // 得到视频尺寸的比，如果视频宽度/视频高度
        float videoRatio = videoWidth * 1.0f / videoHeight;
        int windowWidth = MyUtil.getWindowWidth();
        // The height used for a tall video adds the status bar, while the ratio on the next line
        // does not.
        int windowHeight = MyUtil.getWindowHeight() + getStatusHeight();
        float windowRatio = MyUtil.getWindowWidth() * 1.0f / MyUtil.getWindowHeight();
        ViewGroup.LayoutParams layoutParams = videoTouchView.getLayoutParams();
        ViewGroup.LayoutParams layoutParam = iv_cover.getLayoutParams();
        if (videoRatio >= windowRatio) {
            //视频的宽高比大于/等于手机窗口的宽高比，那么视频是充满屏幕的时候，它的宽度是手机屏幕的宽度
            //它的高度就需要通过视频的宽高比来计算出来
            layoutParams.width = windowWidth;
            layoutParams.height = (int) (layoutParams.width / videoRatio);

            layoutParam.width = windowWidth;
            // The cover copies the touch view's computed size so the two stay aligned.
            layoutParam.height = (int) (layoutParams.width / videoRatio);
        } else {
            //否则视频的高度是手机屏幕的高度，宽度通过视频的宽高比计算出来
            layoutParams.height = windowHeight;
            layoutParams.width = (int) (layoutParams.height * videoRatio);

            layoutParam.height = windowHeight;
            layoutParam.width = (int) (layoutParams.height * videoRatio);
        }
        videoTouchView.setLayoutParams(layoutParams);
        iv_cover.setLayoutParams(layoutParam);
    }

    /**
     * 获取状态栏高度
     *
     */
    public int getStatusHeight() {
        // Stays -1 when the system dimension is not found, which then makes windowHeight one pixel
        // smaller than the window.
        int statusBarHeight = -1;
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
