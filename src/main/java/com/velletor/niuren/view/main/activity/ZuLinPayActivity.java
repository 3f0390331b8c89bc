/*
 * Drives the checkout screen for a lease order. Each resume fetches the order from
 * lease/order/leaseOrderInfo, fills in the price, lease and deposit views, works out what is left
 * to pay after an optional card deduction, and starts a one-shot countdown. The pay button first
 * has the address view settle an address. It then either opens PayZuLinDialog for online payment
 * or, when the card covers everything, pays by card after a password prompt. Every payment route
 * reports success as an event bus message, which ends in showSuccess. These steps share state
 * through canClick, mShopCardId, mCardPrice, mShouldPayPrice and needPayMoney.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderUserVo;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.PaymentRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.CommonEditAddressView;
import com.velletor.niuren.view.customview.custom.PayZuLinDialog;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 订单结算页面
 */
public class ZuLinPayActivity extends BaseActivity {

    @BindView(R.id.ceav_address_view)
    CommonEditAddressView ceav_address_view;

    @BindView(R.id.lv_conntainer)
    ZuLinShangPinItemView mZuLinItemVIew;

    /**
     * Order price plus deposit, recomputed on each successful order fetch; the card deduction and
     * the amount due are both derived from it.
     */
    private int mTotalPrice;

    @BindView(R.id.tv_all_price)
    TextView tv_all_price;

    @BindView(R.id.ll_pay_root)
    LinearLayout ll_pay_root;

    @BindView(R.id.tv_shangpin_price)
    TextView tv_shangpin_price;

    @BindView(R.id.tv_chuzhika)
    TextView tv_chuzhika;

    @BindView(R.id.tv_pay_text)
    TextView tv_pay_text;

    @BindView(R.id.tv_user_coin)
    TextView tv_user_coin;

    @BindView(R.id.rl_chuzhika)
    RelativeLayout rl_chuzhika;

    //倒计时剩余秒数
    private int mNextRedpackTime = 1800;

    @BindView(R.id.tv_daojishi)
    TextView tv_daojishi;

    @BindView(R.id.tv_zulin_jianshu)
    TextView tv_zulin_jianshu;

    @BindView(R.id.tv_zulin_shichang)
    TextView tv_zulin_shichang;

    @BindView(R.id.tv_zulin_daoqi)
    TextView tv_zulin_daoqi;

    @BindView(R.id.tv_yajin)
    TextView tv_yajin;

    @BindView(R.id.tv_zulin_shangpinjine)
    TextView tv_zulin_shangpinjine;

    /**
     * Cleared when the countdown ends, after success, or when the user confirms leaving, and
     * nothing sets it back to true. Once it is false, the pay button only shows the expired toast
     * and finish() stops asking for confirmation.
     */
    private boolean canClick = true;

    /**
     * Both card fields stay -1 until a card result arrives in onActivityResult; the deduction
     * applies only when both are positive.
     */
    private int mShopCardId = -1;//出租卡的ID

    private int mCardPrice = -1;//出租卡的金额

    /**
     * Stays -1 until the first successful fetch sets it, and that value also decides whether the
     * pay bar is shown.
     */
    private int mShouldPayPrice = -1;//实际要付的金额

