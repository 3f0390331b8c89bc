/*
 * Lets a user edit an about-me profile: an introduction text, up to three about-me photos, up to
 * six carousel photos and one video with a cover image. On start it fetches "user/userInfo", saves
 * the result through LoginUtil and fills the views from what was saved. Picked photos come back in
 * onActivityResult and go to whichever SelectPhotoView last asked for images, as recorded in
 * isLunBoTu. A picked video is uploaded first, then a frame from it is extracted and uploaded as
 * its cover. All edits gather in mEditIntroduceRequestVo, which faBu completes with the
 * introduction and both uploaded photo lists before posting it to "tenant/editIntroduce"; finish
 * asks for confirmation unless fabuSucceed is set.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.FileUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.custom.VideoSelectDialog;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the dialog callback so the dialog's take-video and pick-from-album choices are
 * handled by this activity.
 */
public class BossAboutMeActivity extends BaseActivity implements VideoSelectDialog.OnVideoSelectClick {

    public static final String CHOOSE_VODEO = "upload_video";
    @BindView(R.id.snpl_aboutme)
    SelectPhotoView snpl_aboutme;
    @BindView(R.id.snpl_lunbo)
    SelectPhotoView snpl_lunbo;
    @BindView(R.id.et_introduce_me)
    EditText et_introduce_me;
    /**
     * 是否是轮播图
     */
    private boolean isLunBoTu;
    /**
     * The one request object shared by faBu, the video upload callbacks, the event handler and the
     * close button; values set on it persist until publish, so clearing its video fields is what
     * drops the video from the next publish.
     */
    private EditIntroduceRequestVo mEditIntroduceRequestVo = new EditIntroduceRequestVo();
    /**
     * 发布成功
     */
    private boolean fabuSucceed;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.siv_image)
    SquareImageView siv_image;
    /**
     * Path of the last picked video; uploadFengmian reads it after the video upload succeeds to
     * extract the cover, so it must be assigned before that upload starts.
     */
    private String filePath;
    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    /**
     * 选择视频
     */
    private static final int PRC_VIDEO_PICKER = 3;
    private static final int SELECT_PRIMISION = 4;
    private VideoSelectDialog mVideoSelectTools;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_boss_about_me;
    }

    @Override
    protected void initThis() {
        // requestUserData returns before its response arrives, so the title, photo views and
        // dialog are set up first and initUserData fills them in later from the saved data.
        requestUserData();
        initTitle();
        initSelectPhotoView();
        initSelectVideoDialog();
        round_flikerbar.setProgress(0);
    }

    /**
     * 初始化工具
     */
    private void initSelectVideoDialog() {
        mVideoSelectTools = new VideoSelectDialog(this);

        mVideoSelectTools.setOnImageSelectClick(this);
    }

    private void requestUserData() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();

        getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The cast requires JsonUtil to return a UserDataResponseVo for this class
                // argument.
                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                // Saving must come first, because initUserData reads every value back from
                // LoginUtil rather than from this bean.
                LoginUtil.saveUserData(userDataBean);

                initUserData();
            }
        });
    }

    private void initUserData() {
        String videoUrl = LoginUtil.getVideoUrl();
        String videoPicUrl = LoginUtil.getVideoPicUrl();
        // A temporary request is passed so that initVideoData copies only the non-empty video
        // fields into mEditIntroduceRequestVo.
        EditIntroduceRequestVo editIntroduceRequestVo = new EditIntroduceRequestVo();
        editIntroduceRequestVo.setVideoUrl(videoUrl);
        editIntroduceRequestVo.setVideoPicUrl(videoPicUrl);
        initVideoData(editIntroduceRequestVo);

        List<String> tenantInfoImgList = LoginUtil.getTenantInfoImgList();
        if (checkList(tenantInfoImgList)) {
            // The cast requires the stored list to actually be an ArrayList, or it throws
            // ClassCastException.
            snpl_aboutme.setData((ArrayList<String>) tenantInfoImgList);
        }

        List<String> tenantAdvImgList = LoginUtil.getTenantAdvImgList();
        if (checkList(tenantAdvImgList)) {
            snpl_lunbo.setData((ArrayList<String>) tenantAdvImgList);
        }


        setText(et_introduce_me, LoginUtil.getIntroduce());

    }

    //init title
    private void initTitle() {
        TopUtil.setTitle(this, R.string.boss_about_me);
        // The right-hand title button is the only trigger for publishing shown here.
        TopUtil.setRightTitle(this, R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faBu();
            }
        });
    }

    @Override
    protected boolean canCancle() {
        return true;
    }

    /* 发布 */
    public void faBu() {

        String content = et_introduce_me.getText().toString().trim();
        // Both an introduction and at least one about-me photo are required; the carousel check
        // comes next and shows a toast instead of a dialog.
        if (TextUtils.isEmpty(content) || snpl_aboutme.getDatas().size() == 0) {
            DialogUtil.showNoticeDialog(this, getString(R.string.jieshaoziji_tupian_queyibuke));
            return;
        }
        if (!checkList(snpl_lunbo.getDatas())) {
            ToastUtil.tiShi(getString(R.string.qingshangchuan_lunbotu));
            return;
        }
        if (!checkList(snpl_aboutme.getDatas())) {
            ToastUtil.tiShi(getString(R.string.qingshangchuan_guanyuwo));
            return;
        }


        showLoading();

        mEditIntroduceRequestVo.setIntroduce(content);

        OssUploadManager ossUploadManager = new OssUploadManager();
        final ArrayList<String> lunBoUpLoaded = new ArrayList<>();
        final ArrayList<String> lunBoNotUpLoad = new ArrayList<>();
        // Entries containing the bucket URL prefix are already uploaded and kept as they are; all
        // others are local paths to upload. For example, [prefix/a.jpg, /sdcard/b.jpg] gives
        // uploaded [prefix/a.jpg] and not uploaded [/sdcard/b.jpg].
        for (String filePath : snpl_lunbo.getDatas()) {
            if (filePath.contains("https://media-bucket.oss.example/")) {
                lunBoUpLoaded.add(filePath);
            } else {
                lunBoNotUpLoad.add(filePath);
            }
        }

        // The about-me upload and the edit request are nested inside this success callback, so the
        // request is sent only once both lists are complete. The arguments 2 and "" are passed
        // through to uploadPhoto unchanged.
        ossUploadManager.uploadPhoto(lunBoNotUpLoad, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objKeys) {
                // New keys go after the already-uploaded URLs, so the sent order can differ from
                // the displayed order: a display of [local, remote] is sent as [remote, newKey].
                lunBoUpLoaded.addAll(objKeys);
                mEditIntroduceRequestVo.setAdvImgList(lunBoUpLoaded);

                final ArrayList<String> aboutMeUpLoaded = new ArrayList<>();
                final ArrayList<String> aboutMeNotUpLoad = new ArrayList<>();
                // Same split as for the carousel, applied to the about-me photos once the carousel
                // list has been stored.
                for (String filePath : snpl_aboutme.getDatas()) {
                    if (filePath.contains("https://media-bucket.oss.example/")) {
                        aboutMeUpLoaded.add(filePath);
                    } else {
                        aboutMeNotUpLoad.add(filePath);
                    }
                }

                ossUploadManager.uploadPhoto(aboutMeNotUpLoad, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objKeys) {
                        aboutMeUpLoaded.addAll(objKeys);
                        mEditIntroduceRequestVo.setIntroduceImgList(aboutMeUpLoaded);

                        // A separate presenter bound to this activity sends the final edit request
                        // with the fully assembled mEditIntroduceRequestVo.
                        final IBasePresenter presenter = new IBasePresenter(BossAboutMeActivity.this);
                        presenter.requestData("tenant/editIntroduce", NetworkManager.getInstance().editIntroduce(presenter.getParmasMap(mEditIntroduceRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // On success the progress view is dismissed through the UI thread,
                                // and fabuSucceed is set before finish so the overridden finish
                                // closes without asking for confirmation.
                                if (responseVo.isSucceed()) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgress();
                                                }
                                            });
                                        }
                                    }).start();

                                    ToastUtil.success(responseVo.getMessage());
                                    fabuSucceed = true;
                                    finish();
                                }
                            }
                        });
                    }
                }, 2, "");
            }
        }, 2, "");
    }

    private void initSelectPhotoView() {
        // Limits are 3 about-me photos and 6 carousel photos; each listener records which view
        // asked for images so onActivityResult puts the result into the right one.
        snpl_aboutme.setActivityAndMaxCount(this, 3, new SelectPhotoView.OnGetImageListener() {
            @Override
            public void onGetImage() {
                isLunBoTu = false;
            }
        });
        snpl_lunbo.setActivityAndMaxCount(this, 6, new SelectPhotoView.OnGetImageListener() {
            @Override
            public void onGetImage() {
                isLunBoTu = true;
            }
        });
    }

    @OnClick(R.id.rl_video)
    public void showSelectVideoDialog() {
        mVideoSelectTools.show();
    }

    @Override
    public void onTakeVideoClick() {
        // takeVideo does its own permission check; the dialog is dismissed either way, whereas the
        // album path dismisses it only once permission is held.
        takeVideo();
        mVideoSelectTools.dismiss();
    }

    @Override
    @AfterPermissionGranted(SELECT_PRIMISION)
    public void onSelectFromalbum() {
        // Picking from the album needs storage read and write permission; if it is missing it is
        // requested, and @AfterPermissionGranted calls this method again after it is granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, VideoPickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            // At most one video can be picked; request code 512 matches the video branch in
            // onActivityResult.
            intent.putExtra("MaxNumber", 1);
            intent.putExtra("isNeedFolderList", true);
            startActivityForResult(intent, 512);
            mVideoSelectTools.dismiss();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "此操作需要存储权限，请允许", SELECT_PRIMISION, perms);
        }

    }

    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        // Recording needs audio, camera and storage permission; if any is missing they are all
        // requested and the method runs again once granted.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Upload type 2 is set on the shared extra data before it is passed to the capture
            // screen.
            mCommonExtraData.setUploadImageType(2);
            JumpUtil.startTakePhotoAndVideoActivity(this, mCommonExtraData);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储", PRC_VIDEO_PICKER, perms);
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Any event whose data is non-null is cast to EditIntroduceRequestVo, and its video fields
        // are applied through initVideoData.
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) data;
                initVideoData(editIntroduceRequestVo);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwarding lets EasyPermissions run the matching @AfterPermissionGranted method; any
            // exception it throws is printed and not passed on.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the non-empty fields into the shared request. A cover shows the close button,
     * which clears both video fields and resets the image; a video URL shows the play button.
     */
    private void initVideoData(EditIntroduceRequestVo editIntroduceRequestVo) {
        String videoPicUrl = editIntroduceRequestVo.getVideoPicUrl();
        if (checkString(videoPicUrl)) {
            mEditIntroduceRequestVo.setVideoPicUrl(videoPicUrl);
            ImgLoader.loadImage(this, siv_image, videoPicUrl);

            visible(iv_close);
            setOnClickListener(iv_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gone(iv_close);
                    gone(iv_play);
                    // Clearing both fields in the shared request removes the video from the next
                    // publish, not just from the screen.
                    mEditIntroduceRequestVo.setVideoUrl("");
                    mEditIntroduceRequestVo.setVideoPicUrl("");
                    siv_image.setImageResource(R.drawable.add);
                }
            });
        }

        // Declared final so the play listener can capture it; each call installs a new listener
        // with the latest URL.
        final String videoUrl = editIntroduceRequestVo.getVideoUrl();
        if (checkString(videoUrl)) {
            mEditIntroduceRequestVo.setVideoUrl(videoUrl);

            visible(iv_play);
            setOnClickListener(iv_play, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemIntentUtil.playVideo(BossAboutMeActivity.this, videoUrl);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored; 256 carries picked images and 512 carries a picked
        // video.
        if (data != null) {
            if (256 == requestCode && resultCode == RESULT_OK) {
                ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");

                // isLunBoTu was set by whichever SelectPhotoView last asked for images, and it
                // decides which view receives the list.
                if (isLunBoTu) {
                    snpl_lunbo.setData((List) list);
                } else {
                    snpl_aboutme.setData((List) list);
                }
            } else if (512 == requestCode && resultCode == RESULT_OK) {
                ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
                ArrayList<String> files = new ArrayList<String>();
                for (VideoFile videoFile : list) {
                    String path = videoFile.getPath();
                    files.add(path);
                }


                // Only the first picked video is used, which matches the picker's limit of one.
                if (checkList(files)) {
                    filePath = files.get(0);
                    if (checkString(filePath)) {
                        // Files that fail checkVideoFile20M are not uploaded, and filePath still
                        // keeps their path.
                        if (FileUtil.checkVideoFile20M(filePath)) {
                            OssUploadManager ossUploadManager = new OssUploadManager();
                            ossUploadManager.uploadVideo(this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {
                                @Override
                                public void onUploadStart() {
                                    visible(ll_progress);
                                }

                                @Override
                                public void onUploadSucceed(String objKey) {

                                    // The stored URL is the bucket prefix plus the returned key;
                                    // the cover upload starts only after the video upload
                                    // succeeds.
                                    mEditIntroduceRequestVo.setVideoUrl("https://media-bucket.oss.example/" + objKey);
                                    uploadFengmian();
                                    goneProgressLayout();
                                }

                                @Override
                                public void onUploadProgress(final long currentSize, final long totalSize) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Progress is a percentage, so 5,000,000 of 20,000,000
                                            // bytes gives 25.0. Because the division is done in
                                            // double, a totalSize of 0 gives Infinity or NaN
                                            // rather than an exception.
                                            float progress = (float) (currentSize * 1.0 / totalSize * 100);
                                            round_flikerbar.setProgress(progress);

                                            // The progress layout is hidden once progress passes
                                            // 98, which can be before onUploadSucceed runs.
                                            if (progress > 98) {
                                                goneProgressLayout();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    goneProgressLayout();
                                }
                            }, 2);
                        }
                    } else {
                        ToastUtil.tiShi(getString(R.string.xuanzeshhibai));
                    }
                }


            }
        }
    }

    /**
     * Hides the progress layout on the UI thread, because the upload callbacks may be called from
     * other threads.
     */
    private void goneProgressLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gone(ll_progress);
            }
        });
    }

    //上传视频的封面
    private void uploadFengmian() {
        OssUploadManager coverUploadManager = new OssUploadManager();

        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(getVideoFengMian(filePath));
        coverUploadManager.uploadPhoto(photoPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(ArrayList<String> objKeys) {
                // Only one path was uploaded, so the first key is the cover.
                mEditIntroduceRequestVo.setVideoPicUrl("https://media-bucket.oss.example/" + objKeys.get(0));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initVideoData(mEditIntroduceRequestVo);
                    }
                });
            }
        }, 2, "");
    }


    /**
     * 提取缩略图
     */
    private String getVideoFengMian(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            media.setDataSource(path);
            bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                // The retriever is released in finally even if setDataSource throws; an exception
                // from release is printed and ignored.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");
        return uri.getPath();
    }


    @Override
    public void finish() {
        // Without a successful publish, leaving first shows a confirmation dialog; this covers
        // every call to finish, including the one canCancle allows.
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, "确定要放弃此次编辑吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is set before calling finish again, so the second call closes the
                    // activity instead of showing the dialog again.
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }
}
