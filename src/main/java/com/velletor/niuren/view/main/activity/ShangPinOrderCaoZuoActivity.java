/*
 * Runs one order action chosen by the business type. initThis shapes the form, and the confirm
 * button runs checkInput, which copies the inputs into the shared request object.
 * uploadPhotoAndSubmit then uploads any picked photos and hands their keys to submit. submit first
 * fetches a timestamp for the token, then picks the route and network call for the same business
 * type and passes the reply to applyResponseData. The business type drives three switches, so a
 * new action needs a case in each.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.OrderCaoZuoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 商品订单操作：businessType 选操作（拒绝订单、发货、拒绝/同意退货、申请退货、立即退货、买家或卖家
 * 申请平台介入），成功后发 "ShangPinDingDanCaoZuo" 事件（code 为列表位置 dictNo，data 为新的订单）
 * 让订单列表替换那一行。视图由 ShangPinOrderCaoZuoActivity_ViewBinding 绑定。
 */
public class ShangPinOrderCaoZuoActivity extends BaseActivity {

    LinearLayout ll_liyou_layout;
    TextView tv_liyou_title;
    EditText et_liyou_text;
    LinearLayout ll_wuliu_layout;
    EditText et_wuliugongsi;
    EditText et_wuliudanhao;
    LinearLayout ll_img_layout;
    SelectPhotoView mSnplMomentAddPhotos;
    TextView tv_sure;
    LinearLayout ll_tuihuo_info;
    EditText et_tuihuo_lianxiren;
    EditText et_tuihuo_lianxi;

