/*
 * Bottom sheet for paying an order. The user picks WeChat (payMethed 1) or Alipay (2), may toggle
 * coin use, then confirms. Confirming builds a PaymentRequestVo from the order number, coin flag
 * and method, and fetches a timestamp that becomes its token. It then posts to order/user/payment
 * and hands the returned data to the WeChat or Alipay utility. setOrderData must run after
 * initThis has bound the views, because it writes the coin label and stores the activity that the
 * coin row and Alipay use.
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

public class PayDialog extends BaseBottomDialog implements View.OnClickListener {
    private ImageView mIvWechat;
    private ImageView mIvAlipay;
    private ImageView mIvJifen;
    private LinearLayout mLlJiFen;
    private TextView mTvNiubi;
    /**
     * -1 means no method chosen; confirm only sends a request for values above 0.
     */
    private int payMethed=-1;
    /**
     * A 0/1 flag for applying coins, not a coin count; it is sent to the server unchanged.
     */
    private int coinNum=0;
    private String mOrderNo;
    private Activity mActivity;
    private WeiXinPay mWeiXinPay;
    /**
     * Coins usable on this order; below 1 the coin row only shows a toast and coinNum stays 0.
     */
    private int maxUseCoin;

    /**
     * Set true by setOrderData, after which refreshView shows the coin row.
     */
    private boolean showJiFen=false;

    public PayDialog(@NonNull Context context) {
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

    public void setOrderData(Activity activity,String orderNo, int maxUseCoin) {
        showJiFen = true;
        this.mOrderNo = orderNo;
        this.mActivity = activity;
        this.maxUseCoin = maxUseCoin;
        // The label is built from two string resources around the number; with maxUseCoin 30 the
        // middle reads "30".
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
                // Choosing a method swaps the two indicator images, so only the chosen one shows
                // as selected.
                mIvWechat.setImageResource(R.drawable.yuan_kong);
                mIvAlipay.setImageResource(R.drawable.yuan_shi);
                payMethed=2;
                break;
            case R.id.ll_wechat:
                mIvWechat.setImageResource(R.drawable.yuan_shi);
                mIvAlipay.setImageResource(R.drawable.yuan_kong);
                payMethed=1;
                break;
            // tv_cancle acts as the confirm button. The sheet is dismissed once a method is chosen.
            // With no method chosen the user only sees a toast, nothing is sent and it stays open.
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
                // mActivity comes from setOrderData, so this branch needs that call to have
                // happened before the row is tapped.
                if(maxUseCoin < 1){
                    ToastUtil.tiShi(mActivity.getString(R.string.meiyouniubi));
                }else{
                    // Each tap flips coinNum between 0 and 1 and switches the square image to
                    // match.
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
        paymentRequestVo.setOrderId(mOrderNo);
        paymentRequestVo.setCoinNum(coinNum);
        // The method is sent as the string "1" or "2".
        paymentRequestVo.setPayMethed(payMethed + "");
        final IBasePresenter presenter = new IBasePresenter(mContext);
        // The payment request is only built inside the timestamp callback, because the timestamp
        // must be set as the token first.
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                paymentRequestVo.setToken(time);
                presenter.requestData("order/user/payment", NetworkManager.getInstance().payment(presenter.getParmasMap(paymentRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        PaymentResponseVo paymentResponseVo= (PaymentResponseVo) JsonUtil.response2Bean(responseVo, PaymentResponseVo.class);
                        PaymentResponseVo.DataBean  data=paymentResponseVo.getData();
                        // Status "215" shows the server message as a toast and starts no payment.
                        if(TextUtils.equals("215", responseVo.getStatus())){
                            ToastUtil.tiShi(responseVo.getMessage());
                        }else{
                            if(data!=null) {
                                // payMethed is read when the response arrives, not when the
                                // request was built.
                                if (1 == payMethed) {
                                    // Copies the server's WeChat fields one to one into a
                                    // WeiXinPay for WechatPayUtil.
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
                                    // Any method other than 1 goes to Alipay with the order string
                                    // from data.getAlipay(), run on mActivity.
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
