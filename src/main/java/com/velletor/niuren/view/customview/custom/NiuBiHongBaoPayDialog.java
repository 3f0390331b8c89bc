/*
 * A bottom dialog that lets the user pick a payment method and then asks the server for payment
 * parameters via "pay/log/getPayParams". The choice is kept as a number in payMethed: 1 for
 * ll_wechat, 2 for ll_alipay, 3 for ll_yuezhifu, 4 for ll_hongbaoyue, and 5 once setShopCardId is
 * called. Methods 3, 4 and 5 pass through a PayPasswordDialog before getPayment runs; methods 1
 * and 2 call it directly. A successful response either hands parameters to the WeChat or Alipay
 * helper, whose result comes back later as an EventBus event in onReceiveEvent, or shows success
 * straight away. mApplyPlatformGoodsRequestVo is the one request object that setShopCardId,
 * refreshUticket and the password callback fill before getPayment sends it.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.ApplyPlatformGoodsRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;

public class NiuBiHongBaoPayDialog extends BaseBottomDialog implements View.OnClickListener {

    private ImageView mIvWechat;
    private ImageView mIvAlipay;
    private ImageView iv_yuezhifu;
    private ImageView iv_gouwuka;
    private ImageView iv_hongbaoyue;
    private TextView tv_yue;//余额文本
    private TextView tv_gouwuka;//购物卡文本
    private TextView tv_hongbaoyue;//红包余额文本

    /**
     * Holds -1 until a method is chosen; the confirm button and getPayment both treat any value of
     * 0 or less as "nothing chosen". show() resets this to 1 every time the dialog opens.
     */
    private int payMethed = -1;
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();
    /**
     * The values given to setMoney. The ll_yuezhifu and ll_hongbaoyue rows refuse to be selected
     * while the matching value is below 100.
     */
    private int mMoney;
    private int mRedMoney;
    private Activity mActivity;
    /**
     * Filled from the last successful response and shown by showSuccess, including when the
     * success arrives later as an event.
     */
    private String mSuccessMsg;

    private OnSuccessListener mOnSuccessListener;
    private PayPasswordDialog mPayPasswordDialog;

    public NiuBiHongBaoPayDialog(@NonNull Activity context, OnSuccessListener onSuccessListener) {
        super(context);
        mActivity = context;
        mOnSuccessListener = onSuccessListener;
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {
        // Makes the three balance-style rows visible in the shared dialog_pay layout, so they can
        // be tapped and routed through onClick.
        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_gouwuka).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_hongbaoyue).setVisibility(View.VISIBLE);

        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        root.findViewById(R.id.ll_gouwuka).setOnClickListener(this);
        root.findViewById(R.id.ll_hongbaoyue).setOnClickListener(this);

        iv_gouwuka = root.findViewById(R.id.iv_gouwuka);
        tv_yue = root.findViewById(R.id.tv_yue);
        tv_gouwuka = root.findViewById(R.id.tv_gouwuka);

        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        mIvWechat = root.findViewById(R.id.iv_wechat);
        iv_yuezhifu = root.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = root.findViewById(R.id.iv_alipay);

        mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();

        // On success, the password dialog marks the request with setPayPwd and then submits it.
        // This is the only path to getPayment for methods 3, 4 and 5.
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void success() {
                mApplyPlatformGoodsRequestVo.setPayPwd();
                getPayment();
            }

            @Override
            public void onDismiss() {

            }
        });

        iv_hongbaoyue = root.findViewById(R.id.iv_hongbaoyue);
        tv_hongbaoyue = root.findViewById(R.id.tv_hongbaoyue);
    }

    /**
     * Writes to tv_yue and tv_hongbaoyue, so it only works after initThis has looked up those
     * views. The two values also gate the balance rows in onClick.
     */
    public void setMoney(int money, int redYue) {
        mMoney = money;
        tv_yue.setText("余额" + "(" + parsePrice(mMoney) + ")");
        mRedMoney = redYue;
        tv_hongbaoyue.setText("红包余额" + "(" + parsePrice(redYue) + ")");
    }


    public void refreshUticket() {
        // Skips the update when checkObject rejects the request object. Otherwise it refreshes the
        // uticket field on the request that will be sent next.
        if (checkObject(mApplyPlatformGoodsRequestVo)) {
            mApplyPlatformGoodsRequestVo.setUticket();
        }
    }

    @Override
    public void onClick(View v) {
        // Each selection row sets every radio image to yuan_kong, then sets its own to yuan_shi.
        // It also resets the tv_gouwuka text, because an earlier card choice wrote the card amount
        // there.
        switch (v.getId()) {
            case R.id.ll_alipay:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                iv_hongbaoyue.setImageResource(R.drawable.yuan_kong);
                payMethed = 2;
                tv_gouwuka.setText("购物卡");
                break;
            case R.id.ll_wechat:
                wechatPayStyle();
                break;
            // Despite its id, this button confirms the payment. The dialog closes once a method is
            // chosen; with none chosen it stays open after the hint.
            case R.id.tv_cancle:

                // Methods 3, 4 and 5 open the password dialog, and the request is sent from its
                // success callback. Methods 1 and 2 send the request at once. In both cases this
                // dialog then closes. Example: payMethed 4 shows the password dialog and dismisses
                // this one.
                if (payMethed > 0) {
                    if (3 == payMethed || 5 == payMethed || 4 == payMethed) {
                        mPayPasswordDialog.show(mActivity);
                    } else {
                        getPayment();
                    }
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                dismiss();
                break;
            case R.id.ll_hongbaoyue:
                // Example: with mRedMoney 99, a notice dialog appears and payMethed keeps its
                // earlier value. At 100 or more, the row is selected as method 4.
                if (mRedMoney < 100) {
                    DialogUtil.showNoticeDialog(mContext, "当前余额不足以支付，请更换支付方式");
                } else {

                    mIvWechat.setImageResource(R.drawable.yuan_kong);
                    mIvAlipay.setImageResource(R.drawable.yuan_kong);
                    iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                    iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                    iv_hongbaoyue.setImageResource(R.drawable.yuan_shi);
                    payMethed = 4;
                    tv_gouwuka.setText("购物卡");
                }

                break;
            case R.id.ll_yuezhifu:
                if (mMoney < 100) {
                    DialogUtil.showNoticeDialog(mContext, "当前余额不足以支付，请更换支付方式");
                } else {

                    mIvWechat.setImageResource(R.drawable.yuan_kong);
                    mIvAlipay.setImageResource(R.drawable.yuan_kong);
                    iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                    iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                    iv_hongbaoyue.setImageResource(R.drawable.yuan_kong);
                    payMethed = 3;
                    tv_gouwuka.setText("购物卡");
                }

                break;
            // This row does not select anything itself. It asks the listener to choose a card, and
            // the listener is expected to come back through setShopCardId, which sets method 5.
            case R.id.ll_gouwuka:
                if (checkObject(mOnSuccessListener)) {
                    mOnSuccessListener.onSelectGouWuKa();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The default selection, which show() applies each time the dialog opens.
     */
    private void wechatPayStyle() {

        mIvWechat.setImageResource(R.drawable.yuan_shi);
        mIvAlipay.setImageResource(R.drawable.yuan_kong);
        iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
        iv_gouwuka.setImageResource(R.drawable.yuan_kong);
        iv_hongbaoyue.setImageResource(R.drawable.yuan_kong);
        payMethed = 1;
        tv_gouwuka.setText("购物卡");
    }

    private void getPayment() {


        // Repeats the method check because the password callback can also reach this point. The
        // request always carries payType "6" together with the chosen method number.
        if (payMethed > 0) {
            mApplyPlatformGoodsRequestVo.setPayMethed("" + payMethed);
            mApplyPlatformGoodsRequestVo.setPayType(6 + "");
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理数据，请稍候");
            // The progress dialog cannot be cancelled, so it stays up until the response listener
            // dismisses it.
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("pay/log/getPayParams", NetworkManager.getInstance().getLogPayParams(iBasePresenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    horizontalProgressDialog.dismiss();
                    applyPlatformData(responseVo);
                }
            });
        } else {
            ToastUtil.tiShi(StringUtil.getString(R.string.qingxuanze_zhifufangshi_));
        }

    }

    /**
     * Unsuccessful responses, or a response with null data, are dropped without any message, and
     * the progress dialog has already closed by then.
     */
    private void applyPlatformData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            HongBaoPaymentResponseVo paymentResponseVo = (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
            if (data != null) {
                mSuccessMsg = data.getSuccessMsg();
                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                if (payParams != null) {
                    // Method 1 copies the server's WeChat fields into a WeiXinPay and starts the
                    // payment. Completion is then reported as a WeiXin event to onReceiveEvent.
                    if (1 == payMethed) {
                        WeiXinPay weiXinPay = new WeiXinPay();
                        weiXinPay.setNoncestr(payParams.getNonceStr());
                        weiXinPay.setAppId(payParams.getAppid());

                        weiXinPay.setPackage_value(payParams.getPackagestr());
                        weiXinPay.setSign(payParams.getPaySign());
                        weiXinPay.setPrepayid(payParams.getPrepayId());
                        weiXinPay.setTimestamp(payParams.getTimeStamp());
                        weiXinPay.setPartnerid(payParams.getPartnerkey());
                        WechatPayUtil.pay(weiXinPay);
                    } else {
                        // Any method other than 1 with non-null payParams goes to the Alipay
                        // helper. A "ALiPaySuccess" string event then triggers showSuccess.
                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                        aLiPayUtil.alipay(payParams.getAlipay(), mActivity);
                    }
                }
                // Methods 3, 4 and 5 are settled by the server request itself, so success is shown
                // right away, whether or not payParams was present.
                if (3 == payMethed) {
                    showSuccess();
                }
                if (4 == payMethed) {
                    showSuccess();
                }
                if (5 == payMethed) {
                    showSuccess();
                }

            }
        }

    }

    /**
     * Stores the card id on the request as payTypeId2, shows its price as a deduction in
     * tv_gouwuka, and selects method 5.
     */
    public void setShopCardId(int mShopCardId, int mCardPrice) {
        mApplyPlatformGoodsRequestVo.setPayTypeId2("" + mShopCardId);
        tv_gouwuka.setText("- ¥" + parsePriceNoYuan(mCardPrice));
        gouwukaSuccess();
    }

    private void gouwukaSuccess() {
        mIvWechat.setImageResource(R.drawable.yuan_kong);
        mIvAlipay.setImageResource(R.drawable.yuan_kong);
        iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
        iv_hongbaoyue.setImageResource(R.drawable.yuan_kong);
        iv_gouwuka.setImageResource(R.drawable.yuan_shi);
        payMethed = 5;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Events arrive because isRegisterEventBus returns true. Only a "ALiPaySuccess" string, or
        // a WeiXin event with type 3 and errCode 0, leads to showSuccess; anything else is
        // ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) data;
                if ("ALiPaySuccess".equals(eventMsg)) {
                    showSuccess();
                }
            } else if (data instanceof WeiXin) {
                WeiXin weiXin = (WeiXin) data;
                if (weiXin.getType() == 3 && weiXin.getErrCode() == 0) {
                    showSuccess();
                }
            }
        }
    }

    /**
     * The listener's onSuccess runs only after the user taps the confirm dialog, not when the
     * toast appears.
     */
    private void showSuccess() {

        ToastUtil.success(mSuccessMsg);
        DialogUtil.showConfirmDialog(mActivity, mSuccessMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (checkObject(mOnSuccessListener)) {
                    mOnSuccessListener.onSuccess();
                }
            }
        });
    }

    @Override
    public void show() {
        // Resets the selection to WeChat before showing, so a method chosen on an earlier opening
        // is not kept.
        wechatPayStyle();
        super.show();
    }

    public interface OnSuccessListener {
        void onSuccess();

        void onSelectGouWuKa();
    }
}
