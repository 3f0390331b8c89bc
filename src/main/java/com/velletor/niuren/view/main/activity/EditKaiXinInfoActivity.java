/*
 * Loads the signed-in user's friend profile from "user/friend/userFriendInfo", fills the bound
 * views with it, lets the user edit the values through text fields, dialogs and a date picker, and
 * submits the result to "user/editUser". initThis creates the shared EditKaiXinMapInfoRequestVo,
 * wires the listeners and then starts the profile load. Listeners, activity results, event-bus
 * messages and save() all write into that one request object, and upDateInfo sends it. Address
 * values arrive through the public static fields, which onResume reads and clears. The avatar goes
 * from pick (code 1024) to crop (code 3) to upload. finish() asks for confirmation until a save
 * succeeds or the user confirms.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.UserFriendEntity;
import com.velletor.niuren.model.bean.entity.UserInfoHuiXianBean;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.EditKaiXinMapInfoRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.NearbyFriendListResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Profile edit screen built on BaseActivity. It needs no presenter and no immersion bar, and it
 * subscribes to the event bus so it can receive upload progress and identity-verification results.
 */
public class EditKaiXinInfoActivity extends BaseActivity {
    /**
     * The four address parts are read and then reset by onResume. The shown code only ever assigns
     * them empty strings, so any non-empty value comes from code that writes these public statics
     * before this screen resumes.
     */
    public static String area;
    public static String city;
    public static String country;
    public static String province;
    @BindView(R.id.rb_male)
    RadioButton rb_male;
    @BindView(R.id.rb_famale)
    RadioButton rb_famale;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @BindView(R.id.et_age)
    ClearableEditText et_age;
    @BindView(R.id.et_work)
    ClearableEditText et_work;
    @BindView(R.id.et_shiqu)
    TextView et_shiqu;
    @BindView(R.id.et_zhanghuming)
    ClearableEditText et_zhanghuming;
    @BindView(R.id.et_wechat)
    ClearableEditText et_wechat;
    @BindView(R.id.et_hunyinzhuangkuang)
    TextView et_hunyinzhuangkuang;
    @BindView(R.id.et_youwuzinvv)
    TextView et_youwuzinvv;
    @BindView(R.id.et_xueli)
    TextView et_xueli;
    @BindView(R.id.et_hobby)
    TextView et_hobby;
    @BindView(R.id.et_chushengnianyue)
    TextView et_chushengnianyue;
    @BindView(R.id.et_shuxiang)
    TextView et_shuxiang;
    @BindView(R.id.et_xingzuo)
    TextView et_xingzuo;
    @BindView(R.id.et_zongjiaoxinyang)
    TextView et_zongjiaoxinyang;
    @BindView(R.id.et_shifoudusheng)
    TextView et_shifoudusheng;
    @BindView(R.id.et_biyeyuanxiao)
    ClearableEditText et_biyeyuanxiao;
    @BindView(R.id.et_nianxin)
    ClearableEditText et_nianxin;
    @BindView(R.id.et_goufangzhuangkuang)
    TextView et_goufangzhuangkuang;
    @BindView(R.id.et_gouchezhuangkuang)
    TextView et_gouchezhuangkuang;
    @BindView(R.id.et_shengao)
    ClearableEditText et_shengao;
    @BindView(R.id.et_tizhong)
    ClearableEditText et_tizhong;
    @BindView(R.id.tv_niu_name)
    TextView tv_niu_name;
    @BindView(R.id.sw_set_default)
    Switch sw_set_default;
    @BindView(R.id.et_xinyu)
    EditText et_xinyu;
    @BindView(R.id.et_ziwopingjia)
    EditText et_ziwopingjia;
    @BindView(R.id.et_lixiangduixiang)
    EditText et_lixiangduixiang;
    @BindView(R.id.spv_selecter)
    SelectPhotoView spv_selecter;
    /**
     * Holds the three body-measurement fields; the sex listener shows it only while rb_famale is
     * checked.
     */
    @BindView(R.id.ll_sanwei)
    LinearLayout ll_sanwei;
    @BindView(R.id.et_xiongwei)
    ClearableEditText et_xiongwei;
    @BindView(R.id.et_yaowei)
    ClearableEditText et_yaowei;
    @BindView(R.id.et_tunwei)
    ClearableEditText et_tunwei;
    @BindView(R.id.iv_user_icon)
    ImageView iv_user_icon;
    /**
     * Each field holds the last index chosen in its single-select dialog and is passed back in as
     * the preselected item. All start at 0, and userFriendInfo sets only the texts, not these
     * indexes.
     */
    private int mHunYinZhuangKuang;
    private int mYouWuZiNv;
    private int mXueLi;
    private int mShuXaing;
    private int mXingZuo;
    private int mGouFangZhuangKuang;
    private int mGouCheQingKuang;
    private int mZongJiaoXinYang;
    private int mShiFouDuSheng;
    /**
     * The one request object that every listener, upload callback and save() writes into. It is
     * created in initThis and sent as it stands by upDateInfo.
     */
    private EditKaiXinMapInfoRequestVo mEditKaiXinMapInfoRequestVo;
    /**
     * Holds the picked image path first. getCropFile then replaces it with the crop target, so
     * after the crop returns it names the cropped file.
     */
    private String mHeadIconPath;
    /**
     * Request code for the crop step. It is kept apart from 1024 (avatar pick) and 256 (photo
     * grid) so onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_CODE_CROP = 3;
    /**
     * Set to 1 from the server profile or from a verification event with code 2. save() accepts
     * the form only when the value is 1.
     */
    private int mAuthState;

