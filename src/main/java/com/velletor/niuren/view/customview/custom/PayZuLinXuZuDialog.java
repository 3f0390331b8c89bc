/*
 * A bottom-sheet dialog that pays for a lease order, with a lease type and count, through WeChat,
 * Alipay or the balance, and may add coin use. setOrderData stores the order, activity, coin limit
 * and lease type and fills the balance and coin rows. setLeaseCount and setShopCardId supply the
 * remaining request fields, and show() decides whether coins are offered. The confirm row calls
 * getPayParams directly, or for balance opens PayPasswordDialog, whose success callback calls it.
 * The response goes to applyPlatformData, which hands the parameters to the WeChat or Alipay
 * helper or reports a balance success through an event.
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
import com.velletor.niuren.model.network.request.client.LeaseGetPayParamsRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseBottomDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;

public class PayZuLinXuZuDialog extends BaseBottomDialog implements View.OnClickListener {
    private ImageView mIvWechat;
    // 1 = WeChat, 2 = Alipay, 3 = balance; -1 = nothing selected
    private int payMethed = -1;
    /**
     * Sent as coinNum: the string 1 when the coin checkbox is ticked, otherwise 0.
     */
    private int useNiuBi = 0;
    private String mOrderNo;
    private LeaseGetPayParamsRequestVo mLeaseGetPayParamsRequestVo;
    private Activity mActivity;
    /**
     * Coin limit from setOrderData. It is used for the row text, the tap guard in onClick and the
     * visibility check in show().
     */
    private float maxUseCoin;
    private ImageView mIvJifen;
    private ImageView mIvAlipay;
    private LinearLayout mLlJiFen;
    private TextView mTvNiubi;
    /**
     * -1 means no shop card. Only positive ids are sent, as payTypeId2, and any other value hides
     * the coin row in show().
     */
    private int shopCardId = -1;
    private LinearLayout ll_yuezhifu;
    private TextView tv_yue;
    /**
     * Sent as a string. It stays 0 unless setLeaseCount is called before payment.
     */
    private int leaseCount;
    /**
     * Passed to the request as given by setOrderData. It is null if setOrderData never ran.
     */
    private String leaseType;
    private ImageView iv_yuezhifu;
    private PayPasswordDialog mPayPasswordDialog;

    public PayZuLinXuZuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initThis(View view) {
        view.findViewById(R.id.ll_yuezhifu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_yuezhifu).setOnClickListener(this);
        view.findViewById(R.id.ll_wechat).setOnClickListener(this);
        view.findViewById(R.id.ll_alipay).setOnClickListener(this);
        ll_yuezhifu = (LinearLayout) view.findViewById(R.id.ll_yuezhifu);
        mLlJiFen = (LinearLayout) view.findViewById(R.id.ll_jifen);
        mTvNiubi = (TextView) view.findViewById(R.id.tv_niubi);
        tv_yue = (TextView) view.findViewById(R.id.tv_yue);
        mLlJiFen.setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        mIvWechat = (ImageView) view.findViewById(R.id.iv_wechat);
        iv_yuezhifu = (ImageView) view.findViewById(R.id.iv_yuezhifu);
        mIvAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
        mIvJifen = (ImageView) view.findViewById(R.id.iv_jifen);
        // A single request object is reused for every attempt, so a value set earlier stays on it
        // unless it is set again.
        mLeaseGetPayParamsRequestVo = new LeaseGetPayParamsRequestVo();
        // On password success the request is given setPayPwd() and only then sent. onDismiss is
        // empty, so abandoning the password posts nothing.
        mPayPasswordDialog = new PayPasswordDialog(mContext, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void success() {
                mLeaseGetPayParamsRequestVo.setPayPwd();
                getPayParams();
            }
        });
    }

    /**
     * Must run after initThis has bound the views, and before the user taps the coin row or
     * confirms a balance payment, because both use mActivity. Example: yueMoney 800 shows
     * 余额(8.0元), and maxUseCoin 120 shows 120 coins worth 12.0元.
     */
    public void setOrderData(Activity activity, String orderId, float maxUseCoin, float yueMoney, String leaseType) {
        this.leaseType = leaseType;
        this.mOrderNo = orderId;
        this.mActivity = activity;
        this.maxUseCoin = maxUseCoin;
        // A zero or negative balance hides the balance row, so method 3 cannot be chosen from it.
        if (yueMoney > 0) {
            ll_yuezhifu.setVisibility(View.VISIBLE);
            tv_yue.setText("余额(" + yueMoney / 100 + "元)");
        } else {
            ll_yuezhifu.setVisibility(View.GONE);
            tv_yue.setText("余额(0元)");
        }
        if (maxUseCoin > 0) {
            mLlJiFen.setVisibility(View.VISIBLE);
            mTvNiubi.setText(activity.getString(R.string.keshiyong) + (int) maxUseCoin + mActivity.getString(R.string.geniubidikou) + maxUseCoin / 10 + "元");
        } else {
            mLlJiFen.setVisibility(View.GONE);
        }
    }

    public void setLeaseCount(int leaseCount) {
        this.leaseCount = leaseCount;
    }

    @Override
    public void onClick(View view) {
        // The three method rows behave as a radio group. Each sets its own image to yuan_shi and
        // the others to yuan_kong, then stores its code in payMethed.
        switch (view.getId()) {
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
            // dismiss() runs once a method is chosen; when only the "choose a method" toast is
            // shown the sheet stays open.
            case R.id.tv_cancle:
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
            case R.id.ll_jifen:
                // With a limit between 0 and 1 the row can be visible after setOrderData, yet
                // ticking it is refused with this toast.
                if (maxUseCoin < 1) {
                    ToastUtil.tiShi(mActivity.getString(R.string.meiyouniubi));
                    break;
                }
                // The flag and the checkbox image change together, so the image matches the
                // coinNum that will be sent.
                if (1 == useNiuBi) {
                    mIvJifen.setImageResource(R.drawable.fang_kong);
                    useNiuBi = 0;
                } else {
                    mIvJifen.setImageResource(R.drawable.fang_shi);
                    useNiuBi = 1;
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
     * Fills the request from the current fields and posts it to pay/log/getPayParams. No timestamp
     * token is fetched first. The reply is handed to applyPlatformData.
     */
    private void getPayParams() {
        mLeaseGetPayParamsRequestVo.setLeaseType(leaseType);
        mLeaseGetPayParamsRequestVo.setLeaseCount(leaseCount + "");


        // The order number is sent as payTypeId. The shop card, when present, goes in payTypeId2
        // below.
        mLeaseGetPayParamsRequestVo.setPayTypeId(mOrderNo);

        // onClick calls this method only after a method is chosen. The check stops any other call
        // without a selection from posting, and shows the choose-a-method toast instead.
        if (payMethed > 0) {
            mLeaseGetPayParamsRequestVo.setPayMethed(payMethed + "");
            // The pay type is fixed to the string 7 for every request from this dialog.
            mLeaseGetPayParamsRequestVo.setPayType("7");
            mLeaseGetPayParamsRequestVo.setCoinNum(useNiuBi + "");
            if (shopCardId > 0) {
                mLeaseGetPayParamsRequestVo.setPayTypeId2(shopCardId + "");
            }

            // This progress dialog cannot be cancelled, so it blocks input until the response
            // arrives. It is dismissed before the result is handled.
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(mContext, "正在处理数据，请稍候");
            horizontalProgressDialog.setCancelable(false);
            horizontalProgressDialog.show();
            final IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("pay/log/getPayParams", NetworkManager.getInstance().getLogPayParams(iBasePresenter.getParmasMap(mLeaseGetPayParamsRequestVo)), new ResponseListener() {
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
     * Acts only on a successful response. A failure, or missing data, returns without any message.
     */
    private void applyPlatformData(ResponseVo responseVo) {
        if (responseVo.isSucceed()) {
            HongBaoPaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
            HongBaoPaymentResponseVo.DataBean dataBean = paymentResponseVo.getData();
            if (dataBean != null) {
                HongBaoPaymentResponseVo.PayParams payParams = dataBean.getPayParams();
                if (payParams != null) {
                    // Method 1 copies the parameters field by field into WeiXinPay for
                    // WechatPayUtil. Any other method passes the alipay string to ALiPayUtil
                    // together with mActivity.
                    if (1 == payMethed) {
                        WeiXinPay pay = new WeiXinPay();
                        pay.setNoncestr(payParams.getNonceStr());
                        pay.setAppId(payParams.getAppid());
                        pay.setPackage_value(payParams.getPackagestr());
                        pay.setSign(payParams.getPaySign());
                        pay.setPrepayid(payParams.getPrepayId());
                        pay.setTimestamp(payParams.getTimeStamp());
                        pay.setPartnerid(payParams.getPartnerkey());
                        WechatPayUtil.pay(pay);
                    } else {
                        ALiPayUtil alipay = new ALiPayUtil();
                        alipay.alipay(payParams.getAlipay(), mActivity);
                    }
                }
            }
            // This check sits outside the payParams test, so a balance success is reported even
            // when no pay parameters come back. The dataBean check keeps getSuccessMsg from being
            // called on null.
            if (3 == payMethed && dataBean != null) {
                ToastUtil.success(dataBean.getSuccessMsg());
                CommonEvent commonEvent = new CommonEvent();
                commonEvent.setData("YuESuccess");
                EventUtil.sendEvent(commonEvent);
            }
        }
    }

    /**
     * For the coin row this takes effect only at the next show(). getPayParams reads it when it
     * builds the request.
     */
    public void setShopCardId(int id) {
        shopCardId = id;
    }

    @Override
    public void show() {
        // The coin row is recomputed on every show, which overrides setOrderData. Coins are
        // offered only without a shop card, so setShopCardId must come before show(). Hiding the
        // row also clears a ticked coin use.
        if (-1 == shopCardId && maxUseCoin > 0) {
            mLlJiFen.setVisibility(View.VISIBLE);
        } else {
            mLlJiFen.setVisibility(View.GONE);
            useNiuBi = 0;
            mIvJifen.setImageResource(R.drawable.fang_kong);
        }
        super.show();
    }
}
