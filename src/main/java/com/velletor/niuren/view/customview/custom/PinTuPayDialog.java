/*
 * A bottom-sheet dialog for paying for a purchase. It offers four ways to pay, each held as a code
 * in payMethed: WeChat (1), Alipay (2), balance (3) and shopping card (5). Tapping a row marks it
 * with a filled circle and blanks the others. The confirm button either asks for the pay password
 * first or calls getPayment at once. getPayment posts the shared mPaymentRequestVo to
 * "activity/pay/buyActivity". On success it broadcasts CommonEvents through EventUtil and, when
 * the server sends pay params, starts the WeChat or Alipay SDK. The shopping card is picked by the
 * host activity, which reports back through setShopCardId. initThis must run before setMoney or
 * setShopCardId, because both use the views and the request object it creates.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PinTuPaymentRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.main.activity.PinTuDaHuiActivity;

/**
 * 支付方式的dialog
 */

public class PinTuPayDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Radio indicators swapped between the yuan_shi (chosen) and yuan_kong (not chosen) drawables;
     * every selection path resets all four indicators so that only one shows as chosen.
     */
    private ImageView mIvAlipay;
    private ImageView mIvWechat;

    /**
     * Chosen method code, or -1 while none is chosen; the confirm button treats any value above 0
     * as a choice, and getPayment sends it as a string, e.g. 3 becomes "3".
     */
    private int payMethed = -1;
    private String mMoney;
    private TextView tv_yue;
    private ImageView iv_yuezhifu;
    private LinearLayout mLlJiFen;
    private ImageView iv_gouwuka;
    private TextView tv_gouwuka;
    /**
     * Kept as an Activity, apart from the base class context, because the password dialog and the
     * Alipay call both take an Activity.
     */
    private Activity mActivity;
    /**
     * One request object per initThis, reused for every attempt, so a shop card id or password
     * flag set earlier stays on it for later sends.
     */
    private PinTuPaymentRequestVo mPaymentRequestVo;
    private PayPasswordDialog mPayPasswordDialog;

    public PinTuPayDialog(@NonNull Activity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {
        // The balance and shopping card rows are made visible and clickable here, so this dialog
        // offers all four methods.
        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        root.findViewById(R.id.ll_gouwuka).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_gouwuka).setOnClickListener(this);
        iv_gouwuka = (ImageView) root.findViewById(R.id.iv_gouwuka);
        mLlJiFen = (LinearLayout) root.findViewById(R.id.ll_jifen);
        tv_yue = (TextView) root.findViewById(R.id.tv_yue);
        tv_gouwuka = (TextView) root.findViewById(R.id.tv_gouwuka);
        mLlJiFen.setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mIvWechat = (ImageView) root.findViewById(R.id.iv_wechat);
        iv_yuezhifu = (ImageView) root.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = (ImageView) root.findViewById(R.id.iv_alipay);
        // Created here rather than at field declaration, so setShopCardId and getPayment depend on
        // initThis having run.
        mPaymentRequestVo = new PinTuPaymentRequestVo();
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {

            @Override
            public void onDismiss() {

            }

            @Override
            public void success() {
                // The request is marked by setPayPwd and sent only after the password dialog
                // reports success; this is the path for balance and shopping card payments.
                mPaymentRequestVo.setPayPwd();
                getPayment();
            }
        });

    }

    /**
     * Only shows the given text in tv_yue, which initThis assigns; the value is not added to the
     * payment request.
     */
    public void setMoney(String money) {
        mMoney = money;
        tv_yue.setText(mMoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // Choosing Alipay resets the shopping card label to "购物卡", which overwrites the
                // deduction text that setShopCardId wrote; the shop card id stays on the request.
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                payMethed = 2;
                tv_gouwuka.setText("购物卡");
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                tv_gouwuka.setText("购物卡");
                break;
            // This button confirms the payment. Balance (3) and shopping card (5) ask for the
            // password first; other methods request at once. The dialog closes once a method is
            // chosen; after the "choose a method" toast it stays open.
            case R.id.tv_cancle:
                if (payMethed > 0) {
                    if (3 == payMethed || 5 == payMethed) {
                        mPayPasswordDialog.show(mActivity);
                    }else{
                        getPayment();
                    }
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                dismiss();
                break;
            case R.id.ll_yuezhifu:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                iv_gouwuka.setImageResource(R.drawable.yuan_kong);
                payMethed = 3;
                tv_gouwuka.setText("购物卡");

                break;
            case R.id.ll_gouwuka:
                ((PinTuDaHuiActivity) mContext).getGouWuKa();
                break;
            default:
                break;
        }
    }

    private void getPayment() {
        // Activity type is fixed at "1"; the method code is read at send time, so the last row
        // tapped wins.
        mPaymentRequestVo.setActivityType("1");
        mPaymentRequestVo.setPayMethed("" + payMethed);
        IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.requestData("activity/pay/buyActivity",
                NetworkManager.getInstance().buyActivity(presenter.getParmasMap(mPaymentRequestVo)),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Failed responses and responses without data fall through with no message
                        // to the user from this method.
                        if (responseVo.isSucceed()) {
                            HongBaoPaymentResponseVo paymentResponseVo = (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
                            HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
                            if (data != null) {
                                String successMsg = data.getSuccessMsg();
                                // Sent for every method as soon as data arrives; for WeChat and
                                // Alipay this happens before the external payment app has run.
                                sendSuccessMsg(successMsg);
                                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                                if (payParams != null) {
                                    // Any code other than 1 that comes back with pay params goes
                                    // to Alipay, so the branch relies on the server sending params
                                    // only for the two SDK methods.
                                    if (1 == payMethed) {
                                        WeiXinPay weiXinPay = new WeiXinPay();
                                        weiXinPay.setNoncestr(payParams.getNonceStr());
                                        weiXinPay.setAppId(payParams.getAppid());
                                        weiXinPay.setPackage_value(payParams.getPackagestr());
                                        weiXinPay.setSign(payParams.getPaySign());
                                        weiXinPay.setPrepayid(payParams.getPrepayId());
                                        weiXinPay.setTimestamp(payParams.getTimeStamp());
                                        // The WeChat partner id is filled from the response's
                                        // partnerkey field.
                                        weiXinPay.setPartnerid(payParams.getPartnerkey());
                                        WechatPayUtil.pay(weiXinPay);
                                    } else {
                                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                        aLiPayUtil.alipay(payParams.getAlipay(), mActivity);
                                    }
                                }
                                // Balance and shopping card results each add their own event after
                                // the generic SuccessMsg event, so listeners may receive two
                                // events for one payment.
                                if (3 == payMethed) {
                                    sendYuE();
                                }

                                if (5 == payMethed) {
                                    ToastUtil.success(data.getSuccessMsg());
                                    CommonEvent commonEvent = new CommonEvent();
                                    commonEvent.setData("GouWuKaSuccess");//返回成功消息
                                    EventUtil.sendEvent(commonEvent);//发送成功消息
                                }


                            }
                        }
                    }
                });
    }

    /**
     * Broadcasts the "YuESuccess" tag with no message text.
     */
    private void sendYuE() {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("YuESuccess");//余额支付成功消息
        EventUtil.sendEvent(commonEvent);//发送支付成功消息
    }

    /**
     * Broadcasts the "SuccessMsg" tag together with the server's text, which may be null if the
     * response carries none.
     */
    private void sendSuccessMsg(String successMsg) {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("SuccessMsg");//返回成功消息
        commonEvent.setMsg(successMsg);
        EventUtil.sendEvent(commonEvent);//发送支待成功消息
    }

    //设置购物卡ID
    public void setShopCardId(int mShopCardId, int mCardPrice) {
        // Stores the card id on the request and shows the deduction as "- ¥" followed by the
        // formatted price; for example, id 12 with price 500 sends "12" and shows
        // parsePriceNoYuan(500). It then selects code 5.
        mPaymentRequestVo.setShopCardId("" + mShopCardId);
        tv_gouwuka.setText("- \u00A5" + parsePriceNoYuan(mCardPrice));
        gouwukaSuccess();
    }

    //设置购物卡抵用成功
    private void gouwukaSuccess() {
        // Selects the shopping card the same way a row tap would, but leaves tv_gouwuka as set by
        // the caller.
        mIvWechat.setImageResource(R.drawable.yuan_kong);
        mIvAlipay.setImageResource(R.drawable.yuan_kong);
        iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
        iv_gouwuka.setImageResource(R.drawable.yuan_shi);
        payMethed = 5;
    }

}
