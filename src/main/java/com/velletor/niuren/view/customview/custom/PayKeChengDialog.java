/*
 * Bottom sheet for paying for a business item, identified by a business ID rather than an order
 * number. The user selects WeChat (1) or Alipay (2) and can switch coin use on or off before
 * confirming. On confirm a timestamp is fetched and used as the token. The request is then posted
 * to business/video/getPayParams, and the returned parameters launch the WeChat or Alipay payment.
 * setOrderData has to be called once the views exist, since it fills the coin label and supplies
 * the activity later used by the coin toast and by Alipay.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PaymentRequestVo;
import com.velletor.niuren.model.network.response.PaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class PayKeChengDialog extends BaseBottomDialog implements View.OnClickListener {
    private ImageView mIvWechat;
    private ImageView mIvAlipay;
    private ImageView mIvJifen;
    private LinearLayout mLlJiFen;
    private TextView mTvNiubi;
    /**
     * Stays -1 until a method row is tapped; confirm treats anything not above 0 as no choice.
     */
    private int payMethed=-1;
    /**
     * Only ever 0 or 1, a yes/no for spending coins that is passed to the request as is.
     */
    private int coinNum=0;
    private String mBusinessID;
    private Activity mActivity;
    private WeiXinPay mWeiXinPay;
    /**
     * Number of coins the user may apply; under 1, tapping the coin row only shows a toast.
     */
    private int maxUseCoin;

    /**
     * setOrderData sets this to true, so refreshView then makes the coin row visible.
     */
    private boolean showJiFen=false;

    public PayKeChengDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View root) {
        root.findViewById(R.id.ll_wechat).setOnClickListener(this);
        root.findViewById(R.id.ll_alipay).setOnClickListener(this);
        mLlJiFen=(LinearLayout)root.findViewById(R.id.ll_jifen);
        mTvNiubi=(TextView)root.findViewById(R.id.tv_niubi);
        mLlJiFen.setOnClickListener(this);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mIvWechat=(ImageView)root.findViewById(R.id.iv_wechat);
        mIvAlipay=(ImageView)root.findViewById(R.id.iv_alipay);
        mIvJifen=(ImageView)root.findViewById(R.id.iv_jifen);

    }

    public void setOrderData(Activity activity,String BusinessID, int maxUseCoin) {
        mBusinessID=BusinessID;
        showJiFen = true;
        this.mActivity = activity;
        this.maxUseCoin = maxUseCoin;
        // The number sits between two string resources; for maxUseCoin 5 the label's middle part
        // is "5".
        mTvNiubi.setText(activity.getString(R.string.keshiyong)+maxUseCoin + mActivity.getString(R.string.geniubidikou));
        refreshView();
    }

    private void refreshView(){
        if(showJiFen){
            mLlJiFen.setVisibility(View.VISIBLE);
        }else {
            mLlJiFen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_alipay:
                // The two method images are swapped together so only the picked method looks
                // selected.
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed=2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                payMethed=1;
                break;
            // tv_cancle is the confirm action. The dialog closes once the payment request started;
            // without a chosen method only a toast appears and it stays open.
            case R.id.tv_cancle:
                if(payMethed>0){
                    getPayment();
                }else{
                    ToastUtil.tiShi(mContext.getString(R.string.qingxuanze_zhifufangshi_));
                    break;
                }
                dismiss();
                break;
            case R.id.ll_jifen:
                // Uses mActivity, which is only assigned in setOrderData.
                if(maxUseCoin < 1){
                    ToastUtil.tiShi(mActivity.getString(R.string.meiyouniubi));
                }else{
                    // Toggles coinNum between 0 and 1, and the square image follows the new state.
                    if(1==coinNum) {
                        mIvJifen.setImageResource(R.drawable.fang_kong);
                        coinNum = 0;
                    }else{
                        mIvJifen.setImageResource(R.drawable.fang_shi);
                        coinNum=1;
                    }
                }
                break;
        }

    }



    private void getPayment(){
        final PaymentRequestVo paymentRequestVo=new PaymentRequestVo();
        // The business ID goes into the same request type the order dialog uses; no order ID is
        // set here.
        paymentRequestVo.setBusinessId(mBusinessID);
        paymentRequestVo.setCoinNum(coinNum);
        // Sent as "1" or "2".
        paymentRequestVo.setPayMethed(payMethed + "");
        final IBasePresenter presenter = new IBasePresenter(mContext);
        // The timestamp arrives first and becomes the token, so the pay-params request is built
        // only inside this callback.
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                paymentRequestVo.setToken(time);
                presenter.requestData("business/video/getPayParams", NetworkManager.getInstance().getPayParams(presenter.getParmasMap(paymentRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        PaymentResponseVo paymentResponseVo= (PaymentResponseVo) JsonUtil.response2Bean(responseVo, PaymentResponseVo.class);
                        PaymentResponseVo.DataBean  data=paymentResponseVo.getData();
                        // When the status is "215" the server's message is toasted and no payment
                        // app is opened.
                        if(TextUtils.equals("215", responseVo.getStatus())){
                            ToastUtil.tiShi(responseVo.getMessage());
                        }else{
                            if(data!=null) {
                                // payMethed is checked at response time, after the dialog has
                                // already been dismissed.
                                if (1 == payMethed) {
                                    // Maps each WeChat field from the response into a WeiXinPay
                                    // for WechatPayUtil.
                                    WeiXinPay weiXinPay = new WeiXinPay();
                                    weiXinPay.setNoncestr(data.getNonceStr());
                                    weiXinPay.setAppId(data.getAppid());
                                    weiXinPay.setPackage_value(data.getPackagestr());
                                    weiXinPay.setSign(data.getPaySign());
                                    weiXinPay.setPrepayid(data.getPrepayId());
                                    weiXinPay.setTimestamp(data.getTimeStamp());
                                    weiXinPay.setPartnerid(data.getPartnerkey());
                                    WechatPayUtil.pay(weiXinPay);
                                } else {
                                    // Every method except 1 is handled as Alipay, using the string
                                    // from data.getAlipay() and mActivity.
                                    ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                    aLiPayUtil.alipay(data.getAlipay(), mActivity);
                                }
                            }
                        }
                    }
                });
            }
        });

    }
}