    /**
     * One request object is filled step by step across checkInput, the photo upload and submit. It
     * is never reset, so fields set on an earlier failed attempt stay set.
     */
    private OrderCaoZuoRequestVo mOrderCaoZuoRequestVo = new OrderCaoZuoRequestVo();
    /**
     * Read once in initThis. The string values matched in initThis, checkInput and submit must
     * agree; an unmatched value leaves the form bare and falls to the user platform route on
     * submit.
     */
    private String mBusinessType;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shang_pin_order_cao_zuo;
    }

    @Override
    protected void initThis() {
        // A null business type would make each String switch in this class throw a
        // NullPointerException, so the extras must carry one.
        mBusinessType = mCommonExtraData.getBusinessType();
        mOrderCaoZuoRequestVo.setOrderId(mCommonExtraData.getOrderId());
        // Each case sets the title and, where the action needs it, shows the reason box, the photo
        // grid, the express fields or the return-contact fields. agreeApply reuses the reason box
        // for the return address.
        switch (mBusinessType) {
            case "refuseOrder":
                initStyle("拒绝订单", "拒绝理由", "填写拒绝理由", false);
                break;
            case "sendGoods":
                initStyle("立即发货", null, null, false);
                visible(ll_wuliu_layout);
                break;
            case "refuseApply":
                initStyle("拒绝退货", "拒绝理由", "填写拒绝理由", true);
                break;
            case "agreeApply":
                initStyle("同意退货", "退货收件地址", "填写退货收件地址", false);
                visible(ll_tuihuo_info);
                break;
            case "applyReturn":
                initStyle("申请退货", "申请理由", "填写申请理由", true);
                break;
            case "sendReturnGoods":
                initStyle("立即退货", null, null, false);
                visible(ll_wuliu_layout);
                break;
            case "applyPlatform":
            case "applyPlatformTenant":
                initStyle("申请平台介入", "申请理由", "填写申请平台介入的理由", true);
                break;
            default:
                break;
        }
    }

    /**
     * The title is used three times: as the page title, as the confirm button text and in the
     * dialog question, e.g. 确定要拒绝订单吗？. A null liyouTitle means the reason block is not made
     * visible, and isNeedPhoto enables a grid of at most 9 photos.
     */
    private void initStyle(final String title, String liyouTitle, String liyouHint, boolean isNeedPhoto) {
        TopUtil.setTitle(this, title);
        if (liyouTitle != null) {
            visible(ll_liyou_layout);
            setText(tv_liyou_title, liyouTitle);
            et_liyou_text.setHint(liyouHint);
        }
        if (isNeedPhoto) {
            visible(ll_img_layout);
            mSnplMomentAddPhotos.setActivityAndMaxCount(this, 9);
        }
        setText(tv_sure, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click guard runs first, so a fast repeat tap is dropped before validation.
                // checkInput both validates and writes the request fields, so the dialog only
                // opens once the request is filled.
                if (ClickUtils.canClickNoToast() && checkInput()) {
                    DialogUtil.showConfirmDialog(ShangPinOrderCaoZuoActivity.this, "确定要" + title + "吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadPhotoAndSubmit();
                        }
                    });
                }
            }
        });
    }

    /**
     * 检查并填入本次操作要提交的内容，缺少时提示并返回 false
     */
    private boolean checkInput() {
        // Read up front because agreeApply and the default branch both use it; agreeApply treats
        // it as the return address.
        String liyou = getEditTextText(et_liyou_text);
        switch (mBusinessType) {
            case "sendGoods":
            case "sendReturnGoods":
                if (!checkString(getEditTextText(et_wuliugongsi)) || !checkString(getEditTextText(et_wuliudanhao))) {
                    ToastUtil.tiShi("请填写物流公司和物流单号");
                    return false;
                }
                mOrderCaoZuoRequestVo.setExpressCompany(getEditTextText(et_wuliugongsi));
                mOrderCaoZuoRequestVo.setExpressNo(getEditTextText(et_wuliudanhao));
                return true;
            // Checks run in the order contact name, phone, address, so only the first missing
            // field is reported.
            case "agreeApply":
                if (!checkString(getEditTextText(et_tuihuo_lianxiren))) {
                    ToastUtil.tiShi("请填写联系人");
                    return false;
                } else if (!checkString(getEditTextText(et_tuihuo_lianxi))) {
                    ToastUtil.tiShi("请填写联系方式");
                    return false;
                } else if (!checkString(liyou)) {
                    ToastUtil.tiShi("请填写退货地址");
                    return false;
                }
                mOrderCaoZuoRequestVo.setBackContactsName(getEditTextText(et_tuihuo_lianxiren));
                mOrderCaoZuoRequestVo.setBackContactsPhone(getEditTextText(et_tuihuo_lianxi));
                mOrderCaoZuoRequestVo.setBackAddress(liyou);
                return true;
            default:
                // The toast is built from the box hint, so the hint 填写拒绝理由 gives 请填写拒绝理由. This
                // branch serves refuseOrder, refuseApply, applyReturn, both platform cases and any
                // unmatched type.
                if (!checkString(liyou)) {
                    ToastUtil.tiShi("请" + et_liyou_text.getHint());
                    return false;
                }
                // The same text goes into both the refuse field and the apply field, so one
                // request object fits refusal and application routes alike.
                mOrderCaoZuoRequestVo.setRefuseContent(liyou);
                mOrderCaoZuoRequestVo.setApplyContent(liyou);
                return true;
        }
    }

    private void uploadPhotoAndSubmit() {
        ArrayList<String> photoPaths = mSnplMomentAddPhotos.getDatas();
        // Photos are uploaded only when the photo grid is on screen and checkList accepts the
        // paths. Otherwise the request is sent without this call setting an image list.
        if (ll_img_layout.isShown() && checkList(photoPaths)) {
            new OssUploadManager().uploadPhoto(photoPaths, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    // The same object keys fill both image lists, just as the reason text fills
                    // both content fields.
                    mOrderCaoZuoRequestVo.setApplyImgList(objectKeys);
                    mOrderCaoZuoRequestVo.setRefuseImgList(objectKeys);
                    // submit is posted to the UI thread, so it runs there whichever thread
                    // delivers the upload callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    });
                }
            }, 4, "");
        } else {
            submit();
        }
    }

    private void submit() {
        // The timestamp arrives asynchronously and becomes the token before any parameter map is
        // built, so every route's map includes it.
        getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                mOrderCaoZuoRequestVo.setToken(time);
                String route;
                Observable observable;
                // Each route string must stay paired with its network call. applyPlatform has no
                // case of its own and reaches the user platform route through default;
                // applyPlatformTenant takes the tenant route.
                switch (mBusinessType) {
                    case "refuseOrder":
                        route = "shop/order/tenant/refuseOrder";
                        observable = getNetWorkManager().refuseOrder(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "sendGoods":
                        route = "shop/order/tenant/sendGoods";
                        observable = getNetWorkManager().sendGoods(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "refuseApply":
                        route = "shop/order/tenant/refuseApply";
                        observable = getNetWorkManager().refuseApply(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "agreeApply":
                        route = "shop/order/tenant/agreeApply";
                        observable = getNetWorkManager().agreeApply(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "applyReturn":
                        route = "shop/order/user/applyReturn";
                        observable = getNetWorkManager().applyReturn(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "sendReturnGoods":
                        route = "shop/order/user/sendReturnGoods";
                        observable = getNetWorkManager().sendReturnGoods(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    case "applyPlatformTenant":
                        route = "shop/order/tenant/applyPlatform";
                        observable = getNetWorkManager().applyPlatformTenant(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                    default:
                        route = "shop/order/user/applyPlatform";
                        observable = getNetWorkManager().applyPlatformUser(getParmasMap(mOrderCaoZuoRequestVo));
                        break;
                }
                getData(route, observable, new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        applyResponseData(responseVo);
                    }
                });
            }
        });
    }

    private void applyResponseData(ResponseVo responseVo) {
        // On success the page closes even when the reply holds no order and no event is sent. On
        // failure the message is shown and the page stays open with its inputs, so the user can
        // retry.
        if (responseVo.isSucceed()) {
            ToastUtil.success(responseVo.getMessage());
            SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
            if (checkObject(simpleResponseVo) && checkObject(simpleResponseVo.getData())) {
                ShopOrderEntity order = simpleResponseVo.getData().getOrder();
                if (checkObject(order)) {
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setMsg("ShangPinDingDanCaoZuo");
                    commonEvent.setCode(mCommonExtraData.getDictNo());
                    commonEvent.setData(order);
                    EventUtil.sendEvent(commonEvent);
                }
            }
            finish();
        } else {
            ToastUtil.tiShi(responseVo.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 256 with RESULT_OK and non-null data is taken. The images
        // under ResultPickImage then replace the photo grid's data.
        if (data != null && resultCode == Activity.RESULT_OK && 256 == requestCode) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            mSnplMomentAddPhotos.setData((List) list);
        }
    }
}
