/*
 * Screen for applying to show a shop on a map. On start it loads the user's existing application,
 * then the store-type dictionary, and fills the form and the button state from the stored apply
 * state. Address and store type are picked through a map selection screen and a single-choice
 * dialog, and both write straight into one shared request object that submission later completes.
 * Submitting checks each field in turn, uploads only the photos not yet stored remotely (event-bus
 * progress events drive a horizontal dialog), then posts the application and finishes the screen
 * after success. In the approved state a separate action asks to leave the map and finishes the
 * screen when that request succeeds.
 */
package com.velletor.niuren.view.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.model.bean.entity.ProgressDataBean;
import com.velletor.niuren.model.bean.entity.ShopStoreEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.ApplyShopStoreRequestVo;
import com.velletor.niuren.model.network.request.client.GetDictListByNameRequestVo;
import com.velletor.niuren.model.network.response.GetDictListByNameVoResponse;
import com.velletor.niuren.model.network.response.ShopStoreResponseData;
import com.velletor.niuren.model.network.response.ShopStoreResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.toolinterface.MapCallback;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class DiMianDIanShenQingActivity extends BaseActivity {
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.tv_tuichu)
    TextView tv_tuichu;
    @BindView(R.id.spv_selecter)
    SelectPhotoView spv_selecter;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_pic_notice)
    TextView tv_pic_notice;
    @BindView(R.id.et_dianmian_content)
    ClearableEditText et_dianmian_content;
    @BindView(R.id.tv_dianmian_address)
    TextView tv_dianmian_address;
    @BindView(R.id.tv_dianmian_type)
    TextView tv_dianmian_type;
    @BindView(R.id.et_lianxifangshi)
    ClearableEditText et_lianxifangshi;
    @BindView(R.id.et_lianxiren)
    ClearableEditText et_lianxiren;
    @BindView(R.id.et_dianming)
    ClearableEditText et_dianming;
    @BindView(R.id.et_rangli)
    ClearableEditText et_rangli;
    /**
     * Display values of the store types. They are looked up by the same dialog index `which` as
     * the dictionary list below, so the two must stay index-aligned.
     */
    private String[] mDianMianTypeArray;
    private List<DictEntity> mGetDictListByNameResponseVoData;
    /**
     * Request built up across the whole screen: loaded application data, address picks, type picks
     * and the field values set during validation in applyShopStore.
     */
    private ApplyShopStoreRequestVo mApplyShopStoreRequestVo;
    /**
     * Gates all three click actions in onViewCLick. It is set to false only for apply state 1, and
     * starts as true so a user with no stored application can edit.
     */
    private boolean canEditContent = true;
    private ProgressDialog mHorizontalProgressDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_di_mian_dian_shen_qing;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "申请上地图");
        mApplyShopStoreRequestVo = new ApplyShopStoreRequestVo();
        // The photo selector accepts at most 9 images; its current list is what applyShopStore
        // validates and uploads.
        spv_selecter.setActivityAndMaxCount(this, 9);
        initProgressDialog();
        // The dictionary request is not started here. It is chained from the response of this
        // call.
        shopStoreApplyInfo();
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    private void shopStoreApplyInfo() {
        getData("shop/user/apply/shopStoreApplyInfo", getNetWorkManager().shopStoreApplyInfo(getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Runs on every response, before the data check, so the store-type list is fetched
                // even when there is no stored application.
                getDictListByName();
                ShopStoreResponseVo shopStoreResponseVo = (ShopStoreResponseVo) JsonUtil.response2Bean(responseVo, ShopStoreResponseVo.class);
                ShopStoreResponseData data = shopStoreResponseVo.getData();
                // With no data the form keeps its empty defaults and editing stays allowed.
                if (checkObject(data)) {
                    applyShopInfo(data);
                }
            }
        });
    }

    public void getDictListByName() {
        GetDictListByNameRequestVo requestVo = new GetDictListByNameRequestVo();
        requestVo.setDictName("shopStoreType");
        getData("system/getDictListByName", NetworkManager.getInstance().getDictListByName(getParmasMap(requestVo)), new ResponseListener() {

            @Override
            public void onResponse(ResponseVo responseVo) {
                GetDictListByNameVoResponse getDictListByNameResponseVo = (GetDictListByNameVoResponse) JsonUtil.response2Bean(responseVo, GetDictListByNameVoResponse.class);
                mGetDictListByNameResponseVoData = getDictListByNameResponseVo.getData();
                // A null or empty dictionary leaves mDianMianTypeArray null, which makes the
                // store-type click do nothing.
                if (null != mGetDictListByNameResponseVoData && mGetDictListByNameResponseVoData.size() > 0) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (DictEntity dictEntity : mGetDictListByNameResponseVoData) {
                        if (checkObject(dictEntity)) {
                            arrayList.add(dictEntity.getDictValue());
                        }
                    }
                    mDianMianTypeArray = arrayList.toArray(new String[mGetDictListByNameResponseVoData.size()]);
                }
            }
        });
    }

    /**
     * Preselected index for the type dialog. It persists between openings, so when the shown text
     * matches no entry the previous choice is preselected again.
     */
    private int mSelectPosition = 0;

    @OnClick({R.id.tv_dianmian_address, R.id.tv_dianmian_type, R.id.tv_apply})
    public void onViewCLick(View view) {
        switch (view.getId()) {
            case R.id.tv_dianmian_address:
                // Picking a location overwrites every location field of the request, including
                // coordinates turned into strings, and shows only the street address.
                if (canEditContent) {
                    SelectPOIActivity.start(this, new MapCallback() {
                        @Override
                        public void onSuccess(PositionEntity positionEntity) {
                            mApplyShopStoreRequestVo.setProvince(positionEntity.province);
                            mApplyShopStoreRequestVo.setCity(positionEntity.city);
                            mApplyShopStoreRequestVo.setArea(positionEntity.area);
                            mApplyShopStoreRequestVo.setAddress(positionEntity.address);
                            mApplyShopStoreRequestVo.setLatitude("" + positionEntity.latitue);
                            mApplyShopStoreRequestVo.setLongitude("" + positionEntity.longitude);
                            tv_dianmian_address.setText(positionEntity.address);
                        }
                    });
                }
                break;
            case R.id.tv_dianmian_type:
                if (canEditContent) {
                    // The dialog opens only once both the display array and the dictionary list
                    // have loaded.
                    if (checkObject(mDianMianTypeArray) && checkList(mGetDictListByNameResponseVoData)) {
                        String dianmian_type = tv_dianmian_type.getText().toString().trim();
                        if (checkString(dianmian_type)) {
                            // The loop keeps the last matching index. For example, if the field
                            // shows the value at index 2, the dialog opens with item 2 checked.
                            for (int i = 0; i < mDianMianTypeArray.length; i++) {
                                if (TextUtils.equals(dianmian_type, mDianMianTypeArray[i])) {
                                    mSelectPosition = i;
                                }
                            }
                        }
                        DialogUtil.showSingleSelectDialog(this, "选择店面类型", mDianMianTypeArray, mSelectPosition, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dictionary number is what gets sent as the type; the display
                                // value is kept alongside it as the type name.
                                mApplyShopStoreRequestVo.setStoreType(mGetDictListByNameResponseVoData.get(which).getDictNo());
                                mApplyShopStoreRequestVo.setStoreTypeName(mDianMianTypeArray[which]);
                                tv_dianmian_type.setText(mDianMianTypeArray[which]);
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_apply:
                if (canEditContent) {
                    DialogUtil.showConfirmDialog(this, "确定要申请显示到地图吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When ClickUtils.canClick() returns false, the confirmation is
                            // ignored and nothing is submitted.
                            if (!ClickUtils.canClick()) {
                                return;
                            }
                            applyShopStore();
                        }
                    });
                }
                break;
        }
    }

    private void applyShopInfo(ShopStoreResponseData data) {
        // The exit action is hidden first so that only apply state 2 below makes it visible again.
        tv_tuichu.setVisibility(View.INVISIBLE);
        setText(tv_pic_notice, data.getShopStoreRule());
        ShopStoreEntity shopStore = data.getShopStore();
        if (checkObject(shopStore)) {
            // An apply state other than 0 to 3 matches no case, so the button keeps its layout
            // text and editing stays as it was.
            switch (shopStore.getApplyState()) {
                case 0://0未申请 1申请完成待审核 2审核通过", 3审核不通过
                    setText(tv_apply, "立即申请");
                    setApplyEnable();
                    canEditContent = true;
                    break;
                case 1:
                    setText(tv_apply, "平台审核中");
                    // State 1 disables the input fields and the photo selector, and blocks every
                    // click action through canEditContent.
                    setApplyNotEnable();
                    canEditContent = false;
                    break;
                case 2:
                    setText(tv_apply, "重新编辑");
                    setApplyEnable();
                    canEditContent = true;
                    // Only the approved state offers the exit-from-map action, which is a separate
                    // confirmed request.
                    visible(tv_tuichu);
                    setOnClickListener(tv_tuichu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.showConfirmDialog(DiMianDIanShenQingActivity.this, "确定要退出地图吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(DiMianDIanShenQingActivity.this, "请稍候");
                                    horizontalProgressDialog.show();
                                    getData("shop/user/apply/exitShopStore", getNetWorkManager().exitShopStore(getParmasMap(new RequestVo())), new ResponseListener() {

                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            // The waiting dialog closes on any response; the
                                            // screen is finished only on success.
                                            horizontalProgressDialog.dismiss();
                                            if (responseVo.isSucceed()) {
                                                // The event named refreshDiMianDianMapActivity is
                                                // also sent after a successful application, so any
                                                // listener is notified both when a shop joins the
                                                // map and when it leaves it.
                                                EventUtil.sendEvent("refreshDiMianDianMapActivity");
                                                ToastUtil.success(responseVo.getMessage());
                                                finish();
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                    break;
                case 3:
                    setText(tv_apply, "重新申请");
                    setApplyEnable();
                    canEditContent = true;
                    break;
            }
            String authMsg = shopStore.getAuthMsg();
            setText(tv_msg, authMsg);
            // The message panel is shown only when the review message is non-empty.
            if (checkString(authMsg)) {
                visible(ll_msg);
            } else {
                gone(ll_msg);
            }
            // The rate is turned into text before it is checked, and the same text fills the
            // input.
            if (checkString("" + shopStore.getShopStoreRate())) {
                setText(et_rangli, "" + shopStore.getShopStoreRate());
            }
            setText(et_dianming, shopStore.getStoreName());
            spv_selecter.setData(shopStore.getImageList());
            setText(et_dianmian_content, shopStore.getStoreDesc());
            if (checkString(shopStore.getAddress())) {
                setText(tv_dianmian_address, shopStore.getAddress());
            }
            setText(tv_dianmian_type, shopStore.getStoreTypeName());
            // Type and location are copied into the request as well as shown on screen. This lets
            // a resubmission that does not re-pick them still send the stored values.
            mApplyShopStoreRequestVo.setStoreType(shopStore.getStoreType());
            mApplyShopStoreRequestVo.setStoreTypeName(shopStore.getStoreTypeName());
            setText(et_lianxiren, shopStore.getContactName());
            setText(et_lianxifangshi, shopStore.getContactMobile());
            mApplyShopStoreRequestVo.setProvince(shopStore.getProvince());
            mApplyShopStoreRequestVo.setCity(shopStore.getCity());
            mApplyShopStoreRequestVo.setArea(shopStore.getArea());
            mApplyShopStoreRequestVo.setAddress(shopStore.getAddress());
            mApplyShopStoreRequestVo.setLatitude("" + shopStore.getLatitude());
            mApplyShopStoreRequestVo.setLongitude("" + shopStore.getLongitude());
        }
    }

    private void initProgressDialog() {
        // Built once and reused for every upload. Its maximum is reset per submission and its
        // progress is set by onReceiveEvent.
        mHorizontalProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mHorizontalProgressDialog.setMessage(getString(R.string.zhengzainvli_shangchuan));
    }


    private void applyShopStore() {
        // Fields are checked in a fixed order and the first failure stops submission: rate, name,
        // contact, contact person, photos, description, address, type. Values already set on the
        // request stay there for the next attempt.
        String rangli = getTextViewText(et_rangli);
        if (!checkString(rangli)) {
            et_rangli.startShakeAnimation();
            // Clears any rate kept from an earlier attempt or from the loaded application.
            mApplyShopStoreRequestVo.setShopStoreRate("");
            ToastUtil.tiShi("请填写让利幅度");
            return;
        } else {
            int j = Integer.valueOf(rangli);
            // Accepts 10 to 50 inclusive. For example, "50" is stored, while "51" or "5" shows a
            // notice, resets the field to "20" and sends nothing.
            if (j < 10 || j > 50) {
                DialogUtil.showNoticeDialog(DiMianDIanShenQingActivity.this, "让利幅度请输入10% ~ 50%以内的数字");
                et_rangli.setText("20");
                return;
            }
            mApplyShopStoreRequestVo.setShopStoreRate(rangli);
        }
        String dianming = getTextViewText(et_dianming);
        if (!checkString(dianming)) {
            et_dianming.startShakeAnimation();
            ToastUtil.tiShi("请填写店名");
            return;
        } else {
            mApplyShopStoreRequestVo.setStoreName(dianming);
        }
        String lianxifangshi = getTextViewText(et_lianxifangshi);
        if (!checkString(lianxifangshi)) {
            et_lianxifangshi.startShakeAnimation();
            ToastUtil.tiShi("请填写联系方式");
            return;
        } else {
            mApplyShopStoreRequestVo.setContactMobile(lianxifangshi);
        }
        String lianxiren = getTextViewText(et_lianxiren);
        if (!checkString(lianxiren)) {
            et_lianxiren.startShakeAnimation();
            ToastUtil.tiShi("请填写联系人");
            return;
        } else {
            mApplyShopStoreRequestVo.setContactName(lianxiren);
        }
        if (!checkList(spv_selecter.getDatas())) {
            ToastUtil.tiShi("请上传店面图片");
            return;
        }
        String miaoshu = getTextViewText(et_dianmian_content);
        if (!checkString(miaoshu)) {
            et_dianmian_content.startShakeAnimation();
            ToastUtil.tiShi("请填写店面描述");
            return;
        } else {
            mApplyShopStoreRequestVo.setStoreDesc(miaoshu);
        }
        // Address and type are validated by the text shown on screen, while the values sent come
        // from the request fields filled by the pickers or by applyShopInfo.
        String address = getTextViewText(tv_dianmian_address);
        if (!checkString(address)) {
            ToastUtil.tiShi("请选择店面地址");
            return;
        }
        String type = getTextViewText(tv_dianmian_type);
        if (!checkString(type)) {
            ToastUtil.tiShi("请选择店面类型");
            return;
        }
        final OssUploadManager ossUploadManager = new OssUploadManager();
        final ArrayList<String> upLoadedPaths = new ArrayList<>();
        final ArrayList<String> notUpLoadedPaths = new ArrayList<>();
        // Paths containing the fixed storage prefix count as already uploaded and are kept as they
        // are; every other path goes to the upload.
        for (String photoPath : spv_selecter.getDatas()) {
            if (photoPath.contains("https://bucket.example/")) {
                upLoadedPaths.add(photoPath);
            } else {
                notUpLoadedPaths.add(photoPath);
            }
        }
        // The maximum equals the number of new uploads. For example, with 3 local photos, progress
        // events count toward 3 and the dialog closes when the count reaches 3.
        mHorizontalProgressDialog.setMax(notUpLoadedPaths.size());
        mHorizontalProgressDialog.show();
        ossUploadManager.uploadPhoto(notUpLoadedPaths, new OssUploadManager.OnUploadPhotoListListener() {
            @Override
            public void onUploadSucceed(final ArrayList<String> objectKeys) {
                // Kept remote paths come first and new keys follow. For example, [local A, remote
                // B] becomes [B, keyA].
                upLoadedPaths.addAll(objectKeys);
                mApplyShopStoreRequestVo.setApplyImageList(upLoadedPaths);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // UI操作
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // UI操作
                                mHorizontalProgressDialog.dismiss();
                                // Submission stops only when there were local photos and the
                                // upload returned no keys at all; a non-empty key list continues
                                // with what it holds.
                                if (checkList(notUpLoadedPaths) && !checkList(objectKeys)) {
                                    DialogUtil.showNoticeDialog(DiMianDIanShenQingActivity.this, "您上传的图片格式不支持，请更换图片再试");
                                    return;
                                }
                                //上传完成后提交申请
                                final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(DiMianDIanShenQingActivity.this, "正在申请中，请稍候");
                                // The waiting dialog cannot be cancelled, so it stays until the
                                // application response dismisses it.
                                horizontalProgressDialog.setCancelable(false);
                                horizontalProgressDialog.show();
                                IBasePresenter iBasePresenter = new IBasePresenter(DiMianDIanShenQingActivity.this);
                                iBasePresenter.requestData("shop/user/apply/applyShopStore", NetworkManager.getInstance().applyShopStore(iBasePresenter.getParmasMap(mApplyShopStoreRequestVo)), new ResponseListener() {

                                    @Override
                                    public void onResponse(ResponseVo responseVo) {
                                        dismissProgress();
                                        horizontalProgressDialog.dismiss();
                                        // On failure both dialogs close and the screen stays open
                                        // for another try; on success the screen finishes once the
                                        // notice is acknowledged.
                                        if (responseVo.isSucceed()) {
                                            EventUtil.sendEvent("refreshDiMianDianMapActivity");
                                            DialogUtil.showNoticeDialog(DiMianDIanShenQingActivity.this, responseVo.getMessage(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            });
                                        }
                                    }
                                });

                            }
                        });

                    }
                }).start();
            }
        }, 4, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 256 replaces the selector's data with the picked ImageFile
        // list, passed through a raw List cast.
        if (null != data && resultCode == RESULT_OK) {
            if (256 == requestCode) {
                ArrayList<ImageFile> imageFileList = data.getParcelableArrayListExtra("ResultPickImage");
                spv_selecter.setData((List) imageFileList);
            }
        }
    }

    /**
     * Changes only the button background; it does not re-enable the fields that setApplyNotEnable
     * turned off.
     */
    private void setApplyEnable() {
        tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_20);
    }

    private void setApplyNotEnable() {
        spv_selecter.unEnableEdit();
        et_dianmian_content.setEnabled(false);
        et_lianxifangshi.setEnabled(false);
        et_lianxiren.setEnabled(false);
        et_dianming.setEnabled(false);
        et_rangli.setEnabled(false);
        tv_apply.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_round20);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only ProgressDataBean payloads are handled, and each one sets the upload dialog's
        // progress directly rather than adding to it.
        if (checkObject(event) && checkObject(event.getData())) {
            if (event.getData() instanceof ProgressDataBean) {
                ProgressDataBean progressDataBean = (ProgressDataBean) event.getData();
                mHorizontalProgressDialog.setProgress(progressDataBean.getProgress());
                if (mHorizontalProgressDialog.getMax() == mHorizontalProgressDialog.getProgress()) {
                    mHorizontalProgressDialog.dismiss();
                }
            }
        }
    }
}
