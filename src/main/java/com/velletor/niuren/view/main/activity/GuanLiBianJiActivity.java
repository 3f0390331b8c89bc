/*
 * Lets a group manager view and edit a group's settings. On start it fetches the group's current
 * info and fills the form. The Save action in the title bar then checks the intro, title and price
 * and sends them with the group id to group/editGroup. One EditGroupRequestVo gathers values from
 * the privacy switch, the photo upload and the save step before it is sent. A new head image goes
 * through a permission check, the gallery or camera, a 200x200 crop and an OSS upload, and the
 * returned object key becomes the image value. The default-group toggle uses its own request, and
 * the other buttons open related group screens with the shared extra data.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditGroupRequestVo;
import com.velletor.niuren.model.network.request.client.GroupInfoRequestVo;
import com.velletor.niuren.model.network.response.GroupEasyInfoResponseVo;
import com.velletor.niuren.model.network.response.OnlyIntDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PhotoSelectDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 群管理群编辑
 */
public class GuanLiBianJiActivity extends BaseActivity implements PhotoSelectDialog.OnImageSelectClick {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guan_li_bian_ji;
    }


    /*群头像*/
    @BindView(R.id.iv_quan_icon)
    ImageView iv_quan_icon;
    /*群简介*/
    @BindView(R.id.tv_quan_jianjie)
    EditText tv_quan_jianjie;
    /*牛圈价格*/
    @BindView(R.id.et_price)
    EditText et_price;
    /*是否设置默认圈子*/
    @BindView(R.id.iv_switvh)
    ImageView iv_switvh;
    /*牛圈标题*/
    @BindView(R.id.et_quan_title)
    TextView et_quan_title;
    /*是否加密*/
    @BindView(R.id.sw_set_jiami)
    Switch sw_set_jiami;
    /*是否收费*/
    @BindView(R.id.sw_set_shoufei)
    Switch sw_set_shoufei;
    /**
     * The price row, shown only when the loaded group has a positive price.
     */
    @BindView(R.id.ll_shoufei)
    LinearLayout ll_shoufei;
    /**
     * Nothing in this class assigns it again, so the price check in requstSave always runs.
     */
    private boolean mShoufei = true;
    /*照片选择器*/
    private PhotoSelectDialog mImageSelectTools;
    /**
     * Result codes for startActivityForResult: 1 for gallery, 2 for camera and 3 for crop.
     * onActivityResult branches on these values.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1, REQUEST_CODE_TAKE_PHOTO = REQUEST_CODE_CHOOSE_PHOTO + 1, REQUEST_CODE_CROP = REQUEST_CODE_TAKE_PHOTO + 1;
    /**
     * Permission codes for EasyPermissions. They reuse the values 1 and 2, but they come back
     * through onRequestPermissionsResult, not onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1, REQUEST_CODE_PERMISSION_TAKE_PHOTO = REQUEST_CODE_PERMISSION_CHOOSE_PHOTO + 1;
    /*拍照专用路径*/
    private BGAPhotoHelper mPhotoHelper;
    /**
     * mPath is the local crop output file, set by getCropFile and read after the crop.
     * mUpLoadPhotoPath is the head image value sent on save: first the loaded group's headImg,
     * later the OSS object key.
     */
    private String mPath, mUpLoadPhotoPath;
    /*设置为默认圈子状态*/
    private int mSetDefaultStatus;
    /**
     * Created once in initThis and reused for every save, so values set earlier (privacy, price,
     * head image) stay in it.
     */
    private EditGroupRequestVo mEditGroupRequestVo;
    /**
     * Member list from the last load, handed on to the admin and member screens.
     */
    private List<GroupUserEntity> mGroupUserList;

    @Override
    protected void initThis() {
        // The fetch is asynchronous; the form is filled later in applyData.
        requestData();
        TopUtil.setTitle(this, R.string.guanlibianji);
        TopUtil.setRightTitle(this, getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requstSave();
            }
        });
        initPhotoSelecter();
        // Must exist before the privacy listener below, the save step or an upload write into it.
        mEditGroupRequestVo = new EditGroupRequestVo();

        // Keeps privateState in step with the switch: checked gives 1 and unchecked gives 0. The
        // listener fires only when the checked state actually changes.
        sw_set_jiami.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditGroupRequestVo.setPrivateState(1);
                } else {
                    mEditGroupRequestVo.setPrivateState(0);
                }
            }
        });
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /**
     * 保存操作
     */
    private void requstSave() {
        // Checks run in order: intro, then title, then price. The first failure shows a toast and
        // returns without sending.
        String jianjie = tv_quan_jianjie.getText().toString().trim();
        if (TextUtils.isEmpty(jianjie)) {
            ToastUtil.tiShi("简介不能为空");
            return;
        }
        String title = et_quan_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.tiShi("牛圈标题不能为空");
            return;
        }
        if (mShoufei) {
            String price = et_price.getText().toString().trim();
            if (checkString(price)) {
                Float aFloat;
                try {
                    // Input that is not a number, such as "abc", ends here with the same toast as
                    // a price that is not positive.
                    aFloat = Float.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.tiShi("请输入大于1元的价格");
                    return;
                }
                if (aFloat > 0) {
                    // Yuan are converted to the hundredth unit and rounded. For example "12.5"
                    // gives 1250, sent as "1250", and "0.8" gives 80, which is rejected as under 1
                    // yuan. Zero or a negative value falls to the else branch. An empty field
                    // skips the check, and groupPrice stays unset.
                    int intPrice = Math.round(aFloat * 100);
                    if (intPrice < 100) {
                        ToastUtil.tiShi("牛圈价格最少1元");
                        return;
                    }
                    mEditGroupRequestVo.setGroupPrice(intPrice + "");
                } else {
                    ToastUtil.tiShi("请输入大于1元的价格");
                    return;
                }
            }
        }

        // The head image comes from mUpLoadPhotoPath, so a save without a new photo sends back the
        // image value that was loaded.
        mEditGroupRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        mEditGroupRequestVo.setGroupHeadImg(mUpLoadPhotoPath);
        mEditGroupRequestVo.setGroupContent(jianjie);
        mEditGroupRequestVo.setGroupName(title);
        // Only a successful response is acted on, by showing its message in a toast; the screen
        // stays open.
        getData("group/editGroup", getNetWorkManager().editGroup(getParmasMap(mEditGroupRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                }
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        // The group is looked up by the id carried in mCommonExtraData.
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        getData("group/groupEasyInfo", getNetWorkManager().groupEasyInfo(getParmasMap(groupInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The form is filled only when both the data and its groupInfo are present;
                // otherwise the fields are left as they are.
                GroupEasyInfoResponseVo groupInfoResponseVo = JsonUtil.response2Bean(responseVo, GroupEasyInfoResponseVo.class);
                GroupEasyInfoResponseVo.DataBean dataBean = groupInfoResponseVo.getData();
                if (checkObject(dataBean)) {
                    GroupEntity data = dataBean.getGroupInfo();
                    if (checkObject(data)) {
                        applyData(data);
                    }
                }
            }
        });
    }

    /**
     * 填充数据
     *
     * @param data
     */
    private void applyData(GroupEntity data) {
        loadImage(iv_quan_icon, data.getHeadImg());
        setText(et_quan_title, data.getGroupName());
        //重要的参数保存
        mUpLoadPhotoPath = data.getHeadImg();
        setText(tv_quan_jianjie, data.getGroupContent());
        // Puts the cursor at the end of the loaded intro text.
        tv_quan_jianjie.setSelection(data.getGroupContent().length());
        mGroupUserList = data.getGroupUserList();
        mSetDefaultStatus = data.getDefaultInviteState();
        refreshSetDefaultStyle();
        int groupPrice = data.getGroupPrice();
        // A positive price marks a paid group. The price row and the charge switch are shown, the
        // switch is checked, and the price text comes from parsePriceNoYuan. Otherwise the row and
        // the switch are hidden.
        if (groupPrice > 0) {
            visible(ll_shoufei);
            visible(sw_set_shoufei);
            sw_set_shoufei.setChecked(true);
            et_price.setText(parsePriceNoYuan(groupPrice));
            visible(ll_shoufei);
        } else {
            gone(ll_shoufei);
            gone(ll_shoufei);
            gone(sw_set_shoufei);
        }
        // If the charge switch is turned off, it is switched straight back on. The listener is
        // attached after the setChecked call above, so that call does not trigger it.
        sw_set_shoufei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    sw_set_shoufei.setChecked(true);
                }
            }
        });


        // The initThis listener is already attached, so if this changes the switch, privateState
        // in the request is updated too.
        sw_set_jiami.setChecked(1 == data.getPrivateState());
    }

    /**
     * Builds the photo source dialog with this activity as its callback. Camera shots go to a
     * BGAPhotoPickerTakePhoto folder in external storage.
     */
    private void initPhotoSelecter() {
        mImageSelectTools = new PhotoSelectDialog(this);
        mImageSelectTools.setOnImageSelectClick(this);
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    @OnClick(R.id.ll_quan_icon)
    public void onViewClicked() {
        mImageSelectTools.show();
    }

    @OnClick(R.id.tv_shezhi_guanliyuan)
    public void sheszhiAdmin() {
        // The list is null if the group info has not loaded yet.
        mCommonExtraData.setGroupUserList(mGroupUserList);
        JumpUtil.startSheZhiGuanLiYuanActivity(this, mCommonExtraData);
    }

    @OnClick(R.id.tv_yaoqingchengyuan)
    public void yaoqingchengyuan() {
        JumpUtil.startYaoQingChengYuanActivity(this, mCommonExtraData);
    }

    @OnClick(R.id.tv_fabugonggao)
    public void fabugonggao() {
        JumpUtil.startFaBuGongGaoActivity(this, mCommonExtraData);
    }

    @OnClick(R.id.tv_chengyuan_guanli)
    public void startChengYuanGuanLiActivity() {
        mCommonExtraData.setGroupUserList(mGroupUserList);
        JumpUtil.startChengYuanGuanLiActivity(this, mCommonExtraData);
    }

    @OnClick(R.id.iv_switvh)
    public void selectDefault() {
        // Sends the opposite of the current status: "1" when it is 0, otherwise "0". The icon
        // changes only after the server replies, and it uses the status the server returns, not
        // the one requested.
        GroupInfoRequestVo groupInfoRequestVo = new GroupInfoRequestVo();
        if (mSetDefaultStatus == 0) {
            groupInfoRequestVo.setDefaultInviteState("1");
        } else {
            groupInfoRequestVo.setDefaultInviteState("0");
        }
        groupInfoRequestVo.setGroupId(mCommonExtraData.getGroupId() + "");
        getData("group/settingDefaultGroup", getNetWorkManager().settingDefaultGroup(getParmasMap(groupInfoRequestVo))
                , new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            OnlyIntDataResponseVo onlyIntDataResponseVo = JsonUtil.response2Bean
                                    (responseVo, OnlyIntDataResponseVo.class);
                            if (checkObject(onlyIntDataResponseVo)) {
                                mSetDefaultStatus = onlyIntDataResponseVo.getData();
                                refreshSetDefaultStyle();
                            }
                        }
                    }
                });
    }

    private void refreshSetDefaultStyle() {
        if (mSetDefaultStatus == 0) {
            iv_switvh.setImageResource(R.drawable.weixuanzhong);
        } else {
            iv_switvh.setImageResource(R.drawable.xuanzhong);
        }
    }

    @Override
    public void onTakePhotoClick() {
        takePhoto();
        mImageSelectTools.dismiss();
    }

    @Override
    public void onSelectFromalbum() {
        choosePhoto();
        mImageSelectTools.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the photo helper's state and mPath, so a camera or crop result that arrives after
        // the activity is recreated still finds its files.
        super.onSaveInstanceState(outState);
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        outState.putString("mPath", mPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
        mPath = savedInstanceState.getString("mPath");
    }

    /**
     * 选择相册
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        // The gallery needs only storage write permission.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * 选择拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Taking a photo needs both storage and camera permissions. If no app can take the photo,
        // the exception is caught and a not-supported message is shown.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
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
        // Results chain together. A gallery or camera result opens the crop screen on that file,
        // and a crop result shows and uploads the cropped file at mPath.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // The gallery Uri is turned into a file path first, and getCropIntent sets
                    // mPath to the crop output. On failure the crop file is deleted and a message
                    // is shown.
                    startActivityForResult(getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    startActivityForResult(getCropIntent(mPhotoHelper.getCameraFilePath(), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    // For a camera shot, both the photo and the crop file are removed when
                    // cropping cannot start.
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // Shows the local crop right away as a circle, before the upload finishes.
                ImgLoader.loadCircleImage(this, iv_quan_icon, mPath);
                OssUploadManager ossUploadManager = new OssUploadManager();
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(mPath);
                ossUploadManager.uploadPhoto(arrayList, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        //上传成功后获取objectkey   objectkeys.get(0) 获取第一个对象的objectKey 每个对象objectKey都是存放在集合中的
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread. Only one file was uploaded, so
                                        // the first key is taken. It is stored for save, written
                                        // into the request at once, and the icon is reloaded from
                                        // a fixed base address plus the key.
                                        mUpLoadPhotoPath = objectKeys.get(0);
                                        mEditGroupRequestVo.setGroupHeadImg(mUpLoadPhotoPath);
                                        ImgLoader.loadImage(GuanLiBianJiActivity.this, iv_quan_icon, "https://oss-bucket.example/" + mUpLoadPhotoPath);
                                        LogUtil.json("地址", "https://oss-bucket.example/" + mUpLoadPhotoPath);
                                    }
                                });
                            }
                        }).start();
                    }
                }, 5, "");
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // A cancelled crop deletes both the camera file and the crop file.
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    /**
     * Builds a system crop intent. Width and height set both the aspect ratio and the output size;
     * for 200, 200 that is a square 200x200 JPEG. The image is written to the getCropFile file,
     * not returned in the intent data.
     */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Grants read and write access to the file Uri on versions above M.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(BGAPhotoHelper.createFileUri(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        File file = getCropFile(inputFilePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    public File getCropFile(String inputFilePath) {
        // Splits the path at the last "/". For "/a/b/img.jpg" the folder is "/a/b/" and the name
        // is "img.jpg", so mPath becomes "/a/b/crop_img.jpg". With no "/", lastIndexOf gives -1,
        // so the result is "crop_" plus the whole path.
        String privateRootDir = inputFilePath.substring(0, inputFilePath.lastIndexOf("/") + 1);
        String name = inputFilePath.substring(inputFilePath.lastIndexOf("/") + 1);

        mPath = privateRootDir + "crop_" + name;
        return new File(mPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Passes results to EasyPermissions, which reruns the matching @AfterPermissionGranted
            // method when permission is granted. Exceptions are printed and swallowed.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
