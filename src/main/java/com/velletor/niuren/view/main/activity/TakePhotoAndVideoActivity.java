/*
 * Records a video with a camera view, uploads the file, then extracts and uploads a cover frame,
 * and finally posts an event carrying both resulting URLs. The two uploads run in sequence: the
 * video upload callback starts the cover upload. Only the cover callback sends mCommonEvent and
 * closes the screen. The event's data is the same request object whose URL fields those callbacks
 * fill in, so it is linked in initThis and completed before sending.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.view.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoAndVideoActivity extends BaseActivity {

    private JCameraView jCameraView;
    private CommonEvent mCommonEvent = new CommonEvent();
    /**
     * Filled with the video URL and the cover URL, then sent as mCommonEvent's data.
     */
    private EditIntroduceRequestVo mEditIntroduceRequestVo = new EditIntroduceRequestVo();

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_take_photo_and_video;
    }

    @Override
    protected void initThis() {
        initCamera();
        // Links the request object now; the upload callbacks set its URL fields later.
        mCommonEvent.setData(mEditIntroduceRequestVo);
    }

    private void initCamera() {
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setFeatures(
                258);
        jCameraView.setMediaQuality(1600000);
        // Both error callbacks are empty, so camera errors and audio permission errors produce no
        // feedback here.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
            }

            @Override
            public void AudioPermissionError() {
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(final String url, Bitmap firstFrame) {
                // Progress stays shown through both uploads; the screen closes when the cover
                // upload finishes.
                showProgress();

                OssUploadManager ossUploadManager = new OssUploadManager();
                ossUploadManager.uploadFile(url, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectNameList) {
                        // Only the first returned object name is used, prefixed with a fixed base
                        // address to form the video URL.
                        mEditIntroduceRequestVo.setVideoUrl("https://media-bucket.example/" + objectNameList.get(0));

                        // Uses the local recording path, not the uploaded one, to read the cover
                        // frame.
                        uploadFengmian(url);//获取视频第一帧，作为封面，并提交到oss上
                    }
                }, mCommonExtraData.getUploadImageType(), "" + mCommonExtraData.getBusinessId());
            }
        });
        // The left button closes the screen without uploading.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                TakePhotoAndVideoActivity.this.finish();
            }
        });
    }

    private void uploadFengmian(final String videoUrl) {
        OssUploadManager fengmianUploadManager = new OssUploadManager();
        ArrayList<String> fengmianList = new ArrayList<>();
        fengmianList.add(getVideoFengMian(videoUrl));
        fengmianUploadManager.uploadPhoto(fengmianList, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objectNameList) {

                // The second URL completes the request object; the event is sent only now, after
                // both uploads.
                mEditIntroduceRequestVo.setVideoPicUrl("https://media-bucket.example/" + objectNameList.get(0));

                EventUtil.sendEvent(mCommonEvent);

                finish();
            }
        }, mCommonExtraData.getUploadImageType(), "" + mCommonExtraData.getBusinessId());
    }

    private String getVideoFengMian(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        // Time is in microseconds, so this asks for the sync frame closest to the start of the
        // video.
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        // Release errors are swallowed; the frame has already been extracted.
        try {
            media.release();
        } catch (Exception ignored) {
        }

        //保存到系统文件夹
        Uri FrameAtTime_path = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");

        // The cover upload reads this path to the saved PNG, which is named after the current time
        // in milliseconds.
        return FrameAtTime_path.getPath();
    }
}
