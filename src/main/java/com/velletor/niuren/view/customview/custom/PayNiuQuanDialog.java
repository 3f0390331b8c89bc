/*
 * Bottom sheet that lets the user pick WeChat, Alipay or wallet balance, then requests payment
 * parameters for a platform purchase. Callers fill the shared request through setData and
 * setShopCardId, then call show with a price and text. Confirm and the password callback both end
 * in getPayParams, whose response goes to the WeChat or Alipay wrapper or becomes a success toast
 * plus bus event. payMethed is the state every step reads.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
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

public class PayNiuQuanDialog extends BaseBottomDialog implements View.OnClickListener {
    ImageView mIvWechat;
    ImageView iv_yuezhifu;
    ImageView mIvAlipay;
    TextView tv_yue;
    /**
     * Method code: -1 means none chosen, 1 WeChat, 2 Alipay, 3 balance, 5 card (set only by show
     * when canPayAll); it is sent as its string, e.g. 3 becomes "3".
     */
    int payMethed = -1;
    private PayPasswordDialog mPayPasswordDialog;
    private Activity mActivity;
    /**
     * One request object reused for every show: fields set by setData, setShopCardId, show and
     * getPayParams stay until overwritten, so values from an earlier payment carry into the next
     * unless replaced.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();

    /**
     * canPayAll picks the path in show; mShopCardId keeps the last card id passed to
     * setShopCardId.
     */
    boolean canPayAll = false;
    int mShopCardId = -1;

    public PayNiuQuanDialog(@NonNull Context context) {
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

        // The balance row is forced visible here whatever the layout default is.
        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        // Built once per sheet. Its success callback, run after the password is accepted, sets the
        // password flag on the request and sends it, so methods 3 and 5 reach the server only
        // through here.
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

    /**
     * Must run before show and confirm, since mActivity is what the password dialog and Alipay
     * receive; it also writes tv_yue, so initThis must already have run.
     */
    public void setData(Activity activity, int userAmount, String payTypeId) {
        this.mActivity = activity;
        tv_yue.setText("余额（" + parsePriceNoYuan(userAmount) + "）");
        mApplyPlatformGoodsRequestVo.setPayTypeId(payTypeId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each method row fills its own circle image (yuan_shi), empties the other two and
            // records the method code; nothing is sent until the confirm view is tapped.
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
            case R.id.ll_yuezhifu: {
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                iv_yuezhifu.setImageResource(R.drawable.yuan_shi);
                payMethed = 3;
                break;
            }
            // This view acts as the confirm button. Balance asks for the password first; WeChat
            // and Alipay request straight away. The sheet is dismissed once a method is chosen;
            // after the "choose a method" toast it stays open.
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
     * Stamps the method and pay type "5" on the shared request, shows a non-cancelable progress
     * dialog, and posts the request's fields as a map; the listener closes the progress dialog
     * before handling the result.
     */
    private void getPayParams() {
        if (payMethed > 0) {
            mApplyPlatformGoodsRequestVo.setPayMethed(payMethed + "");
            mApplyPlatformGoodsRequestVo.setPayType("5");
            HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理数据，请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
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
     * Does nothing on a failed response or a null data block. When payParams is present, method 1
     * copies its fields into a WeiXinPay and launches WeChat; any other method hands the alipay
     * string and mActivity to ALiPayUtil.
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
                // Methods 3 and 5 show the server's success message and post an event tagged
                // YuESuccess or GouWuKaSuccess; these checks run whether or not payParams was
                // handled above.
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
            }
        }
    }

    /**
     * Call before show, which reads canPayAll. A card id of 0 or below sends an empty payTypeId2,
     * e.g. -1 gives "".
     */
    public void setShopCardId(int mShopCardId, boolean canPay) {
        this.canPayAll = canPay;
        this.mShopCardId = mShopCardId;
        if (mShopCardId > 0) {
            mApplyPlatformGoodsRequestVo.setPayTypeId2(mShopCardId + "");
        } else {
            mApplyPlatformGoodsRequestVo.setPayTypeId2("");
        }
    }

    //购物卡可全额支付时直接输入支付密码，否则显示支付方式弹窗
    public void show(int price, String textStr) {
        // Price and text are stored before either path, so the password-only flow sends them too.
        mApplyPlatformGoodsRequestVo.setPayMoney(price + "");
        mApplyPlatformGoodsRequestVo.setContent(textStr);

        if (canPayAll) {
            payMethed = 5;
            mPayPasswordDialog.show(mActivity);
        } else {
            // Clears a 5 left from an earlier full-card payment; otherwise confirm would treat it
            // as a chosen method. E.g. payMethed 5, then show with canPayAll false, gives -1 and
            // confirm asks for a method.
            if (5 == payMethed) {
                payMethed = -1;
            }
            super.show();
        }
    }
}
