/*
 * Lets the user view and submit a qualification made of a name, a number and one photo. initThis
 * sets up the title bar and the photo picker, then requests the user info; the response fills the
 * fields and uses the audit state to decide whether editing is allowed. A photo from the camera or
 * the gallery comes back through onActivityResult and is uploaded to OSS. Its object key is kept
 * in mUpLoadPhotoPath, and sure() sends that key with the two text fields after fetching a
 * timestamp token. On success it posts an event carrying code 4 with the name and number, then
 * closes the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.SettingQualificationRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PhotoSelectDialog;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 专业认证
 */

public class ZhuanYeRenZhengActivity extends BaseActivity implements PhotoSelectDialog.OnImageSelectClick {
    @BindView(R.id.et_zhengshuming)
    EditText et_zhengshuming;
    @BindView(R.id.et_zhengshuhao)
    EditText et_zhengshuhao;
    @BindView(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @BindView(R.id.rl_pic_layout)
    RelativeLayout rl_pic_layout;
    @BindView(R.id.iv_zhensghu)
    ImageView iv_zhensghu;
    @BindView(R.id.iv_del_pic)
    ImageView iv_del_pic;
    @BindView(R.id.tv_notice_text)
    TextView tv_notice_text;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    /**
     * Dialog offering camera or album; its choices come back through onTakePhotoClick and
     * onSelectFromalbum, which are implemented below.
     */
    private PhotoSelectDialog mImageSelectTools;
    /**
     * Supplies the gallery and camera intents and turns their results into file paths; camera
     * files go into the folder set in initPhotoSelecter.
     */
    private BGAPhotoHelper mPhotoHelper;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * Local path of the photo last picked or taken; it is the single file uploaded in
     * onActivityResult.
     */
    private String mPath;
    /**
     * OSS object key of the uploaded photo, stored without the base prefix. While it is null or
     * empty, sure() refuses to submit and asks for a photo.
     */
    private String mUpLoadPhotoPath;
    private int mAuditState;//审核状态：0、2 可编辑；1：审核通过（不可编辑）；3：审核中（不可编辑）
    /**
     * Becomes true only after an upload succeeds on this screen. It gates the preview and delete
     * clicks, so an image that was only loaded from the server response reacts to neither.
     */
    private boolean canShowPic = false;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zhuan_ye_ren_zheng;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.zhuanyerenzhenghao);
        // The right-hand title button either submits the form or just closes the screen, depending
        // on the audit state checked in sure().
        TopUtil.setRightTitle(this, getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        initPhotoSelecter();
        // The form is filled asynchronously. Until the response arrives, mAuditState keeps its
        // default 0, so sure() treats the form as editable.
        requestUserData();
    }

