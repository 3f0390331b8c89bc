/*
 * Bottom sheet that pays through a wallet transfer endpoint, in cash by WeChat, Alipay or balance
 * with optional coin deduction, or entirely in coins. Callers set the activity and payTypeId with
 * setRMBData or setNiuBiData, optionally setShopCardId and setMark, then open it with showRMB or
 * showNiuBi. showNiuBi and a full card payment skip the sheet and open the password dialog
 * directly. Confirm and the password callback both end in getPayParams, which adds the coin count
 * and posts the shared request. payMethed, useCoin and useCoinNum carry state between these calls.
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
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.CommonEvent;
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

public class PayQRCodeDialog extends BaseBottomDialog implements View.OnClickListener {
    ImageView mIvWechat;
    ImageView iv_yuezhifu;
    ImageView mIvAlipay;
    TextView tv_yue;
    /**
     * Method code: -1 none, 1 WeChat, 2 Alipay, 3 balance, 5 full card (set by showRMB), 9
     * coin-only (set by showNiuBi).
     */
    int payMethed = -1;
    private PayPasswordDialog mPayPasswordDialog;
    private Activity mActivity;
    /**
     * Reused across shows; fields such as payTypeId, payTypeId2, remark and payMoney persist until
     * overwritten.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();
    boolean canPayAll = false;
    int mShopCardId = -1;
    private TextView mTvNiubi;
    private ImageView mIvJifen;
    LinearLayout ll_jifen;

    public PayQRCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {
        mIvWechat = root.findViewById(R.id.iv_wechat);
        iv_yuezhifu = root.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = root.findViewById(R.id.iv_alipay);
        tv_yue =  root.findViewById(R.id.tv_yue);
        // Coin row and its checkbox image; setShopCardId and showRMB touch them, so initThis must
        // have run before those are called.
        ll_jifen =  root.findViewById(R.id.ll_jifen);
        mTvNiubi =root.findViewById(R.id.tv_niubi);

        ll_jifen.setOnClickListener(this);
        mIvJifen = root.findViewById(R.id.iv_jifen);

        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // Its success callback is the only way methods 3, 5 and 9 reach getPayParams: it sets the
        // password flag on the request, then sends it.
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
            @Override
            public void success() {
                //验证支付密码
                mApplyPlatformGoodsRequestVo.setPayPwd();
                getPayParams();
            }

        });
    }

    //钱包支付
    public void setRMBData(Activity activity, int userAmount, String payTypeId) {
        this.mActivity = activity;
        tv_yue.setText("余额（" + parsePriceNoYuan(userAmount) + "）");
        mApplyPlatformGoodsRequestVo.setPayTypeId(payTypeId);
    }

    /**
     * Coin-only setup: stores the activity and payTypeId and leaves the balance label untouched.
     */
    public void setNiuBiData(Activity activity, String payTypeId) {
        this.mActivity = activity;
        mApplyPlatformGoodsRequestVo.setPayTypeId(payTypeId);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay: {
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            }
            case R.id.ll_wechat: {
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            }
            // Toggles coin deduction and its square checkbox image. The count comes from showRMB,
            // and the flag stays across shows until toggled again or cleared by setShopCardId.
            case R.id.ll_jifen: {
                if (useCoin) {
                    mIvJifen.setImageResource(R.drawable.fang_kong);
                    useCoin = false;
                } else {
                    mIvJifen.setImageResource(R.drawable.fang_shi);
                    useCoin = true;
                }
                break;
            }
            case R.id.ll_yuezhifu: {
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                payMethed = 3;
                break;
            }
            // Confirm button. The sheet is dismissed once a method is chosen; after the "choose a
            // method" toast it stays open.
            case R.id.tv_cancle: {
                if (payMethed > 0) {
                    if (3 == payMethed) {
                        mPayPasswordDialog.show(mActivity);
                    } else {
                        getPayParams();
                    }
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Sends pay type "4" with the method and the coin count, useCoinNum when useCoin is on and "0"
     * otherwise; e.g. useCoin true with useCoinNum 25 sends "25". The progress dialog cannot be
     * cancelled and is closed by the listener before applyPlatformData runs.
     */
    private void getPayParams() {
        if (payMethed > 0) {
            mApplyPlatformGoodsRequestVo.setPayMethed(payMethed + "");
            mApplyPlatformGoodsRequestVo.setPayType("4");
            if (useCoin) {
                mApplyPlatformGoodsRequestVo.setCoinNum(useCoinNum + "");
            } else {
                mApplyPlatformGoodsRequestVo.setCoinNum("0");
            }

            HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理数据，请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("wallet/code/transferAccounts", NetworkManager.getInstance().transferAccounts(iBasePresenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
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
     * Ignores failed responses and null data. With payParams present, method 1 launches WeChat
     * from its fields and any other method passes the alipay string to ALiPayUtil; the success
     * checks below run regardless.
     */
    private void applyPlatformData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            HongBaoPaymentResponseVo hongBaoPaymentResponseVo = JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean data = hongBaoPaymentResponseVo.getData();
            if (data != null) {
                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                if (payParams != null) {
                    //微信支付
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
                        //支付宝支付
                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                        aLiPayUtil.alipay(payParams.getAlipay(), mActivity);
                    }
                }
                if (3 == payMethed) {
                    ToastUtil.success(data.getSuccessMsg());
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setData("YuESuccess");
                    EventUtil.sendEvent(commonEvent);
                }
                if (5 == payMethed) {
                    ToastUtil.success(data.getSuccessMsg());
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setData("GouWuKaSuccess");
                    EventUtil.sendEvent(commonEvent);
                }
                // Coin-only payments show the server message and post NiuBiSuccess, matching the
                // YuESuccess and GouWuKaSuccess events for balance and card.
                if (9 == payMethed) {
                    ToastUtil.success(data.getSuccessMsg());
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setData("NiuBiSuccess");
                    EventUtil.sendEvent(commonEvent);
                }
            }
        }
    }

    /**
     * A card id above 0 hides the coin row and turns coin use off, so card and coins are never
     * combined; otherwise payTypeId2 is "" and the row is shown.
     */
    public void setShopCardId(int mShopCardId, boolean canPay) {
        this.canPayAll = canPay;
        this.mShopCardId = mShopCardId;
        if (mShopCardId > 0) {
            mApplyPlatformGoodsRequestVo.setPayTypeId2(mShopCardId + "");
            ll_jifen.setVisibility(View.GONE);
            mIvJifen.setImageResource(R.drawable.fang_kong);
            useCoin = false;
        } else {
            mApplyPlatformGoodsRequestVo.setPayTypeId2("");
            ll_jifen.setVisibility(View.VISIBLE);
        }
    }

    //购物卡可全额支付时直接输入支付密码，否则显示支付方式弹窗并计算牛币抵扣
    public void showRMB(int price, int userCoin) {
        mApplyPlatformGoodsRequestVo.setPayMoney(price + "");
        // Full card payment goes straight to the password dialog with method 5; the sheet and coin
        // row are not shown.
        if (canPayAll) {
            payMethed = 5;
            mPayPasswordDialog.show(mActivity);
        } else {
            // Resets a 5 left from a previous full-card payment, so confirm still requires a
            // method to be picked.
            if (5 == payMethed) {
                payMethed = -1;
            }
            // The coin row appears only when the user has coins and no card is used (mShopCardId not above 0).
            if (userCoin > 0 && mShopCardId <= 0) {
                ll_jifen.setVisibility(View.VISIBLE);

                // One coin per full 100 of price, capped by the user's coins, each coin worth a
                // tenth of a yuan. E.g. price 2550 and 40 coins: 2550 / 100 = 25, under 40, so 25
                // coins deduct 2.5; with 10 coins the cap gives 10 and 1.0; a price of 99 allows 0
                // coins.
                int maxCoins = price / 100;
                if (maxCoins > userCoin) {
                    useCoinNum = userCoin;
                } else {
                    useCoinNum = maxCoins;
                }

                mDikouYuan = useCoinNum / 10.0f;//可抵扣现金
                mTvNiubi.setText("可使用" + useCoinNum + "牛币抵扣" + getMoneyOneWeiNumber(mDikouYuan) + "元");
            } else {
                ll_jifen.setVisibility(View.GONE);
            }
            super.show();
        }
    }

    /**
     * useCoinNum is computed only in showRMB; mDikouYuan is its yuan value for the label; useCoin
     * mirrors the checkbox.
     */
    private int useCoinNum;
    private float mDikouYuan;
    private boolean useCoin;

    /**
     * Coin-only path: sets method 9 and opens the password dialog without the sheet; mActivity
     * must already be set by setNiuBiData.
     */
    public void showNiuBi(int price) {
        mApplyPlatformGoodsRequestVo.setPayMoney(price + "");
        payMethed = 9;
        mPayPasswordDialog.show(mActivity);
    }

    /**
     * Sets the remark sent with the next request; it stays on the shared request for later
     * payments.
     */
    public void setMark(String textStr) {
        mApplyPlatformGoodsRequestVo.setRemark(textStr);
    }
}
