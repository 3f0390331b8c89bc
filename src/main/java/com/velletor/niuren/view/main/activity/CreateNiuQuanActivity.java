/*
 * Collects a new group's fields into a CreateGroupRequestVo that the listeners fill in as the user
 * edits: title, introduction, one cover photo, a picked location, invite and private switches, and
 * an optional price with a 3, 6 or 12 month term. submit checks the form, uploads the photo with
 * OssUploadManager, then sends group/createGroup with the uploaded object key as the head image.
 * finish is overridden so that leaving asks for confirmation until fabuSucceed is set. The flag is
 * set after a successful create, after the error dialog is acknowledged, or after the user
 * confirms giving up.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.CreateGroupRequestVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateNiuQuanActivity extends BaseActivity {

    @BindView(R.id.et_quan_title) EditText et_quan_title;
    @BindView(R.id.spv_selecter) SelectPhotoView spv_selecter;
    @BindView(R.id.tv_jianjie) EditText tv_jianjie;
    @BindView(R.id.tv_quan_address) TextView tv_quan_address;
    @BindView(R.id.sw_set_default) Switch sw_set_default;
    @BindView(R.id.sw_set_jiami) Switch sw_set_jiami;
    @BindView(R.id.sw_set_shoufei) Switch sw_set_shoufei;
    @BindView(R.id.ll_shoufei) LinearLayout ll_shoufei;
    @BindView(R.id.et_price) EditText et_price;
    @BindView(R.id.rg_month) RadioGroup rg_month;
    /**
     * Filled bit by bit: the switches, the location picker and submit each set their own fields
     * before the create request reads it.
     */
    private CreateGroupRequestVo mCreateGroupRequestVo;
    /**
     * Mirrors the paid switch; when false, submit sends price and month as "0".
     */
    private boolean mShoufei;
    /**
     * Month term sent only for paid groups; starts at "3" and follows the radio group.
     */
    private String mGroupMonth="3";
    /**
     * Lets finish close the screen without the give-up confirmation.
     */
    private boolean fabuSucceed;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_create_niu_quan;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected void initThis() {
        mCreateGroupRequestVo = new CreateGroupRequestVo();
        TopUtil.setTitle(this, R.string.create_niuquan);
        // Limits the picker to one photo, which submit uploads as the head image.
        spv_selecter.setActivityAndMaxCount(this, 1);

        sw_set_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The invite default is sent as the string "1" or "0", while the private state is
                // an int.
                if (isChecked){
                    mCreateGroupRequestVo.setDefaultInviteState("1");
                }else{
                    mCreateGroupRequestVo.setDefaultInviteState("0");
                }
            }
        });

        sw_set_jiami.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mCreateGroupRequestVo.setPrivateState(1);
                }else{
                    mCreateGroupRequestVo.setPrivateState(0);
                }
            }
        });


        sw_set_shoufei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShoufei = isChecked;
                // The price row is visible only while the paid switch is on.
                if (mShoufei){
                    visible(ll_shoufei);
                }else{
                    gone(ll_shoufei);
                }
            }
        });

        rg_month.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_3:
                        mGroupMonth="3";
                        break;
                    case R.id.rb_6:
                        mGroupMonth="6";
                        break;
                    case R.id.rb_12:
                        mGroupMonth="12";
                        break;
                }
            }
        });
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    @OnClick({R.id.btn_submit})
    public void submit() {
        String title = et_quan_title.getText().toString().trim();
        String jianjie = tv_jianjie.getText().toString().trim();
        ArrayList<String> datas = spv_selecter.getDatas();
        // Title and introduction must be non-empty after trimming, and at least one photo must be
        // chosen.
        if (TextUtils.isEmpty(title)||TextUtils.isEmpty(jianjie)||datas.size()==0){
            DialogUtil.showNoticeDialog(CreateNiuQuanActivity.this, getString(R.string.niuquan_jianjie_queyibuke));
        }else{

            String address = mCreateGroupRequestVo.getAddress();
            String latitude = mCreateGroupRequestVo.getLatitude();
            String longitude = mCreateGroupRequestVo.getLongitude();
            // The location picker sets address, latitude and longitude together, so this check
            // fails until a location has been chosen.
            if (!checkString(address) || !checkString(latitude) || !checkString(longitude)) {
                ToastUtil.tiShi("没有定位到具体地址，请重新定位");
                return;
            }


            if (mShoufei){
                String price = et_price.getText().toString().trim();
                if (checkString(price)){
                    Float priceYuan;
                    // Text that doesn't parse is rejected with the same message as a non-positive
                    // price.
                    try {
                        priceYuan = Float.valueOf(price);
                    } catch (NumberFormatException e) {
                        ToastUtil.tiShi("请输入大于1元的价格");
                        return;
                    }
                    // Written as a negation so that NaN, which fails every comparison, is rejected
                    // too.
                    if (!(priceYuan>0)){
                        ToastUtil.tiShi("请输入大于1元的价格");
                        return;
                    }

                    // Converts yuan to an integer number of hundredths, rounded: 1.5 becomes 150
                    // and 1.13 becomes 113; 0.99 gives 99, which is rejected below.
                    int intPrice = Math.round(priceYuan * 100);
                    // A price that rounds below 100 hundredths, that is under 1 yuan, is rejected.
                    if (intPrice<100){
                        ToastUtil.tiShi("牛圈价格最少1元");
                        return;
                    }
                    // The price goes out as a string of hundredths, such as "150", together with
                    // the selected month term.
                    mCreateGroupRequestVo.setGroupPrice(""+intPrice);
                    mCreateGroupRequestVo.setGroupMonth(mGroupMonth);
                }else{
                    ToastUtil.tiShi("请输入大于1元的价格");
                    return;
                }
            }else{
                mCreateGroupRequestVo.setGroupPrice("0");
                mCreateGroupRequestVo.setGroupMonth("0");
            }

            // The progress dialog stays up across the upload and the create request and is
            // dismissed in the response handler.
            showProgress();
            OssUploadManager ossUploadManager = new OssUploadManager();
            ossUploadManager.uploadPhoto(datas, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    mCreateGroupRequestVo.setGroupName(title);
                    mCreateGroupRequestVo.setGroupContent(jianjie);
                    // Only the first key is used, matching the one-photo limit.
                    mCreateGroupRequestVo.setHeadImg(objectKeys.get(0));

                    // A presenter is built for this request on this activity, and its params map
                    // serialises the request object.
                    IBasePresenter presenter = new IBasePresenter(CreateNiuQuanActivity.this);
                    presenter.requestData("group/createGroup",NetworkManager.getInstance().createGroup(presenter.getParmasMap(mCreateGroupRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            dismissProgress();
                            if (responseVo.isSucceed()){
                                ToastUtil.success(responseVo.getMessage());
                                // The event asks the home group list to reload; fabuSucceed is set
                                // before finish so the confirmation is skipped.
                                EventUtil.sendEvent("refreshClientHomeQuanFragment");
                                fabuSucceed = true;
                                // A background thread posts one more dismissProgress to the UI
                                // thread; it doesn't hold back the finish below.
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
                                CreateNiuQuanActivity.this.finish();
                            }else{
                                // On failure the server message is shown, and acknowledging it
                                // closes the screen without the confirmation.
                                DialogUtil.showNoticeDialog(CreateNiuQuanActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        fabuSucceed = true;
                                        CreateNiuQuanActivity.this.finish();
                                    }
                                });
                            }
                        }
                    });

                }
            },5,"");
        }

    }

    @OnClick({R.id.tv_quan_address})
    public void setAddress(){
        selectPOI();
    }

    /**
     * EasyPermissions calls this method again once the permissions requested with this code are
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_GPS)
    public void selectPOI(){
        String[] perms = {Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            SelectPOIActivity.start(this, new MapCallback() {
                @Override
                public void onSuccess(PositionEntity positionEntity) {
                    // Coordinates are stored as strings; submit requires all three of these
                    // fields.
                    mCreateGroupRequestVo.setLatitude(""+positionEntity.latitue);
                    mCreateGroupRequestVo.setLongitude(""+positionEntity.longitude);
                    mCreateGroupRequestVo.setAddress(positionEntity.address);
                    setText(tv_quan_address, positionEntity.address);
                }
            });
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.kaiqi_dingwei_quanxian), REQUEST_CODE_PERMISSION_GPS, perms);
        }
    }


    private static final int REQUEST_CODE_PERMISSION_GPS = 1001;//定位权限

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Images picked for the photo selector come back under request code 256 in the
        // "ResultPickImage" extra and are passed on only when checkList accepts the list.
        if (256 == requestCode && resultCode == Activity.RESULT_OK) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (checkList(list)) {
                spv_selecter.setData((List) list);
            }
        }
    }


    @Override
    public void finish() {
        // Until fabuSucceed is set, closing asks for confirmation; confirming sets the flag and
        // calls finish again, which then closes the screen.
        if (fabuSucceed){
            super.finish();
        }else{
            DialogUtil.showConfirmDialog(CreateNiuQuanActivity.this, "确定要放弃创建吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fabuSucceed = true;
                    finish();
                }
            });
        }
    }
}
