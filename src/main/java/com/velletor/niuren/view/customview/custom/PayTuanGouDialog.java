/*
 * Bottom payment dialog for a platform purchase: the user picks WeChat (1) or Alipay (2), and the
 * tv_cancle view submits the choice. setData stores the activity and the pay type id in the
 * request object built by the constructor. getPayParams adds the method and the fixed pay type "8"
 * and posts to pay/log/getPayParams. applyPlatformData then turns the returned parameters into a
 * WeChat or Alipay helper call. It reuses the dialog_pay layout but binds only the WeChat, Alipay
 * and confirm views.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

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

public class PayTuanGouDialog extends BaseBottomDialog implements View.OnClickListener {

    private Activity mActivity;
    ImageView mIvWechat;
    ImageView mIvAlipay;
    //支付方式 1微信 2支付宝
    int payMethed = -1;
    /**
     * Created in the constructor rather than in initThis, so setData can write into it regardless
     * of when the views are bound.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo;

    public PayTuanGouDialog(@NonNull Context context) {
        super(context);
        mApplyPlatformGoodsRequestVo = new ApplyPlatformGoodsRequestVo();
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View inflate) {
        mIvWechat = (ImageView) inflate.findViewById(R.id.iv_wechat);
        mIvAlipay = (ImageView) inflate.findViewById(R.id.iv_alipay);
        inflate.findViewById(R.id.ll_wechat).setOnClickListener(this);
        inflate.findViewById(R.id.ll_alipay).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    /**
     * The id is sent as the request's pay type id string. The activity is needed later by the
     * Alipay helper.
     */
    public void setData(Activity activity, int id) {
        this.mActivity = activity;
        mApplyPlatformGoodsRequestVo.setPayTypeId(id + "");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed = 2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                payMethed = 1;
                break;
            case R.id.tv_cancle:
                // Payment starts and the dialog closes only when a method has been chosen. The
                // break after the hint skips dismiss, so the user can still pick one.
                if (payMethed > 0) {
                    getPayParams();
                } else {
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                // Closes once a method is selected; after the hint it stays open.
                dismiss();
                break;
        }
    }

    private void getPayParams() {
        // From onClick, payMethed is already positive here, so the else branch only runs if this
        // method is called without a selection.
        if (payMethed > 0) {
            mApplyPlatformGoodsRequestVo.setPayMethed("" + payMethed);
            mApplyPlatformGoodsRequestVo.setPayType("8");
            final IBasePresenter presenter = new IBasePresenter(mContext);
            // The reply is passed unchanged to applyPlatformData on response.
            presenter.requestData("pay/log/getPayParams", NetworkManager.getInstance().getLogPayParams(presenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    applyPlatformData(responseVo);
                }
            });
        } else {
            ToastUtil.tiShi(StringUtil.getString(R.string.qingxuanze_zhifufangshi_));
        }
    }

    /**
     * Does nothing unless the response succeeded and carries data. Pay parameters go to
     * WechatPayUtil for method 1 and otherwise to ALiPayUtil with mActivity, which setData must
     * have set.
     */
    private void applyPlatformData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            HongBaoPaymentResponseVo paymentResponseVo = (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
            if (data != null) {
                HongBaoPaymentResponseVo.PayParams payParams = data.getPayParams();
                if (payParams != null) {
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
                if (3 == payMethed) {
                    ToastUtil.success(data.getSuccessMsg());
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setData("YuESuccess");
                    EventUtil.sendEvent(commonEvent);
                }
            }
        }
    }
}