    @Override
    protected int attachLayoutRes() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_edit_kaixin_info;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three of country, province and city must be non-empty, but area need not be. With
        // country "A", province "B", city "C" and an empty area, the text becomes "A B C " with a
        // trailing space.
        if (checkString(country) && checkString(province) && checkString(city)) {
            setText(et_shiqu, country + " " + province + " " + city + " " + area);
            // Guards the write in case the request object has not been created yet. The text view
            // is still updated either way.
            if (checkObject(mEditKaiXinMapInfoRequestVo)) {
                mEditKaiXinMapInfoRequestVo.setHomeAddress(country + " " + province + " " + city + " " + area);
            }
        }
        //用完后清空，避免重复使用
        country = "";
        province = "";
        city = "";
        area = "";
    }

    private int mAiHao;

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "完善信息");
        mEditKaiXinMapInfoRequestVo = new EditKaiXinMapInfoRequestVo();
        // Caps the photo grid at nine images, which is the upper end of the 4–9 photos that save()
        // asks for.
        spv_selecter.setActivityAndMaxCount(this, 9);
        // The toolbar's right-hand action is the only caller of save().
        TopUtil.setRightTitle(this, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Sex goes into the request as the string "0" or "1", and the measurement block is
                // shown only for "1". Any other checked id changes nothing.
                switch (checkedId) {
                    case R.id.rb_male:
                        gone(ll_sanwei);
                        mEditKaiXinMapInfoRequestVo.setSex("0");
                        break;
                    case R.id.rb_famale:
                        visible(ll_sanwei);
                        mEditKaiXinMapInfoRequestVo.setSex("1");
                        break;
                }
            }
        });
        // Fires only when the checked state actually changes, so setChecked(false) on a switch
        // that is already off leaves the request's deviation state unset.
        sw_set_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEditKaiXinMapInfoRequestVo.setDeviationState("1");
                } else {
                    mEditKaiXinMapInfoRequestVo.setDeviationState("0");
                }
                // Broadcasts a CommonEvent whose data is the string "userFriendInfo". This class's
                // own onReceiveEvent handles only ProgressDataBean and UserInfoHuiXianBean data,
                // so it ignores this event.
                CommonEvent commonEvent = new CommonEvent();
                commonEvent.setData("userFriendInfo");
                EventUtil.sendEvent(commonEvent);
            }
        });
        // The picker and the progress dialog are built before userFriendInfo starts, so clicks and
        // upload-progress events never find them null.
        initBirthday();
        initProgressDialog();
        userFriendInfo();
    }

    /**
     * Horizontal upload-progress dialog. save() sets its maximum to the number of local photos,
     * and onReceiveEvent advances and closes it.
     */
    private ProgressDialog mHorizontalProgressDialog;

    private void initProgressDialog() {
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
        // Not cancelable, so the user cannot leave the dialog while the photo upload and the
        // following submit are still running.
        mHorizontalProgressDialog.setCancelable(false);

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration lets onReceiveEvent get upload-progress beans and the identity-verification
        // result.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // The two branches are picked by the runtime type of event.getData(); data of any other
        // type, including the String this screen broadcasts, falls through with no effect.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof ProgressDataBean) {
            ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
            if (checkObject(progressDataBean)) {
                // Moves the bar to the reported value and dismisses it once progress equals the
                // maximum. For example, with three local photos the max is 3, and a report of 3
                // closes the dialog.
                mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                    mHorizontalProgressDialog.dismiss();
                }
            }
        } else if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof UserInfoHuiXianBean) {
            UserInfoHuiXianBean mUserInfoHuiXianBean = (UserInfoHuiXianBean) event.getData();
            if (checkObject(mUserInfoHuiXianBean)) {
                int code = mUserInfoHuiXianBean.getCode();
                // Only code 2 with a non-empty real name counts as verified. The name replaces the
                // prompt text, and mAuthState becomes 1 so save() passes its verification check.
                if (2 == code) {
                    String realyName = mUserInfoHuiXianBean.getRealyName();
                    if (checkString(realyName)) {
                        setText(tv_niu_name, realyName);
                        mAuthState = 1;
                    }
                }
            }
        }
    }

    private void initBirthday() {
        // Both the final selection and every scroll change write the formatted date, so the text
        // follows the wheels while the user is still scrolling.
        birthday = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                et_chushengnianyue.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        et_chushengnianyue.setText(getTime(date));
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    private TimePickerView birthday;

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats a date as year-month-day with zero-padded parts. For example, 3 May 1990 becomes
        // "1990-05-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick(R.id.iv_user_icon)
    public void onViewClicked() {
        // Opens the image picker with the camera allowed, one image at most and a folder list. The
        // result comes back under request code 1024.
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        intent.putExtra("isNeedFolderList", true);
        startActivityForResult(intent, 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK, so a cancelled pick or crop is ignored. Code 256 replaces
        // the photo grid's contents with the returned images.
        if (256 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            spv_selecter.setData((List) list);
        } else if (1024 == requestCode && resultCode == RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (checkList(list)) {
                // Only the first returned image is used, which matches the MaxNumber of 1 set in
                // onViewClicked.
                ImageFile imageFile = list.get(0);
                if (checkObject(imageFile)) {
                    mHeadIconPath = imageFile.getPath();
                    if (checkString(mHeadIconPath)) {
                        // getCropIntent declares IOException, and starting the crop activity can
                        // fail if no app handles the crop action. Either failure is printed and
                        // the avatar stays unchanged.
                        try {
                            // Building this intent calls getCropFile, which moves mHeadIconPath to
                            // the crop target before the crop starts, so the result branch below
                            // reads the cropped file.
                            startActivityForResult(getCropIntent(mHeadIconPath, 200, 200), REQUEST_CODE_CROP);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            // Shows the cropped image right away, but the request's head image changes only when
            // the upload callback runs. A save before then still uses the previously loaded head
            // image, or shows the avatar prompt if there is none.
            ImgLoader.loadCircleImage(this, iv_user_icon, mHeadIconPath);
            OssUploadManager ossUploadManager = new OssUploadManager();
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(mHeadIconPath);
            ossUploadManager.uploadPhoto(arrayList, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> strings) {
                    // Takes the first uploaded location, since exactly one path was queued.
                    mEditKaiXinMapInfoRequestVo.setHeadImg(strings.get(0));
                }
            }, 1, "");
        }
    }

    /**
     * Builds an intent for the system crop action with the aspect ratio and the output size both
     * set to width×height, so the 200, 200 call gives a square 200×200 JPEG. Because return-data
     * is false, the image is written to the "output" file and no bitmap comes back in the result.
     */
    public Intent getCropIntent(String path, int width, int height) throws IOException {
        Intent intent = new Intent("com.android.camera.action.CROP");// 打开系统自带的裁剪图片的intent
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Grants the app that handles the crop read and write access to the passed URI, on API
            // levels above M.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        final Uri imageUri = BGAPhotoHelper.createFileUri(new File(path));
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", true);// 在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("aspectX", width);// 裁剪 框比例
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);// 输出图片大小
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        // Calling getCropFile here has a side effect: it also rewrites mHeadIconPath.
        Uri uri = Uri.fromFile(getCropFile(path));
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        return intent;
    }

    public File getCropFile(String path) {
        String dirPath = path.substring(0, path.lastIndexOf("/") + 1);
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // Side effect: this overwrites mHeadIconPath with the crop target, so when the crop result
        // arrives the field points at the cropped file, not the picked one. For
        // "/sdcard/DCIM/a.jpg" it becomes "/sdcard/DCIM/crop_a.jpg". A path with no "/" gives
        // lastIndexOf -1, so dirPath is empty and the result is "crop_a.jpg".
        mHeadIconPath = dirPath + "crop_" + fileName;
        return new File(mHeadIconPath);
    }

    @OnClick({R.id.ll_shiqu, R.id.tv_niu_name, R.id.ll_hunyinzhuangkuang, R.id.ll_youwuzinvv, R.id.ll_xueli,
            R.id.ll_ziwopingjia, R.id.ll_lixiangduixiang, R.id.et_hobby, R.id.ll_chushengnianyue, R.id.ll_shuxiang, R.id.ll_xingzuo,
            R.id.ll_zongjiaoxinyang, R.id.ll_shifoudusheng, R.id.ll_biyeyuanxiao, R.id.ll_goufangzhuangkuang,
            R.id.ll_gouchezhuangkuang, R.id.et_shiqu})
    public void onViewClick(View view) {
        // Every case is keyed on a view id from the @OnClick list; an id with no case here does
        // nothing when clicked.
        switch (view.getId()) {
            case R.id.et_shiqu:
                // Marks the address flow to start at the country level. The chosen values come
                // back through the static address fields, which onResume reads.
                mCommonExtraData.setAddressType("country");
                JumpUtil.startSelectAllAddressActivity(this, mCommonExtraData);
                break;
            case R.id.tv_niu_name:
                // Opens identity verification. Its outcome comes back as a UserInfoHuiXianBean
                // event rather than as an activity result.
                JumpUtil.startWanShanZhenShiShenFenActivity(this);
                break;
            case R.id.ll_hunyinzhuangkuang:
                //婚姻状况
                DialogUtil.showSingleSelectDialog(this, "婚姻状况", Constants.hunYinZhuangKuang, mHunYinZhuangKuang, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHunYinZhuangKuang = which;
                        et_hunyinzhuangkuang.setText(Constants.hunYinZhuangKuang[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_youwuzinvv:
                //有无子女
                DialogUtil.showSingleSelectDialog(this, "有无子女", Constants.youWuZiNv, mYouWuZiNv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mYouWuZiNv = which;
                        et_youwuzinvv.setText(Constants.youWuZiNv[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_xueli:
                //学历
                DialogUtil.showSingleSelectDialog(this, "选择学历", Constants.xueli, mXueLi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mXueLi = which;
                        et_xueli.setText(Constants.xueli[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_ziwopingjia:
                //自我评价
                ToastUtil.success("自我评价");
                break;
            case R.id.ll_lixiangduixiang:
                //理想对象
                ToastUtil.success("理想对象");
                break;
            case R.id.et_hobby:
                //爱好
                DialogUtil.showMoreSelectDialog(this, "选择爱好", Constants.aihao, new DialogUtil.OnMoreSelectListener() {
                    @Override
                    public void onSelect(ArrayList<String> arrayList) {
                        String s = "";
                        for (String s1 : arrayList) {
                            s = s + s1;
                            s = s + ",";
                        }
                        et_hobby.setText(s);
                    }
                });
                break;
            case R.id.ll_chushengnianyue:
                //出生年月
                birthday.show();
                break;
            case R.id.ll_shuxiang:
                //属相
                DialogUtil.showSingleSelectDialog(this, "选择属相", Constants.shuXaing, mShuXaing, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mShuXaing = which;
                        et_shuxiang.setText(Constants.shuXaing[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_xingzuo:
                //星座
                DialogUtil.showSingleSelectDialog(this, "选择星座", Constants.xingZuo, mXingZuo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mXingZuo = which;
                        et_xingzuo.setText(Constants.xingZuo[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_zongjiaoxinyang:
                //宗教信仰
                DialogUtil.showSingleSelectDialog(this, "宗教信仰", Constants.zongJiaoXinYang, mZongJiaoXinYang, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mZongJiaoXinYang = which;
                        et_zongjiaoxinyang.setText(Constants.zongJiaoXinYang[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_shifoudusheng:
                //是否独生
                DialogUtil.showSingleSelectDialog(this, "是否独生", Constants.shiFouDuSheng, mShiFouDuSheng, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mShiFouDuSheng = which;
                        et_shifoudusheng.setText(Constants.shiFouDuSheng[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_biyeyuanxiao:
                //毕业院校
                ToastUtil.success("毕业院校");
                break;
            case R.id.ll_goufangzhuangkuang:
                DialogUtil.showSingleSelectDialog(this, "购房状况", Constants.gouFangZhuangKuang, mGouFangZhuangKuang, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mGouFangZhuangKuang = which;
                        et_goufangzhuangkuang.setText(Constants.gouFangZhuangKuang[which]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_gouchezhuangkuang:
                DialogUtil.showSingleSelectDialog(this, "购车状况", Constants.gouCheQingKuang, mGouCheQingKuang, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mGouCheQingKuang = which;
                        et_gouchezhuangkuang.setText(Constants.gouCheQingKuang[which]);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void userFriendInfo() {
        // The spinner is dismissed at the start of onResponse, before any parsing.
        showProgress();
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        // Loads the current profile with an empty SimpleRequestVo; the response is parsed as
        // NearbyFriendListResponseVo.
        iBasePresenter.requestData("user/friend/userFriendInfo", getNetWorkManager().userFriendInfo(getParmasMap(new SimpleRequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                dismissProgress();
                NearbyFriendListResponseVo friendListResponseVo
                        = (NearbyFriendListResponseVo)
                        JsonUtil.response2Bean(responseVo, NearbyFriendListResponseVo.class);
                NearbyFriendListResponseVo.DataBean data = friendListResponseVo.getData();
                if (checkObject(data)) {
                    UserDataBean friendUser = data.getFriendUser();
                    if (checkObject(friendUser)) {
                        loadCircleImage(iv_user_icon, friendUser.getHeadImg());
                        // Copies the existing head image into the request, so save() passes its
                        // avatar check without a new upload.
                        mEditKaiXinMapInfoRequestVo.setHeadImg(friendUser.getHeadImg());
                        setText(et_nick_name, friendUser.getNickName());
                        int sex = friendUser.getSex();
                        // Sex 1 checks rb_famale, and any other value checks rb_male. Through the
                        // sex listener this also writes sex "1" or "0" and sets the measurement
                        // block's visibility.
                        if (1 == sex) {
                            rb_famale.setChecked(true);
                        } else {
                            rb_male.setChecked(true);
                        }
                        // Concatenating with "" turns the value into text for the field.
                        setText(et_age, friendUser.getAge() + "");
                        setText(et_work, friendUser.getJob());
                        setText(et_zhanghuming, friendUser.getPhone());
                        setText(et_wechat, friendUser.getWechatId());
                        mAuthState = friendUser.getAuthState();
                        // States 1, 2 and 0 each set a different label. Any other value leaves
                        // tv_niu_name as the layout defines it, while mAuthState still keeps that
                        // value.
                        switch (mAuthState) {
                            case 1:
                                setText(tv_niu_name, friendUser.getRealName());
                                break;
                            case 2:
                                setText(tv_niu_name, R.string.weitongguo);
                                break;
                            case 0:
                                setText(tv_niu_name, "去认证");
                                break;
                        }
                        setText(et_xueli, friendUser.getEducation());
                        setText(et_hobby, friendUser.getHobby());
                        // Fills the photo grid with the stored image list. Entries starting with
                        // "http" are later kept without re-uploading.
                        spv_selecter.setData(friendUser.getFriendImgList());


                        UserFriendEntity userFriend = friendUser.getUserFriend();
                        if (checkObject(userFriend)) {
                            setText(et_shiqu, userFriend.getHomeAddress());
                            setText(et_chushengnianyue, userFriend.getBirthDate());
                            int deviationState = userFriend.getDeviationState();
                            // Deviation state 1 turns the switch on and anything else turns it
                            // off. The switch listener, and so the request update, runs only if
                            // this changes the current state.
                            if (1 == deviationState) {
                                sw_set_default.setChecked(true);
                            } else {
                                sw_set_default.setChecked(false);
                            }
                            int height = userFriend.getHeight();
                            // Each number is shown only when it is above zero, so missing values
                            // leave the field empty instead of showing "0". A double such as 65
                            // shows as "65.0".
                            if (height > 0) {
                                setText(et_shengao, height + "");
                            }
                            double waistCircle = userFriend.getWaistCircle();
                            if (waistCircle > 0) {
                                setText(et_yaowei, waistCircle + "");
                            }
                            double chestCircle = userFriend.getChestCircle();
                            if (chestCircle > 0) {
                                setText(et_xiongwei, chestCircle + "");
                            }

                            double buttockCircle = userFriend.getButtockCircle();
                            if (buttockCircle > 0) {
                                setText(et_tunwei, buttockCircle + "");
                            }
                            double weight = userFriend.getWeight();
                            if (weight > 0) {
                                setText(et_tizhong, weight + "");
                            }

                            //婚姻状况
                            setText(et_hunyinzhuangkuang, userFriend.getMarryState());
                            //有无子女
                            setText(et_youwuzinvv, userFriend.getChildrenState());
                            //最动心的那句话
                            setText(et_xinyu, userFriend.getMakeContent());
                            //自我评价
                            setText(et_ziwopingjia, userFriend.getMeContent());
                            //理想对象
                            setText(et_lixiangduixiang, userFriend.getIdealContent());
                            //属相
                            setText(et_shuxiang, userFriend.getZodiac());
                            //星座
                            setText(et_xingzuo, userFriend.getConstellation());
                            //宗教信仰
                            setText(et_zongjiaoxinyang, userFriend.getReligion());
                            //是否独生
                            setText(et_shifoudusheng, userFriend.getOnlyState());
                            //毕业院校
                            setText(et_biyeyuanxiao, userFriend.getSchool());
                            //年薪
                            setText(et_nianxin, userFriend.getYearPay() + "");
                            //购房状况
                            setText(et_goufangzhuangkuang, userFriend.getBuyHouseState());
                            //购车状况
                            setText(et_gouchezhuangkuang, userFriend.getBuyCarState());
                        }
                    }
                }
            }
        });
    }

    private void save() {
        // Validation goes in a fixed order. The first empty required value shows its own prompt
        // and stops, and each value that passes is written to the request before the next check,
        // so a failed attempt leaves the earlier values stored.
        if (checkString(mEditKaiXinMapInfoRequestVo.getHeadImg())) {
            String nickName = getEditTextText(et_nick_name);
            if (checkString(nickName)) {
                mEditKaiXinMapInfoRequestVo.setNickname(nickName);
                String age = getEditTextText(et_age);
                if (checkString(age)) {
                    mEditKaiXinMapInfoRequestVo.setAge(age);
                    String job = getEditTextText(et_work);
                    if (checkString(job)) {
                        mEditKaiXinMapInfoRequestVo.setJob(job);
                        // The address is checked only as text; its value reaches the request
                        // through onResume.
                        if (checkString(getTextViewText(et_shiqu))) {
                            String phone = getEditTextText(et_zhanghuming);
                            if (checkString(phone)) {
                                mEditKaiXinMapInfoRequestVo.setPhone(phone);
                                String wechat = getEditTextText(et_wechat);
                                if (checkString(wechat)) {
                                    mEditKaiXinMapInfoRequestVo.setWechatId(wechat);
                                    // Verification must have reached state 1, either from the
                                    // loaded profile or from a verification event. Otherwise the
                                    // user is prompted to verify and nothing later is checked.
                                    if (1 == mAuthState) {
                                        String shengao = getEditTextText(et_shengao);
                                        if (checkString(shengao)) {
                                            mEditKaiXinMapInfoRequestVo.setHeight(shengao);
                                            String tizhong = getEditTextText(et_tizhong);
                                            if (checkString(tizhong)) {
                                                mEditKaiXinMapInfoRequestVo.setWeight(tizhong);
                                                String hunyin = getTextViewText(et_hunyinzhuangkuang);
                                                if (checkString(hunyin)) {
                                                    mEditKaiXinMapInfoRequestVo.setMarryState(hunyin);
                                                    String childrenState = getTextViewText(et_youwuzinvv);
                                                    if (checkString(childrenState)) {
                                                        mEditKaiXinMapInfoRequestVo.setChildrenState(childrenState);
                                                        String education = getTextViewText(et_xueli);
                                                        if (checkString(education)) {
                                                            mEditKaiXinMapInfoRequestVo.setEducation(education);
                                                            String makeContent = getTextViewText(et_xinyu);
                                                            if (checkString(makeContent)) {
                                                                mEditKaiXinMapInfoRequestVo.setMakeContent(makeContent);
                                                                String meContent = getTextViewText(et_ziwopingjia);
                                                                if (checkString(meContent)) {
                                                                    mEditKaiXinMapInfoRequestVo.setMeContent(meContent);
                                                                    String idealContent = getTextViewText(et_lixiangduixiang);
                                                                    if (checkString(idealContent)) {
                                                                        mEditKaiXinMapInfoRequestVo.setIdealContent(idealContent);
                                                                        // The three measurements are optional; an empty
                                                                        // field is sent as "0".
                                                                        String xiongwei = getEditTextText(et_xiongwei);
                                                                        if (checkString(xiongwei)) {
                                                                            mEditKaiXinMapInfoRequestVo.setChestCircle(xiongwei);
                                                                        }else{
                                                                            mEditKaiXinMapInfoRequestVo.setChestCircle("0");
                                                                        }
                                                                        String yaowei = getEditTextText(et_yaowei);
                                                                        if (checkString(yaowei)) {
                                                                            mEditKaiXinMapInfoRequestVo.setWaistCircle(yaowei);
                                                                        }else{
                                                                            mEditKaiXinMapInfoRequestVo.setWaistCircle("0");
                                                                        }
                                                                        String tunwei = getEditTextText(et_tunwei);
                                                                        if (checkString(tunwei)) {
                                                                            mEditKaiXinMapInfoRequestVo.setButtockCircle(tunwei);
                                                                        }else{
                                                                            mEditKaiXinMapInfoRequestVo.setButtockCircle("0");
                                                                        }
                                                                        // The remaining fields are copied without checks, so
                                                                        // empty texts are sent as empty strings.
                                                                        mEditKaiXinMapInfoRequestVo.setHobby(getTextViewText(et_hobby));
                                                                        mEditKaiXinMapInfoRequestVo.setBirthDate(getTextViewText(et_chushengnianyue));
                                                                        mEditKaiXinMapInfoRequestVo.setZodiac(getTextViewText(et_shuxiang));
                                                                        mEditKaiXinMapInfoRequestVo.setConstellation(getTextViewText(et_xingzuo));
                                                                        mEditKaiXinMapInfoRequestVo.setReligion(getTextViewText(et_zongjiaoxinyang));
                                                                        mEditKaiXinMapInfoRequestVo.setOnlyState(getTextViewText(et_shifoudusheng));
                                                                        mEditKaiXinMapInfoRequestVo.setSchool(getTextViewText(et_biyeyuanxiao));
                                                                        mEditKaiXinMapInfoRequestVo.setYearPay(getTextViewText(et_nianxin));
                                                                        mEditKaiXinMapInfoRequestVo.setBuyHouseState(getTextViewText(et_goufangzhuangkuang));
                                                                        mEditKaiXinMapInfoRequestVo.setBuyCarState(getTextViewText(et_gouchezhuangkuang));

                                                                        ArrayList<String> mUpLoadPhotoPaths = spv_selecter.getDatas();
                                                                        // Needs at least four photos. Together with the
                                                                        // grid's cap of nine, this gives the 4–9 range in
                                                                        // the prompt below.
                                                                        if (checkList(mUpLoadPhotoPaths) && mUpLoadPhotoPaths.size() > 3) { //如果图片大于三张，调用上传
                                                                            //网络图片直接保存到集合里，本地图片先上传到OSS，再调用服务端接口
                                                                            ArrayList<String> needUpList = new ArrayList<>();
                                                                            ArrayList<String> notNeedUpList = new ArrayList<>();
                                                                            for (String mUpLoadPhotoPath : mUpLoadPhotoPaths) {
                                                                                if (mUpLoadPhotoPath.startsWith("http")) {
                                                                                    notNeedUpList.add(mUpLoadPhotoPath);
                                                                                } else {
                                                                                    needUpList.add(mUpLoadPhotoPath);
                                                                                }
                                                                            }
                                                                            //有本地图片时先上传，否则都是网络图片，直接提交
                                                                            if (needUpList.size() > 0) {
                                                                                // The bar's maximum is set to the number of local
                                                                                // photos, so a progress report equal to that count
                                                                                // closes it.
                                                                                mHorizontalProgressDialog.setMax(needUpList.size());
                                                                                mHorizontalProgressDialog.show();
                                                                                OssUploadManager ossUploadManager = new OssUploadManager();
                                                                                ossUploadManager.uploadPhoto(needUpList, new OssUploadManager.OnUploadPhotoListListener() {
                                                                                    @Override
                                                                                    public void onUploadSucceed(ArrayList<String> strings) {
                                                                                        notNeedUpList.addAll(strings);
                                                                                        mEditKaiXinMapInfoRequestVo.setFriendImgList(notNeedUpList);
                                                                                        upDateInfo();
                                                                                    }
                                                                                }, 3, "");
                                                                            } else {
                                                                                mEditKaiXinMapInfoRequestVo.setFriendImgList(notNeedUpList);
                                                                                // Only this path shows the generic spinner; the
                                                                                // upload path above shows the horizontal dialog
                                                                                // instead.
                                                                                showProgress();
                                                                                upDateInfo();
                                                                            }
                                                                        } else {
                                                                            ToastUtil.tiShi("请上传4-9张个人介绍图片");
                                                                        }
                                                                    } else {
                                                                        ToastUtil.tiShi("请填写理想对象");
                                                                    }
                                                                } else {
                                                                    ToastUtil.tiShi("请填写介绍");
                                                                }
                                                            } else {
                                                                ToastUtil.tiShi("请填写宣言");
                                                            }
                                                        } else {
                                                            ToastUtil.tiShi("请选择学历");
                                                        }
                                                    } else {
                                                        ToastUtil.tiShi("请选择有无子女");
                                                    }
                                                } else {
                                                    ToastUtil.tiShi("请选择婚姻状况");
                                                }
                                            } else {
                                                ToastUtil.tiShi("请填写体重");
                                            }
                                        } else {
                                            ToastUtil.tiShi("请填写身高");
                                        }
                                    } else {
                                        ToastUtil.tiShi("请进行实名认证");
                                    }
                                } else {
                                    ToastUtil.tiShi("请填写微信号");
                                }
                            } else {
                                ToastUtil.tiShi("请填写手机号");
                            }
                        } else {
                            ToastUtil.tiShi("请选择常驻地");
                        }
                    } else {
                        ToastUtil.tiShi("请填写职业");
                    }
                } else {
                    ToastUtil.tiShi("请填写年龄");
                }
            } else {
                ToastUtil.tiShi("请填写昵称");
            }
        } else {
            ToastUtil.tiShi("请选择头像");
        }
    }

    private void upDateInfo() {
        // Sends the whole request object as built so far. Only a succeeded response is acted on;
        // any other response leaves the screen open.
        IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.requestData("user/editUser", getNetWorkManager().editUser(getParmasMap(mEditKaiXinMapInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    // The UI work is posted to the main thread, whatever thread delivers the
                    // response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is set before finish() so the overridden finish() closes
                            // straight away instead of asking for confirmation.
                            fabuSucceed = true;
                            ToastUtil.success(responseVo.getMessage());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * Becomes true after a successful submit or a confirmed discard; while false, finish() asks
     * for confirmation.
     */
    private boolean fabuSucceed;

    @Override
    public void finish() {
        if (fabuSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.queding_fangqi_fabuma), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the flag first, so the repeated finish() call takes the super.finish()
                    // branch instead of opening the dialog again.
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }
}
