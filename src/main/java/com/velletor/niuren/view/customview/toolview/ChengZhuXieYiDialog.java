/*
 * Shows a centered, full-width dialog with an HTML agreement in a web view, and on confirm sends
 * an apply request for the data's city. The caller must use show(dataBean, activity) rather than
 * plain show(), because onClick and applyPartner read mDataBean and mActivity, which only that
 * method sets. When holdCityState is 1 the request goes out with payMethod 0 and no payment.
 * Otherwise the user picks a payment type first. A blocking progress dialog covers the request,
 * and a successful paid response is handed to the WeChat or Alipay helper.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.pay.ALiPayUtil;
import com.velletor.niuren.common.commonutil.pay.WechatPayUtil;
import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.bean.wechat.WeiXinPay;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.PaymentResponseVo;
import com.velletor.niuren.model.network.response.RdpackCityInfoResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.main.activity.ChengDetailActivity;

public class ChengZhuXieYiDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTvTextSure;

    private Activity mActivity;

    /**
     * Set by show(dataBean, activity); supplies holdCityState, the agreement HTML and the redpack
     * city whose area id is sent.
     */
    private RdpackCityInfoResponseVo.DataBean mDataBean;

    private TextView mTvTextCancel;

    /**
     * Despite its prefix this is a ProgressWebView; show() loads the agreement HTML into it.
     */
    private ProgressWebView tv_tequan;

    public ChengZhuXieYiDialog(@NonNull Context context) {
        super(context, R.style.style_red_pocket);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chengzhu_xieyi);
        // Centers the window, then makes it full width with content height; the changed attributes
        // are written back through setAttributes.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams Params;
        Params = getWindow().getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(Params);
        initView();
    }

    private void initView() {
        mTvTextSure = findViewById(R.id.tv_text_sure);
        tv_tequan = findViewById(R.id.tv_tequan);
        mTvTextSure.setOnClickListener(this);

        mTvTextCancel = findViewById(R.id.tv_text_cancel);
        mTvTextCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_cancel:
                dismiss();
                break;
            case R.id.tv_text_sure:
                // A state of 1 applies directly with payMethod 0; any other value opens the
                // payment type chooser first.
                int holdCityState = mDataBean.getHoldCityState();
                if (1 == holdCityState) {
                    applyPartner(0);
                } else {
                    // The options come from Constants.RedPocketpayType, and the callback captures
                    // this dialog's fields, so it still works after this dialog is dismissed
                    // below.
                    DialogUtil.showSingleSelectDialog(mContext, "选择支付类型", Constants.RedPocketpayType, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The zero-based choice is shifted by one so that 0 stays reserved for
                            // the unpaid path: index 0 becomes payMethod 1 (WeChat branch), and
                            // index 1 becomes 2, which takes the Alipay branch.
                            applyPartner(which + 1);
                            dialog.dismiss();
                        }
                    });
                }
                // The agreement dialog closes in both branches, leaving either the request's
                // progress dialog or the chooser on screen.
                dismiss();
                break;
        }
    }

    public void show(RdpackCityInfoResponseVo.DataBean dataBean, Activity activity) {
        // super.show() runs first so that onCreate has bound tv_tequan before it is used below;
        // the HTML is reloaded on every call, so a reused dialog shows the newest agreement.
        super.show();
        mActivity = activity;
        mDataBean = dataBean;
        // Loads the agreement string as HTML with UTF-8 encoding, using the given base URL and no
        // history URL.
        tv_tequan.loadDataWithBaseURL("代码", mDataBean.getPartnerAgreement() , "text/html" , "utf-8", null);
    }

    private void applyPartner(final int payMethod) {
        // With no data or no redpack city the method does nothing, and no progress dialog appears.
        if (mDataBean != null) {
            RedpackCityEntity redpackCity = mDataBean.getRedpackCity();
            if (redpackCity != null) {
                final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理，请稍候");
                // The progress dialog cannot be cancelled by the user; the response callback is
                // what dismisses it.
                horizontalProgressDialog.setCancelable(false);
                horizontalProgressDialog.show();
                IBasePresenter iBasePresenter = new IBasePresenter(mContext);
                final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                // Both ids are sent as strings, so a payMethod of 2 goes out as "2".
                simpleRequestVo.setAreaId(redpackCity.getAreaId() + "");
                simpleRequestVo.setPayMethed(payMethod + "");
                // The presenter turns the request object into a parameter map and runs the network
                // call; the listener receives the ResponseVo.
                iBasePresenter.requestData(NetworkManager.getInstance().applyPartner(iBasePresenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Dismissed first, before success is checked; a failed response shows
                        // nothing further here.
                        horizontalProgressDialog.dismiss();
                        if (responseVo.isSucceed()) {
                            if (payMethod == 0) {
                                ((ChengDetailActivity) mActivity).requestData();
                                ToastUtil.success(responseVo.getMessage());
                            } else {
                                PaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, PaymentResponseVo.class);
                                PaymentResponseVo.DataBean data = paymentResponseVo.getData();
                                // A status of "215" only shows the message as a notice and starts
                                // no payment, even though the response counted as succeeded.
                                if (TextUtils.equals("215", responseVo.getStatus())) {
                                    ToastUtil.tiShi(responseVo.getMessage());
                                } else {
                                    if (data != null) {
                                        // Only 1 goes to WeChat; every other paid value, in
                                        // practice 2, goes to Alipay with the order string and the
                                        // host activity.
                                        if (1 == payMethod) {
                                            //微信支付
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
                                            //支付宝支付
                                            ALiPayUtil aLiPayUtil = new ALiPayUtil();
                                            aLiPayUtil.alipay(data.getAlipay(), mActivity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }


}
