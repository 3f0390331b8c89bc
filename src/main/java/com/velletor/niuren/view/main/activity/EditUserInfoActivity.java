/*
 * Lets a signed-in user view and edit their profile. On start it fetches the current user data and
 * the education dictionary and fills the form. On save it sends the collected fields to the tenant
 * endpoint (after fetching a timestamp token) when the business type in mCommonExtraData is boss,
 * and to the user endpoint otherwise. A single EditTenantRequestVo, created in initTitle, gathers
 * edits from form fields, dialogs, the map picker, the static region fields read in onResume, and
 * EventBus events until save() sends it. Avatar changes run from a permission check, to camera or
 * gallery, to a system crop whose output path is kept in mPath, to an OSS upload, and then to a
 * separate head-image request.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.boss.EditTenantRequestVo;
import com.velletor.niuren.model.network.request.client.EditUserHeadImgRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PhotoSelectDialog;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.toolinterface.MapCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Also serves as the listener for the photo dialog's camera and album buttons; each callback
 * starts its flow and then closes the dialog.
 */
public class EditUserInfoActivity extends BaseActivity implements PhotoSelectDialog.OnImageSelectClick {

    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.et_nick_name)
    ClearableEditText et_nick_name;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_famale)
    RadioButton rb_famale;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.et_age)
    ClearableEditText et_age;
    @BindView(R.id.et_zhanghuming)
    TextView et_zhanghuming;
    @BindView(R.id.et_hobby)
    ClearableEditText et_hobby;
    @BindView(R.id.et_work)
    ClearableEditText et_work;
    @BindView(R.id.et_wechat)
    ClearableEditText et_wechat;
    @BindView(R.id.et_shiqu)
    TextView et_shiqu;
    @BindView(R.id.tv_xiangxi_address)
    TextView tv_xiangxi_address;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_niu_name)
    TextView tv_niu_name;
    @BindView(R.id.tv_niu_jigou)
    ClearableEditText tv_niu_jigou;
    @BindView(R.id.tv_niu_lingyu)
    TextView tv_niu_lingyu;
    @BindView(R.id.tv_niu_renzhenghao)
    TextView tv_niu_renzhenghao;
    @BindView(R.id.tv_niu_xueli)
    TextView tv_niu_xueli;
    @BindView(R.id.ll_about_me)
    LinearLayout ll_about_me;
    @BindView(R.id.ll_boss_root)
    LinearLayout ll_boss_root;
    /**
     * Built in initThis with a camera output folder on external storage. It supplies the gallery
     * and camera intents, the file paths and the deletions used by the crop flow, and its state is
     * saved and restored with the activity.
     */
    private BGAPhotoHelper mPhotoHelper;
    /**
     * The permission codes and the activity request codes share the values 1 and 2. They do not
     * clash because permission results and activity results arrive through different callbacks.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;

    /**
     * Request code for the system crop screen; its result either uploads the file at mPath or
     * deletes the temporary files.
     */
    private static final int REQUEST_CODE_CROP = 3;

    /**
     * Public static so that code outside this class can leave a region here. onResume applies it
     * only when country, province and city all pass checkString, then resets all four to empty so
     * each choice is applied once.
     */
    public static String country;
    public static String province;
    public static String city;
    public static String area;

    /**
     * Path of the cropped output file. It is set as a side effect of getCropFile and read when the
     * crop result returns, and it is saved under the key cropPath so it survives the activity
     * being recreated while the crop screen is open.
     */
    private String mPath;
    private PhotoSelectDialog mImageSelectTools;

    /**
     * Stays null until an EventBus event carrying this type arrives; once it is set, save()
     * requires the expertise field to be non-empty.
     */
    private UserInfoHuiXianBean mUserInfoHuiXianBean;
    /**
     * Created once in initTitle and reused by every save. Fields set by earlier edits, pickers or
     * events stay on it until they are overwritten.
     */
    private EditTenantRequestVo mEditTenantRequestVo;
    /**
     * Display values of the education dictionary, in server order. It is left null when the
     * request fails or returns no entries, which keeps the education picker from opening.
     */
    private ArrayList<String> mEducations;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void initThis() {
        initNiuRenSections();
        // initTitle creates mEditTenantRequestVo, which save, the pickers and the event handler
        // write into, so it runs before the two requests below are started.
        initTitle();
        mImageSelectTools = new PhotoSelectDialog(this);
        mImageSelectTools.setOnImageSelectClick(this);
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        requestUserInfo();
        getEducation();
    }

    /**
     * Loads the current user's profile. applyData runs only when the response succeeds and its
     * data object passes checkObject; otherwise the form keeps its layout defaults.
     */
    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                    UserDataBean userDataBean = userDataResponseVo.getData();
                    if (checkObject(userDataBean)) {
                        applyData(userDataBean);
                    }
                }
            }
        });
    }

    /**
     * Requests the dictionary named education through its own presenter instead of getData, then
     * copies each entry's dictValue into a fresh list. The list is only replaced when the response
     * has at least one entry.
     */
    private void getEducation() {
        GetDictListByNameRequestVo getDictListByNameRequestVo = new GetDictListByNameRequestVo();
        getDictListByNameRequestVo.setDictName("education");
        IBasePresenter presenter = new IBasePresenter(this);
        presenter.requestData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(presenter.getParmasMap(getDictListByNameRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    GetDictListByNameVoResponse getDictListByNameResponseVo = JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                    List<DictEntity> mGetDictListByNameResponseData = getDictListByNameResponseVo.getData();
                    if (mGetDictListByNameResponseData != null && mGetDictListByNameResponseData.size() > 0) {
                        mEducations = new ArrayList<>();
                        for (DictEntity dictEntity : mGetDictListByNameResponseData) {
                            mEducations.add(dictEntity.getDictValue());
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the server profile into the form and into mCommonExtraData, whose module id and name
     * later feed save() and the expertise picker.
     */
    private void applyData(UserDataBean userDataBean) {
        loadCircleImage(mIvUserIcon, userDataBean.getHeadImg());
        StringUtil.setUserNickName(et_nick_name, userDataBean);
        final int sex = userDataBean.getSex();
        initSex(sex);
        et_age.setText(("" + userDataBean.getAge()));
        setText(et_zhanghuming, userDataBean.getPhone());
        setText(et_hobby, userDataBean.getHobby());
        setText(et_work, userDataBean.getJob());
        setText(et_wechat, userDataBean.getWechatId());
        // A missing part is shown as empty text.
        setText(et_shiqu, emptyIfNull(userDataBean.getCountry()) + " " + emptyIfNull(userDataBean.getProvince()) + " " + emptyIfNull(userDataBean.getCity()) + " " + emptyIfNull(userDataBean.getArea()));
        setText(tv_xiangxi_address, userDataBean.getAddress());
        setText(tv_model_name, userDataBean.getModuleName());
        setText(tv_niu_name, userDataBean.getRealName());
        setText(tv_niu_lingyu, userDataBean.getTerritory());
        // Service sector is shown in an editable field that save() reads back. Territory and
        // education, by contrast, reach the request only through their pickers or events.
        setText(tv_niu_jigou, userDataBean.getServiceSector());
        setText(tv_niu_xueli, userDataBean.getEducation());
        setText(tv_niu_renzhenghao, userDataBean.getQualificationNum());

        // The module id stored here becomes the moduleId sent by save(), unless an event with code
        // 1 replaces it first.
        mCommonExtraData.setDictNo(userDataBean.getModuleId());
        mCommonExtraData.setModuleName(userDataBean.getModuleName());

        // When sexState is 0, every change to the radio group immediately re-checks the loaded
        // value, so the user cannot change sex. Example: loaded sex 0, the user taps female, and
        // the listener re-checks male. Any other sexState leaves the group free.
        final int sexState = userDataBean.getSexState();
        if (sexState == 0) {
            rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    initSex(sex);
                }
            });
        }

    }

    /**
     * Maps the numeric sex to a radio button: 0 checks male and every other value checks female,
     * which matches save() sending 0 for male and 1 otherwise.
     */
    private void initSex(int sex) {
        if (sex == 0) {
            rb_male.setChecked(true);
        } else {
            rb_famale.setChecked(true);
        }
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Applies a region chosen elsewhere through the static fields. Example: country CN, province
     * P, city C and area A give the text "CN P C A", and the same four values go on the request;
     * area is not part of the check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkString(country) && checkString(province) && checkString(city)) {
            //全部信息
            setText(et_shiqu, country + " " + province + " " + city + " " + area);
            // Guards against the request object not existing yet; the text above is updated either
            // way.
            if (checkObject(mEditTenantRequestVo)) {
                mEditTenantRequestVo.setCountry(country);
                mEditTenantRequestVo.setProvince(province);
                mEditTenantRequestVo.setCity(city);
                mEditTenantRequestVo.setArea(area);
            }
        }
        // Reset on every resume, whether or not a region was applied, so a stale choice is never
        // applied twice.
        country = "";
        province = "";
        city = "";
        area = "";
    }

    /**
     * Shows ll_boss_root and ll_about_me only when LoginUtil.isInNiuRen is true. If
     * mCommonExtraData is null, the layout's own visibility is kept.
     */
    private void initNiuRenSections() {
        if (mCommonExtraData != null) {
            if (LoginUtil.isInNiuRen(this)) {
                ll_boss_root.setVisibility(View.VISIBLE);
                ll_about_me.setVisibility(View.VISIBLE);
            } else {
                ll_boss_root.setVisibility(View.GONE);
                ll_about_me.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides the title and the save button, this creates the shared request object, so it must
     * run before anything writes to mEditTenantRequestVo.
     */
    private void initTitle() {
        TopUtil.setTitle(this, R.string.edit_user_info);
        TopUtil.setRightTitle(this, R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        mEditTenantRequestVo = new EditTenantRequestVo();
    }

    /**
     * Copies the editable fields into the shared request, validates, then picks the endpoint.
     * Values set here stay on the request even when validation stops the save.
     */
    private void save() {
        mEditTenantRequestVo.setNickName(getEditTextText(et_nick_name));
        final int checkedRadioButtonId = rg_sex.getCheckedRadioButtonId();
        if (R.id.rb_male == checkedRadioButtonId) {
            mEditTenantRequestVo.setSex("0");
        } else {
            mEditTenantRequestVo.setSex("1");
        }
        mEditTenantRequestVo.setAge(getEditTextText(et_age));
        mEditTenantRequestVo.setHobby(getEditTextText(et_hobby));
        mEditTenantRequestVo.setJob(getEditTextText(et_work));
        mEditTenantRequestVo.setWechatId(getEditTextText(et_wechat));
        mEditTenantRequestVo.setAddress(getTextViewText(tv_xiangxi_address));
        // Prefixing with an empty string turns the dict number into text for the request.
        mEditTenantRequestVo.setModuleId("" + mCommonExtraData.getDictNo());
        // The expertise check applies only after some profile event has set mUserInfoHuiXianBean.
        // A code 1 event clears the shown expertise, so a new one must be chosen before saving.
        if (checkObject(mUserInfoHuiXianBean)) {
            if (!checkString(tv_niu_lingyu.getText().toString())) {
                ToastUtil.tiShi(getString(R.string.xuanzeshanchanglingyu));
                return;
            }
        }
        mEditTenantRequestVo.setServiceSector(getEditTextText(tv_niu_jigou));
        // Only the exact value boss goes to the tenant endpoint; anything else, null included,
        // goes to the user endpoint.
        String businessType = mCommonExtraData.getBusinessType();
        if (TextUtils.equals("boss", businessType)) {
            editTenant();
        } else {
            editUser();
        }
    }

    /**
     * On success it shows the server message, stores the returned user data through LoginUtil and
     * closes the screen. On a failed response nothing happens here and the screen stays open.
     */
    private void editUser() {
        getData("user/editUser", getNetWorkManager().editUser(getParmasMap(mEditTenantRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                    UserDataBean userDataBean = userDataResponseVo.getData();
                    LoginUtil.saveUserData(userDataBean);
                    finish();
                }
            }
        });
    }

    /**
     * Fetches a timestamp first and stores it as the request token, then sends the same shared
     * request to the tenant endpoint; success handling matches editUser.
     */
    private void editTenant() {
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mEditTenantRequestVo.setToken(time);
                getData("tenant/editTenant", getNetWorkManager().editTenant(getParmasMap(mEditTenantRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                            UserDataBean userDataBean = userDataResponseVo.getData();
                            LoginUtil.saveUserData(userDataBean);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Tapping the avatar opens the photo source dialog, whose buttons call back into
     * onTakePhotoClick or onSelectFromalbum.
     */
    @OnClick(R.id.iv_user_icon)
    public void onViewClicked() {
        mImageSelectTools.show();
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

    /**
     * Saves the photo helper's state and mPath, because the camera and crop screens are separate
     * activities and this one may be recreated before their results return.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BGAPhotoHelper.onSaveInstanceState(mPhotoHelper, outState);
        outState.putString("cropPath", mPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BGAPhotoHelper.onRestoreInstanceState(mPhotoHelper, savedInstanceState);
        mPath = savedInstanceState.getString("cropPath");
    }

    /**
     * Needs storage permission. If it is missing, EasyPermissions asks for it and, once it is
     * granted, calls this method again through the annotation with the matching code.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Needs storage and camera permissions. If the camera intent cannot be started, a
     * not-supported message is shown instead.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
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

    /**
     * Routes results: a picked or taken photo goes to the crop screen, and a finished crop is
     * shown and uploaded. If building or starting the crop fails, the helper's temporary files are
     * deleted and a not-supported message is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // The gallery returns a content Uri, which the helper turns into a file path
                    // so getCropIntent can place the crop output next to it.
                    startActivityForResult(getCropIntent(mPhotoHelper.getFilePathFromUri(data.getData()), 500, 500), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The camera wrote into the helper's own file, so the path comes from the
                    // helper rather than from the result intent.
                    startActivityForResult(getCropIntent(mPhotoHelper.getCameraFilePath(), 500, 500), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                //当从裁剪中回来的时候
                ImgLoader.loadCircleImage(this, mIvUserIcon, mPath);
                // The upload starts only after a successful crop; the first returned object key
                // becomes the new head image.
                OssUploadManager ossUploadManager = new OssUploadManager();
                ossUploadManager.uploadSingleNotYaSuoPhoto(mPath, new OssUploadManager.OnUploadPhotoListListener() {
                    @Override
                    public void onUploadSucceed(ArrayList<String> objectKeys) {
                        requestEditUserHeadImg(objectKeys.get(0));
                    }
                });
            }
        } else {
            // A cancelled or failed crop removes both the camera file and the crop file; cancelled
            // picks or photos need no cleanup here.
            if (requestCode == REQUEST_CODE_CROP) {
                mPhotoHelper.deleteCameraFile();
                mPhotoHelper.deleteCropFile();
            }
        }
    }

    /**
     * Sends the uploaded object key as the new head image. On success the toast is posted to the
     * UI thread from a short-lived background thread.
     */
    private void requestEditUserHeadImg(String objectKey) {
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        EditUserHeadImgRequestVo editUserHeadImgRequestVo = new EditUserHeadImgRequestVo();
        editUserHeadImgRequestVo.setHeadImg(objectKey);
        iBasePresenter.requestData("user/editUserHeadImg", getNetWorkManager().editUserHeadImg(getParmasMap(editUserHeadImgRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.success(getString(R.string.user_head_xiugai_succeed));
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Forwards the result to EasyPermissions, which re-runs choosePhoto or takePhoto when their
     * annotation code matches and all requested permissions were granted. Any exception it throws
     * is only printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_change_mokuai, R.id.ll_shiming, R.id.ll_shanchanglingyu, R.id.ll_about_me, R.id.ll_zhuanyerenzhenghao, R.id.tv_niu_xueli, R.id.et_shiqu, R.id.et_zhanghuming, R.id.tv_xiangxi_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_zhanghuming:
                // The phone row acts only when it is empty: an empty row opens the bind-phone
                // screen with bind type 1, while a bound number makes the tap do nothing. The new
                // number comes back through a bindUserPhone event.
                String trim = et_zhanghuming.getText().toString().trim();
                if (!checkString(trim)) {
                    mCommonExtraData.setTitle("绑定手机号");
                    mCommonExtraData.setBindPhoneType(1);
                    JumpUtil.startChangePhoneNumberActivity(this, mCommonExtraData);
                }
                break;
            case R.id.ll_shiming:
                DialogUtil.showNoticeDialog(this, getString(R.string.shimingrenzheng_bunenggenggai));
                break;
            case R.id.ll_about_me:
                JumpUtil.startBossAboutMeActivity(this);
                break;
            case R.id.tv_xiangxi_address:
                //返回省\市\区\详细地址
                SelectPOIActivity.start(this, new MapCallback() {
                    @Override
                    public void onSuccess(PositionEntity positionEntity) {
                        // The map result overwrites province, city and area on the request but not
                        // country. A later onResume with a chosen region overwrites them again.
                        mEditTenantRequestVo.setProvince(positionEntity.province);
                        mEditTenantRequestVo.setCity(positionEntity.city);
                        mEditTenantRequestVo.setArea(positionEntity.area);
                        mEditTenantRequestVo.setAddress(positionEntity.address);
                        tv_xiangxi_address.setText(positionEntity.address);
                        // Coordinates are sent as text by concatenating them with an empty string.
                        mEditTenantRequestVo.setLatitude(positionEntity.latitue + "");
                        mEditTenantRequestVo.setLongitude(positionEntity.longitude + "");
                    }
                });
                break;
            case R.id.et_shiqu:
                // The region text here is refreshed only in onResume from the static fields, not
                // by this call.
                mCommonExtraData.setAddressType("country");
                JumpUtil.startSelectAllAddressActivity(this, mCommonExtraData);
                break;
            case R.id.ll_change_mokuai:
                DialogUtil.showNoticeDialog(this, getString(R.string.xuanzemokuai_bunenggenggai));
                break;
            case R.id.ll_shanchanglingyu:
                // Expertise depends on the module, so the picker opens only once a module name is
                // known from applyData or a code 1 event.
                if (checkString(mCommonExtraData.getModuleName())) {
                    JumpUtil.startShanChangLingYuActivity(this, mCommonExtraData);
                } else {
                    ToastUtil.tiShi(getString(R.string.xuanze_mokuai));
                }
                break;
            case R.id.tv_niu_xueli:
                // 学历列表尚未加载成功时不弹出选择框
                if (mEducations == null) {
                    break;
                }
                // The dialog captures this array, so the tapped index which maps straight to a
                // value; index 0 picks the first dictionary entry.
                final String[] strings = mEducations.toArray(new String[mEducations.size()]);
                DialogUtil.showSingleSelectDialog(this, "选择学历", strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEditTenantRequestVo.setEducation(strings[which]);//学历
                        tv_niu_xueli.setText(strings[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_zhuanyerenzhenghao:
                JumpUtil.startZhuanYeRenZhengActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Registering for EventBus is what lets onReceiveEvent get profile and phone-binding updates.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Profile events carry a UserInfoHuiXianBean whose code picks the field to update; a
     * bindUserPhone event with string data fills the phone row.
     */
    @Override
    public void onReceiveEvent(CommonEvent event) {
        if (event != null && event.getData() instanceof UserInfoHuiXianBean) {
            mUserInfoHuiXianBean = (UserInfoHuiXianBean) event.getData();
            if (checkObject(mUserInfoHuiXianBean)) {
                final int code = mUserInfoHuiXianBean.getCode();
                // Code 1 changes the module and clears the shown expertise, code 2 shows the real
                // name, code 3 sets expertise on both view and request, and code 4 sets the
                // certificate name and number. Other codes only keep the bean, which still enables
                // the expertise check in save.
                switch (code) {
                    case 1:
                        setText(tv_model_name, mUserInfoHuiXianBean.getModelName());
                        setText(tv_niu_lingyu, "");
                        // The new module id and name replace those from applyData, so save() sends
                        // this module and the expertise picker uses it.
                        mCommonExtraData.setDictNo(mUserInfoHuiXianBean.getDictNo());
                        mCommonExtraData.setModuleName(mUserInfoHuiXianBean.getModelName());
                        break;
                    case 2:
                        setText(tv_niu_name, mUserInfoHuiXianBean.getRealyName());
                        break;
                    case 3:
                        setText(tv_niu_lingyu, mUserInfoHuiXianBean.getLingyu());
                        mEditTenantRequestVo.setTerritory(mUserInfoHuiXianBean.getLingyu());
                        break;
                    case 4:
                        // The view shows name and number joined with no separator, while the
                        // request gets them as two fields. Example: name A and number 123 display
                        // as A123.
                        setText(tv_niu_renzhenghao, mUserInfoHuiXianBean.getZhengshuming() + mUserInfoHuiXianBean.getRenzhenghao());
                        mEditTenantRequestVo.setQualificationName(mUserInfoHuiXianBean.getZhengshuming());
                        mEditTenantRequestVo.setQualificationNum(mUserInfoHuiXianBean.getRenzhenghao());
                        break;
                    default:
                        break;
                }
            }
        } else if (CommonEvent.bindUserPhone == event.getCode() && event.getData() instanceof String) {
            String message = (String) event.getData();
            setText(et_zhanghuming, message);
        }
    }

    /**
     * 调用系统裁剪
     *
     * @param inputFilePath 待裁剪文件路径
     * @param width         裁剪宽度
     * @param height        裁剪高度
     */
    public Intent getCropIntent(String inputFilePath, int width, int height) throws IOException {
        // onActivityResult calls this with 500 and 500, which asks the system crop screen for a
        // square 500 by 500 JPEG: aspectX and aspectY give the ratio, and outputX and outputY give
        // the pixel size.
        final Intent intent = new Intent("com.android.camera.action.CROP");
        // Above API 23 the crop app is granted read and write access to the file Uri it is handed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(BGAPhotoHelper.createFileUri(new File(inputFilePath)), "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        // getCropFile also sets mPath, which the crop result branch later reads, so this call
        // links the crop output to the upload.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile(inputFilePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param inputFilePath 待裁剪文件路径
     */
    public File getCropFile(String inputFilePath) {
        // Places the output next to the input with a crop_ prefix. Example: /sdcard/pics/a.jpg
        // splits at its last slash into /sdcard/pics/ and a.jpg, giving /sdcard/pics/crop_a.jpg; a
        // path with no slash gives crop_ plus the whole name.
        final String filePath = inputFilePath.substring(0, inputFilePath.lastIndexOf("/") + 1);
        final String fileName = inputFilePath.substring(inputFilePath.lastIndexOf("/") + 1);
        mPath = filePath + "crop_" + fileName;
        return new File(mPath);
    }

}