    /**
     * Set false only when mShouldPayPrice comes out as 0, which sends showPayDialog down the
     * card-only path.
     */
    private boolean needPayMoney = true;//是否需要付款(出租卡足够就不需要再付款了)

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_pay;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the order on every resume, including the return from the card picker. Android
        // delivers onActivityResult before onResume, so the card chosen there is applied to the
        // totals. The fetch is posted to the main thread through a view's queue and runs 200 ms
        // later.
        tv_zulin_daoqi.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(false);
            }
        }, 200);
    }

    @Override
    protected void initThis() {
        // The dialog must exist before the response in requestData calls setOrderData on it.
        mPayZuLinDialog = new PayZuLinDialog(this);
        controlProgressShow();
        //选择出租卡
        findViewById(R.id.rl_chuzhika).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonExtraData.setFromClass("ZuLinPayActivity");
                // Passes the current amount due to the card picker; before the first fetch this is
                // still -1.
                mCommonExtraData.setPrice(mShouldPayPrice);
                JumpUtil.startGouWuKaActivity(ZuLinPayActivity.this, mCommonExtraData);
            }
        });
    }

    /**
     * Runs on each successful fetch, and setOnClickListener replaces the pay button's previous
     * listener rather than adding another.
     */
    private void initAddressView() {
        visible(ceav_address_view);
        ceav_address_view.showFromUserAddressData();
        findViewById(R.id.ll_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick) {
                    // The address view picks the route. A newly uploaded address triggers a fresh
                    // fetch that then opens payment, while an existing address opens payment at
                    // once. The error and delete callbacks do nothing, so no payment dialog
                    // appears in those cases.
                    ceav_address_view.getResult(new CommonEditAddressView.OnAddressListener() {
                        @Override
                        public void uploadAddressSuccess(String msg) {
                            requestData(true);
                        }

                        @Override
                        public void uploadAddressError(String msg) {

                        }

                        @Override
                        public void deleteAddressSuccess(String msg) {

                        }

                        @Override
                        public void deleteAddressError(String msg) {

                        }

                        @Override
                        public void alreadyHasAddress() {
                            showPayDialog();
                        }
                    });
                } else {
                    ToastUtil.tiShi("订单已过期，请重新提交订单");
                }
            }
        });
    }

    private void showPayDialog() {
        // Uses needPayMoney from the latest fetch: a positive amount due opens the online payment
        // dialog, and nothing left to pay goes to card-only payment.
        if (needPayMoney) {//在线支付
            if (checkObject(mPayZuLinDialog)) {
                mPayZuLinDialog.show();
            }
        } else {//用出租卡支付
            getShopOrderPayParams();
        }
    }

    //加载数据
    private void requestData(final boolean showPayDialog) {
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在处理数据，请稍候");
        // The blocking progress dialog cannot be cancelled by the user. It is dismissed as soon as
        // any response arrives, successful or not.
        horizontalProgressDialog.setCancelable(false);
        horizontalProgressDialog.show();
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setOrderId("" + mCommonExtraData.getBusinessId());
        getData("lease/order/leaseOrderInfo", getNetWorkManager().leaseOrderInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                horizontalProgressDialog.dismiss();
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean mSimpleResponseVoData = simpleResponseVo.getData();
                    if (checkObject(mSimpleResponseVoData)) {
                        initAddressView();
                        setText(tv_pay_text, "支付");
                        TopUtil.setTitle(ZuLinPayActivity.this, "租赁商品支付");
                        gone(tv_user_coin);
                        LeaseOrderEntity order = mSimpleResponseVoData.getLeaseOrder();
                        if (checkObject(order)) {
                            LeaseOrderUserVo leaseOrderUser = order.getLeaseOrderUser();
                            if (checkObject(leaseOrderUser)) {
                                // For example, an order price of 300 and a deposit of 200 give a
                                // total of 500, and that 500 is also what tv_shangpin_price shows.
                                mTotalPrice = order.getOrderPrice() + leaseOrderUser.getDepositPrice();
                                mCommonExtraData.setUserID("" + leaseOrderUser.getShopUserId());
                                mZuLinItemVIew.setDataNeedRemarkNeedClick(leaseOrderUser, order.getOrderId());
                                // Lease type 1 labels the count with 天 and 2 with 月; any other
                                // value leaves the count without a unit.
                                int leaseType = order.getLeaseType();
                                String strLeaseType = "";
                                if (1 == leaseType) {
                                    strLeaseType = "天";
                                } else if (2 == leaseType) {
                                    strLeaseType = "月";
                                }
                                setText(tv_zulin_jianshu, order.getGoodsCount() + "件");
                                setText(tv_zulin_shichang, order.getLeaseCount() + strLeaseType);
                                setText(tv_zulin_daoqi, TimeUtil.getListTimeOld(order.getLeaseEndTime()));
                                if (checkObject(leaseOrderUser)) {
                                    setText(tv_zulin_shangpinjine, parseChinesePrice(order.getOrderPrice()));
                                }
                                setText(tv_yajin, parseChinesePrice(leaseOrderUser.getDepositPrice()));

                                // Hands this response's order id, coin limit and amount to the
                                // online payment dialog so it pays the current order.
                                mPayZuLinDialog.setOrderData(ZuLinPayActivity.this,
                                        order.getOrderId() + "",
                                        mSimpleResponseVoData.getMaxUseCoin(),
                                        mSimpleResponseVoData.getAmount());

                                // Called after every successful fetch, but a new timer is built
                                // only when checkObject rejects mDisposable, so later resumes do
                                // not restart the countdown.
                                startTimer();

                                visible(findViewById(R.id.ll_mingxi));
                                setText(tv_shangpin_price, parsePrice(mTotalPrice));
                                int payState = order.getPayState();
                                // A paid order goes to the success page; the rest of this block
                                // still runs before the activity actually closes.
                                if (1 == payState) {
                                    //已付款
                                    showSuccess();
                                }
                                //已选择出租卡时抵扣相应金额
                                if (mShopCardId > 0 && mCardPrice > 0) {
                                    // With a total of 500, a card worth 200 shows - 200 and leaves
                                    // 300 due. A card worth 800 is capped at the total, shows -
                                    // 500 and leaves 0 due.
                                    if (mCardPrice <= mTotalPrice) {
                                        setText(tv_chuzhika, "- " + parsePrice(mCardPrice));
                                        mShouldPayPrice = mTotalPrice - mCardPrice;
                                    } else {
                                        setText(tv_chuzhika, "- " + parsePrice(mTotalPrice));
                                        mShouldPayPrice = 0;
                                    }
                                } else {
                                    // With no card chosen, the row shows how many cards are
                                    // available and stays visible so one can be picked, and the
                                    // full total is due.
                                    int shopCardCount = mSimpleResponseVoData.getShopCardCount();
                                    if (shopCardCount > 0) {
                                        tv_chuzhika.setText("有" + shopCardCount + "张可用");
                                    } else {
                                        tv_chuzhika.setText("无可用");
                                    }
                                    mShouldPayPrice = mTotalPrice;
                                    visible(rl_chuzhika);
                                }
                                // A result of 0 means the card covers everything, so needPayMoney
                                // turns false and the pay button takes the card route.
                                if (mShouldPayPrice > -1) {
                                    visible(ll_pay_root);
                                    tv_all_price.setText(parsePrice(mShouldPayPrice));
                                    if (mShouldPayPrice > 0) {
                                        needPayMoney = true;
                                    } else {
                                        needPayMoney = false;
                                    }
                                } else {
                                    gone(ll_pay_root);
                                }
                            }
                            if (showPayDialog) {
                                showPayDialog();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 计时器
     */
    private Disposable mDisposable;

    /**
     * intervalRange emits mNextRedpackTime ticks, one second apart, starting immediately. The
     * range length is read once, when the timer is built. Each tick decrements the counter before
     * showing it, so a start of 1800 displays 1799 down to 0. On completion the order is shown as
     * expired and canClick is cleared, which blocks payment and the leave prompt.
     */
    public void startTimer() {
        if (!checkObject(mDisposable)) {
            mDisposable = Flowable.intervalRange(0, mNextRedpackTime, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mNextRedpackTime--;
                            setText(tv_daojishi, TimeUtil.getMinTime(mNextRedpackTime));
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            try {
                                setText(tv_daojishi, "该订单已过期");
                                canClick = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops the ticks from writing into the views of a destroyed
        // activity.
        if (checkObject(mDisposable) && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
        ceav_address_view.onDestroy();
    }

    @Override
    public void finish() {
        // Once canClick is false (paid, expired or leaving confirmed), the activity closes
        // directly; otherwise the user must confirm first. Confirming clears canClick and calls
        // finish() again, which then takes the first branch.
        if (!canClick) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, "温馨提示", "离开后可能就抢不到这些商品了哦", "决定离开", "再想想", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    canClick = false;
                    finish();
                }
            });
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Each of the four string markers, or a WeiXin result with type 3 and error code 0, leads
        // to showSuccess. This includes GouWuKaSuccess, which this activity posts itself after a
        // card payment. Other strings and other WeiXin results are ignored.
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object obj = event.getData();
                if (obj instanceof String) {
                    String eventMsg = (String) obj;
                    if ("ALiPaySuccess".equals(eventMsg)) {
                        showSuccess();
                    } else if ("YuESuccess".equals(eventMsg)) {
                        showSuccess();
                    } else if ("GouWuKaSuccess".equals(eventMsg)) {
                        showSuccess();
                    } else if ("NiuBiSuccess".equals(eventMsg)) {
                        showSuccess();
                    }
                } else if (obj instanceof WeiXin) {
                    //微信
                    WeiXin weiXin = (WeiXin) obj;
                    if (weiXin.getType() == 3) {
                        if (weiXin.getErrCode() == 0) {
                            showSuccess();
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code whose results carry the chosen card's id and price.
     */
    public static int sRequestCode = 218;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == sRequestCode) {
            if (resultCode == RESULT_OK) {
                if (checkObject(data)) {
                    // Missing extras default to -1, which counts as no card, and the dialog is
                    // then given -1 as well. The new deduction shows up through the requestData
                    // that the following onResume triggers.
                    mShopCardId = data.getIntExtra("shopCardId", -1);
                    mCardPrice = data.getIntExtra("cardPrice", -1);
                    if (mShopCardId > 0 && mCardPrice > 0) {
                        mPayZuLinDialog.setShopCardId(mShopCardId);
                    } else {
                        mPayZuLinDialog.setShopCardId(-1);
                    }
                }
            }
        }
    }

    private void showSuccess() {
        // Opens the lease success web page for this order and clears canClick so finish() skips
        // the leave prompt. It also posts refreshZuLinDetailActivity to event bus listeners.
        JumpUtil.startCommonWebActivity(this, Constants.BASE_URL + "lease/order/payLeaseSuccessDetail?leaseOrderId=" + mCommonExtraData.getBusinessId() + "&flag=1");
        canClick = false;
        CommonEvent commonEvent1 = new CommonEvent();
        commonEvent1.setData("refreshZuLinDetailActivity");
        EventUtil.sendEvent(commonEvent1);
        finish();
    }

    /**
     * Recreated on each card-only payment attempt.
     */
    PayPasswordDialog mPayPasswordDialog;

    private PayZuLinDialog mPayZuLinDialog;

    //获取下单参数(虚拟币、货币都不用)
    private void getShopOrderPayParams() {
        // Card-only payment. When the password dialog reports success and a card has been chosen,
        // it sends the order id, a coin count of 0 and the card id to
        // lease/order/getLeaseOrderPayParams.
        mPayPasswordDialog = new PayPasswordDialog(this, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void success() {//出租卡支付
                if (mShopCardId > 0) {
                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(ZuLinPayActivity.this, "正在处理，请稍候");
                    horizontalProgressDialog.show();
                    final PaymentRequestVo paymentRequestVo = new PaymentRequestVo();
                    paymentRequestVo.setOrderId("" + mCommonExtraData.getBusinessId());
                    paymentRequestVo.setCoinNum(0);
                    paymentRequestVo.setPayPwd();
                    paymentRequestVo.setShopCardId("" + mShopCardId);
                    final IBasePresenter presenter = new IBasePresenter(ZuLinPayActivity.this);
                    // The pay-params request is sent only after the server timestamp arrives,
                    // because that timestamp must first be set as the request's token.
                    presenter.getTimestamp(new TimeStampResponseListener() {
                        @Override
                        public void onResponse(String time) {
                            paymentRequestVo.setToken(time);
                            presenter.requestData("lease/order/getLeaseOrderPayParams",
                                    NetworkManager.getInstance().getLeaseOrderPayParams(presenter.getParmasMap(paymentRequestVo)),
                                    new ResponseListener() {
                                        @Override
                                        public void onResponse(ResponseVo responseVo) {
                                            horizontalProgressDialog.dismiss();
                                            // Status 223 counts as a successful card payment and
                                            // is posted as GouWuKaSuccess, which reaches
                                            // showSuccess through onReceiveEvent. Any other status
                                            // only closes the progress dialog.
                                            if (TextUtils.equals("223", responseVo.getStatus())) {
                                                //通知出租卡支付成功
                                                CommonEvent commonEvent = new CommonEvent();
                                                commonEvent.setData("GouWuKaSuccess");
                                                EventUtil.sendEvent(commonEvent);
                                            }
                                        }
                                    });
                        }
                    });
                }
            }
        });
        mPayPasswordDialog.show(this);
    }
}
