/*
 * Bottom sheet that offers WeChat (1), Alipay (2) or account balance (3), using the shared
 * dialog_pay layout with its balance row switched on. Confirming with WeChat or Alipay posts the
 * request at once. With balance it first opens PayPasswordDialog, and that dialog's success
 * callback marks the request and then posts it. applyPlatformData starts the WeChat or Alipay flow
 * from the returned pay parameters. For balance it shows the server's success message and sends a
 * "YuESuccess" event. setData should be called before confirming, because it supplies the activity
 * used for the password dialog and Alipay.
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
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;

public class PayLianMengDialog extends BaseBottomDialog implements View.OnClickListener {
    ImageView mIvWechat;
    ImageView mIvAlipay;
    ImageView iv_yuezhifu;
    TextView tv_yue;
    private Activity mActivity;
    /**
     * Built once in initThis and reused on every confirm.
     */
    private PayPasswordDialog mPayPasswordDialog;
    int payMethed=-1;

    /**
     * One request object is kept for the dialog's life; each send overwrites the method and type,
     * while anything set by setPayPwd stays on it.
     */
    private ApplyPlatformGoodsRequestVo mApplyPlatformGoodsRequestVo=new ApplyPlatformGoodsRequestVo();


    public PayLianMengDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {

        mIvWechat = (ImageView) root.findViewById(R.id.iv_wechat);
        iv_yuezhifu = (ImageView) root.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = (ImageView) root.findViewById(R.id.iv_alipay);
        tv_yue = (TextView) root.findViewById(R.id.tv_yue);
        // This dialog turns on the balance row of the shared layout; the order and course dialogs
        // never touch it.
        root.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        root.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void success() {
                // setPayPwd runs before getPayParams so the request carries it when sent.
                mApplyPlatformGoodsRequestVo.setPayPwd();
                getPayParams();

            }
        });

    }

    public void setData(Activity activity,int userAmount) {
        this.mActivity = activity;
        // Shows "balance (amount)", with the int amount formatted by parsePriceNoYuan.
        tv_yue.setText("余额（" + parsePriceNoYuan(userAmount) + "）");
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // Each choice resets the other two circles so exactly one of the three shows as
                // selected.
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
            // tv_cancle is the confirm action. Balance opens the password dialog instead of
            // posting directly. This sheet is dismissed at once when a method is chosen; after the
            // "choose a method" toast it stays open.
            case R.id.tv_cancle:
                if (payMethed > 0) {
                    if (3 == payMethed) {
                        // The sheet is dismissed right after, leaving the password dialog as the
                        // next step.
                        mPayPasswordDialog.show(mActivity);
                    }else{
                        getPayParams();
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
                payMethed = 3;
                break;

        }
    }



    private void getPayParams() {
        // Checked again here because the password dialog's success callback also calls this
        // method.
        if (payMethed > 0) {
            mApplyPlatformGoodsRequestVo.setPayMethed(payMethed+"");
            // The pay type sent from this dialog is always "3".
            mApplyPlatformGoodsRequestVo.setPayType("3");
            final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("pay/log/getPayParams",  NetworkManager.getInstance().getLogPayParams(iBasePresenter.getParmasMap(mApplyPlatformGoodsRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    applyPlatformData(responseVo);

                }
            });
        } else {
            ToastUtil.tiShi(StringUtil.getString(R.string.qingxuanze_zhifufangshi_));
        }
    }
    private void applyPlatformData(ResponseVo responseVo) {
        // Unsuccessful responses are dropped here without any message.
        if(responseVo.isSucceed()){
            HongBaoPaymentResponseVo paymentResponseVo= (HongBaoPaymentResponseVo) JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean  data=paymentResponseVo.getData();
            if(data!=null){
                HongBaoPaymentResponseVo.PayParams payParams=data.getPayParams();
                if(payParams!=null) {
                    // 1 goes to WeChat; any other method that comes back with pay params goes to
                    // Alipay with getAlipay().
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
                        ALiPayUtil aLiPayUtil = new ALiPayUtil();
                        aLiPayUtil.alipay(payParams.getAlipay(), mActivity);
                    }
                }
                // A balance payment opens no external app, so a success toast and an event mark
                // its completion.
                if(3==payMethed){
                    ToastUtil.success(data.getSuccessMsg());
                    CommonEvent commonEvent=new CommonEvent();
                    // Other parts of the app pick this event out by the string "YuESuccess".
                    commonEvent.setData("YuESuccess");
                    EventUtil.sendEvent(commonEvent);
                }
            }
        }
    }
}