    private void initPhotoSelecter() {
        mImageSelectTools = new PhotoSelectDialog(this);
        mImageSelectTools.setOnImageSelectClick(this);
        // Camera shots are written under external storage, which is why takePhoto asks for
        // WRITE_EXTERNAL_STORAGE as well as CAMERA.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    /**
     * 获取用户信息
     */
    private void requestUserData() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The raw response is converted into UserDataResponseVo; initUserData does nothing
                // if the bean it carries fails checkObject.
                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                initUserData(userDataBean);
            }
        });
    }

    private void initUserData(UserDataBean userDataBean) {
        if (checkObject(userDataBean)) {
            setText(et_zhengshuming, userDataBean.getQualificationName());
            setText(et_zhengshuhao, userDataBean.getQualificationNum());
            String qualificationUrl = userDataBean.getQualificationUrl();
            // The server image is only displayed. Neither mUpLoadPhotoPath nor canShowPic is set
            // here, so a new submission needs a fresh upload.
            if (checkString(qualificationUrl)) {
                visible(rl_pic_layout);
                ImgLoader.loadImageNoCrop(this, iv_zhensghu, qualificationUrl);
            }
            mAuditState = userDataBean.getAuditState();
            // States 0 and 2 show the delete icon and the hint. Any other state disables both text
            // fields and shows the notice instead.
            if (0 == mAuditState || 2 == mAuditState) {
                visible(iv_del_pic);
                visible(tv_notice_text);
                gone(tv_notice);
            } else {
                gone(iv_del_pic);
                gone(tv_notice_text);
                et_zhengshuming.setEnabled(false);
                et_zhengshuhao.setEnabled(false);
                visible(tv_notice);
                // Only states 1 and 3 set the notice text; any other non-editable value leaves the
                // notice showing its current text.
                switch (mAuditState) {
                    case 1:
                        setText(tv_notice, R.string.shenhetongguobubianji);
                        break;
                    case 3:
                        setText(tv_notice, R.string.shenhezhongbubianji);
                        break;
                }
            }
        }
    }

    private void sure() {
        // Uses the same editable test as initUserData. For a locked state the screen simply closes
        // and nothing is sent.
        if (0 != mAuditState && 2 != mAuditState) {
            finish();
        } else {
            final String zhengshuming = et_zhengshuming.getText().toString().trim();
            final String zhengshuhao = et_zhengshuhao.getText().toString().trim();
            // Both trimmed fields must be non-empty before the photo is checked. For example, a
            // blank number shows the weitianxiewanzheng toast even when a photo is present.
            if (checkString(zhengshuming) && checkString(zhengshuhao)) {
                if (!checkString(mUpLoadPhotoPath)) {
                    ToastUtil.tiShi(getString(R.string.zhengshuzhaopian));
                } else {
                    final SettingQualificationRequestVo settingQualificationRequestVo = new SettingQualificationRequestVo();
                    settingQualificationRequestVo.setQualificationName(zhengshuming);
                    settingQualificationRequestVo.setQualificationNum(zhengshuhao);
                    settingQualificationRequestVo.setQualificationUrl(mUpLoadPhotoPath);
                    // The request is built first and declared final so that the timestamp callback
                    // can fill in the token and send it.
                    getTimestamp(new TimeStampResponseListener() {
                        @Override
                        public void onResponse(String time) {
                            settingQualificationRequestVo.setToken(time);
                            getData("tenant/settingQualification/", getNetWorkManager().settingQualification(getParmasMap(settingQualificationRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    ToastUtil.success(responseVo.getMessage());
                                    CommonEvent commonEvent = new CommonEvent();
                                    UserInfoHuiXianBean userInfoHuiXianBean = new UserInfoHuiXianBean();
                                    // The bean is posted before finish(), so subscribers receive
                                    // code 4 together with the name and number that were just
                                    // submitted.
                                    userInfoHuiXianBean.setCode(4);
                                    userInfoHuiXianBean.setZhengshuming(zhengshuming);
                                    userInfoHuiXianBean.setRenzhenghao(zhengshuhao);
                                    commonEvent.setData(userInfoHuiXianBean);
                                    EventUtil.sendEvent(commonEvent);
                                    finish();
                                }
                            });
                        }
                    });

                }
            } else {
                ToastUtil.tiShi(getString(R.string.weitianxiewanzheng));
            }
        }
    }

    @OnClick({R.id.iv_add_pic, R.id.iv_del_pic, R.id.iv_zhensghu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic:
                mImageSelectTools.show();
                break;
            case R.id.iv_zhensghu:
                // The preview gets a one-item list, the base prefix plus the stored key, and opens
                // it at index 0.
                if (canShowPic) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("https://oss.example/" + mUpLoadPhotoPath);
                    commonExtraData.setPhotoList(strings);
                    commonExtraData.setCurrentItem(0);
                    JumpUtil.startImagePreviewActivity(this, commonExtraData);
                }
                break;
            case R.id.iv_del_pic:
                if (canShowPic) {
                    // Hiding the photo area and clearing the key means sure() will ask for a photo
                    // again until a new upload succeeds.
                    rl_pic_layout.setVisibility(View.GONE);
                    mUpLoadPhotoPath = "";
                    canShowPic = false;
                }
                break;
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If the permission is missing, EasyPermissions asks for it, and the annotation above runs
        // this method again once it is granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Any exception while building or starting the camera intent shows the not-supported
            // message instead of crashing.
            try {
                Intent takePhotoIntent = mPhotoHelper.getTakePhotoIntent();
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so no upload starts and the loading indicator is
        // never shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                // The gallery returns a content URI, which the helper resolves to a file path
                // before uploading.
                mPath = mPhotoHelper.getFilePathFromUri(data.getData());
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                mPath = mPhotoHelper.getCameraFilePath();
            }
            showLoading();
            OssUploadManager ossUploadManager = new OssUploadManager();
            ArrayList<String> files = new ArrayList<>();
            files.add(mPath);
            // Uploads a one-element list containing mPath; on success only the first returned key,
            // objectKeys.get(0), is used.
            ossUploadManager.uploadPhoto(files, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(final ArrayList<String> objectKeys) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The view updates and the state changes are posted to the UI thread
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    mUpLoadPhotoPath = objectKeys.get(0);//不加前面连接地址的
                                    ImgLoader.loadImageNoCrop(ZhuanYeRenZhengActivity.this, iv_zhensghu, "https://oss.example/" + mUpLoadPhotoPath);
                                    rl_pic_layout.setVisibility(View.VISIBLE);
                                    // Setting this after the key is stored enables the preview and
                                    // delete actions for the new photo.
                                    canShowPic = true;
                                }
                            });
                        }
                    }).start();
                }
            }, 2, "");
        }
    }

    @Override
    public void onTakePhotoClick() {
        takePhoto();
        // The dialog is dismissed right after the permission check starts, whether or not a
        // permission request is now pending.
        mImageSelectTools.dismiss();
    }

    @Override
    public void onSelectFromalbum() {
        choosePhoto();
        mImageSelectTools.dismiss();
    }

}
