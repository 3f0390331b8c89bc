/*
 * Bottom payment dialog for a shop order that lets the user pick WeChat (1), Alipay (2) or balance
 * (3), optionally toggle coin use, then asks the server for pay parameters and hands them to the
 * matching pay helper. initThis binds the views and builds the shared PaymentRequestVo and the
 * password dialog. setOrderData uses those views, so it needs initThis to have run first.
 * setShopCardId has to come before show, which reads it. Tapping tv_cancle with a method chosen
 * starts getPayment, either directly or, for balance, through the password dialog, and then closes
 * this dialog.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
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
import com.velletor.niuren.model.network.request.client.PaymentRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;

public class PayShangPinDialog extends BaseBottomDialog implements View.OnClickListener {

    private Activity mActivity;
    private LinearLayout mLlJiFen;
    private ImageView mIvWechat;
    private ImageView mIvAlipay;
    private LinearLayout ll_yuezhifu;
    private ImageView iv_yuezhifu;
    private TextView tv_yue;
    private ImageView mIvJifen;
    private TextView mTvNiubi;
    private PaymentRequestVo mPaymentRequestVo;

    //支付方式 1微信 2支付宝 3余额
    private int payMethed = -1;
    //是否使用牛币 1使用 0不使用
    private int useNiuBi = 0;

    /**
     * Coins the server allows for this order. It decides both whether the coin row is shown and
     * whether the coin toggle may turn on.
     */
    private float maxUseCoin;
    private String mOrderNo;
    /**
     * Shown only for balance payment. Its success callback is the only way a balance payment
     * reaches getPayment.
     */
    private PayPasswordDialog mPayPasswordDialog;
    //大于0时随支付请求提交
    private int shopCardId = -1;

    public PayShangPinDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View inflate) {
        inflate.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        inflate.findViewById(R.id.ll_wechat).setOnClickListener(this);
        inflate.findViewById(R.id.ll_alipay).setOnClickListener(this);
        ll_yuezhifu = (LinearLayout) inflate.findViewById(R.id.ll_yuezhifu);
        mLlJiFen = (LinearLayout) inflate.findViewById(R.id.ll_jifen);
        mTvNiubi = (TextView) inflate.findViewById(R.id.tv_niubi);
        tv_yue = (TextView) inflate.findViewById(R.id.tv_yue);
        mLlJiFen.setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mIvWechat = (ImageView) inflate.findViewById(R.id.iv_wechat);
        iv_yuezhifu = (ImageView) inflate.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = (ImageView) inflate.findViewById(R.id.iv_alipay);
        mIvJifen = (ImageView) inflate.findViewById(R.id.iv_jifen);
        // One request object is shared by the password callback and getPayment, which fill it in
        // before each request.
        mPaymentRequestVo = new PaymentRequestVo();
        //实例化支付安全弹框
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                //不做事
            }

            @Override
            public void success() {
                //向后台传入密码
                mPaymentRequestVo.setPayPwd();
                // The request is sent only after the password step succeeds. onDismiss is empty,
                // so closing the password dialog sends nothing.
                getPayment();
            }
        });
    }

    /**
     * @param maxUseCoin    最大可用牛币
     * @param yueMoney      余额
     */
    public void setOrderData(Activity activity, String orderId, float maxUseCoin, float yueMoney) {
        this.mOrderNo = orderId;
        this.mActivity = activity;
        this.maxUseCoin = maxUseCoin;
        // A zero or negative balance hides the balance row and shows 0 in its text.
        if (yueMoney > 0) {
            ll_yuezhifu.setVisibility(View.VISIBLE);
            // The balance is divided by 100 as a float for display, so 1250 shows "余额(12.5元)".
            tv_yue.setText("余额(" + yueMoney / 100 + "元)");
        } else {
            ll_yuezhifu.setVisibility(View.GONE);
            tv_yue.setText("余额(" + 0 + "元)");
        }
        if (maxUseCoin > 0) {
            //根据后台返回的可以使用的牛币显示隐藏布局
            mLlJiFen.setVisibility(View.VISIBLE);
            // Example: maxUseCoin 250 shows 250 through the int cast and 25.0 as the money value.
            // A fractional 250.5 would show 250 coins but 25.05.
            mTvNiubi.setText(activity.getString(R.string.keshiyong) + (int) maxUseCoin +
                    mActivity.getString(R.string.geniubidikou) + maxUseCoin / 10 + "元");
        } else {
            mLlJiFen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // tv_cancle acts as the confirm action and starts payment. The three ll_ rows only set
        // payMethed and move the yuan_shi icon onto the chosen row and yuan_kong onto the others.
        switch (v.getId()) {
            case R.id.ll_alipay:
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            case R.id.tv_cancle:
                // payMethed stays -1 until a row is tapped, so this test catches the case where no
                // method is selected.
                if (payMethed > 0) {
                    if (3 == payMethed) {
                        // Balance payment asks for the password first. getPayment is then called
                        // from the password dialog's success callback.
                        mPayPasswordDialog.show(mActivity);
                    } else {
                        getPayment();
                    }
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }

                // The dialog closes once a method is chosen. After the hint it stays open so a
                // method can still be chosen.
                dismiss();
                break;
            case R.id.ll_jifen:
                // Values below 1 refuse the toggle even when the row is visible. For example,
                // maxUseCoin 0.5 shows the row because it is above 0, but tapping it only shows
                // the meiyouniubi hint.
                if (maxUseCoin < 1) {
                    ToastUtil.tiShi(mActivity.getString(R.string.meiyouniubi));
                } else {
                    // Each tap flips useNiuBi between 0 and 1 and swaps the icon between fang_kong
                    // and fang_shi.
                    if (1 == useNiuBi) {
                        mIvJifen.setImageResource(R.drawable.fang_kong);
                        useNiuBi = 0;
                    } else {
                        mIvJifen.setImageResource(R.drawable.fang_shi);
                        useNiuBi = 1;
                    }
                }
                break;
            case R.id.ll_yuezhifu:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                payMethed = 3;
                break;
        }
    }

    /**
     * Builds the request from the current selection, then makes two chained asynchronous calls:
     * first a timestamp, which becomes the request token, then the order pay-params request. The
     * token has to be set before getParmasMap reads the request object.
     */
    private void getPayment() {
        mPaymentRequestVo.setOrderId(mOrderNo);
        // The 0/1 use flag itself is sent as the coin number.
        mPaymentRequestVo.setCoinNum(useNiuBi);
        // Only a positive shopCardId is written, so the default -1 and 0 leave this field unset by
        // this method.
        if (shopCardId > 0) {
            mPaymentRequestVo.setShopCardId(shopCardId + "");
        }
        mPaymentRequestVo.setPayMethed(payMethed + "");
        final IBasePresenter presenter = new IBasePresenter(mContext);
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String timeStamp) {
                mPaymentRequestVo.setToken(timeStamp);
                presenter.requestData("shop/order/getShopOrderPayParams", NetworkManager.getInstance().getShopOrderPayParams(presenter.getParmasMap(mPaymentRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // On a failed response this listener does nothing further: no message is
                        // shown and no pay helper is started.
                        if (responseVo.isSucceed()) {
                            HongBaoPaymentResponseVo paymentResponseVo = (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
                            HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
                            if (data != null) {
                                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                                if (payParams != null) {
                                    // Method 1 copies the server fields into a WeiXinPay bean for
                                    // WechatPayUtil. Any other method passes the alipay string and
                                    // mActivity to ALiPayUtil.
                                    if (1 == payMethed) {
                                        //微信支付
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
                                        //支付宝
                                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                        aLiPayUtil.alipay(payParams.getAlipay(), mActivity);
                                    }
                                }
                                // For balance payment, the server's success message is shown and a
                                // CommonEvent carrying "YuESuccess" is posted through EventUtil.
                                if (3 == payMethed) {
                                    ToastUtil.success(data.getSuccessMsg());
                                    CommonEvent commonEvent = new CommonEvent();
                                    commonEvent.setData("YuESuccess");
                                    EventUtil.sendEvent(commonEvent);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置shopCardId，大于0时随支付请求提交
     */
    public void setShopCardId(int shopCardId) {
        // Takes effect at the next show(), which uses it to decide the coin row and to clear coin
        // use.
        this.shopCardId = shopCardId;
    }

    @Override
    public void show() {
        // Any shopCardId other than the default -1, including 0, hides the coin row and clears a
        // ticked coin use. This overrides the visibility set in setOrderData, so coins are not
        // used with card payments.
        if (-1 == shopCardId) {
            //未设置shopCardId时按可用牛币显示隐藏布局
            if (maxUseCoin > 0) {
                mLlJiFen.setVisibility(View.VISIBLE);
            } else {
                mLlJiFen.setVisibility(View.GONE);
            }

        } else {
            mLlJiFen.setVisibility(View.GONE);
            useNiuBi = 0;
            mIvJifen.setImageResource(R.drawable.fang_kong);
        }
        super.show();
    }
}
