/*
 * Runs the checkout screen for one shop order. Each onResume loads the order by its business id,
 * fills the goods list, price, invoice and card rows, and starts a 30-minute countdown whose end
 * blocks paying. Goods type picks the mode: 1 is a coin exchange checked against the user's coin
 * balance, 0 and 2 are paid in money, and only types other than 2 need a delivery address. The pay
 * button runs the address check and then opens either the payment dialog or, when nothing is owed
 * in money, a password dialog that posts the order-pay request. A paid order state or a success
 * event leads to showSuccess, which opens the success page and closes the screen.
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
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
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
import com.velletor.niuren.view.customview.custom.FaPiaoInputDialog;
import com.velletor.niuren.view.customview.custom.PayShangPinDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.main.adapter.ShopCarListAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ShangPinPayActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult. A result under it with RESULT_OK carries the
     * chosen card's shopCardId and cardPrice extras.
     */
    public static int sRequestCode = 218;
    @BindView(R.id.ll_pay_root)
    LinearLayout ll_pay_root;
    @BindView(R.id.ceav_address_view)
    CommonEditAddressView ceav_address_view;
    @BindView(R.id.rl_kaipiao)
    RelativeLayout rl_kaipiao;
    @BindView(R.id.rl_chuzhika)
    RelativeLayout rl_chuzhika;
    @BindView(R.id.tv_kaipiao)
    TextView tv_kaipiao;
    @BindView(R.id.tv_chuzhika)
    TextView tv_chuzhika;
    private ArrayList<ShopUserVo> mShopUserList;
    private PayShangPinDialog mPayShangPinDialog;
    private Disposable mDisposable;
    /**
     * Seconds left before the order expires, 30*60 = 1800. startTimer decrements it once per tick
     * and nothing resets it, so the countdown runs once per activity.
     */
    private int mNextRedpackTime = 30*60;
    /**
     * True while the order can still be paid. It is cleared by timer expiry, by showSuccess and by
     * confirming the leave prompt, and it decides whether finish prompts.
     */
    private boolean canClick = true;
    /**
     * Goods total from the order info. It is shown as money for types 0 and 2 and as coins for
     * type 1.
     */
    private int mTotalPrice;
    /**
     * Coin balance, filled only for type 1 in initGoodTypeStype and compared against mTotalPrice
     * before an exchange.
     */
    private int mUserCoin;
    @BindView(R.id.tv_zongji)
    TextView tv_zongji;
    @BindView(R.id.tv_pay_text)
    TextView tv_pay_text;
    @BindView(R.id.tv_user_coin)
    TextView tv_user_coin;
    @BindView(R.id.tv_shangpin_price)
    TextView tv_shangpin_price;
    PayPasswordDialog mPayPasswordDialog;
    /**
     * 0 and 2 pay in money and 1 exchanges for coins; type 2 also hides the address view and skips
     * the address check.
     */
    private int mGoodsType;
    private FaPiaoInputDialog mFaPiaoInputDialog;
    /**
     * Card chosen on the card screen, -1 when none. Together with mCardPrice > 0 it makes
     * requestData deduct the card from the price.
     */
    private int mShopCardId = -1;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    private int mCardPrice = -1;
    /**
     * Set to false once mShouldPayPrice reaches 0, which sends showPayDialog straight to the
     * password step instead of the payment dialog.
     */
    private boolean needPayMoney = true;
    /**
     * Amount still owed in money after any card deduction. It is -1 until requestData computes it,
     * and the card screen receives it as the price.
     */
    private int mShouldPayPrice = -1;
    @BindView(R.id.tv_daojishi)
    TextView tv_daojishi;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.lv_conntainer)
    ListViewInScroll lv_conntainer;
    private ShopCarListAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shang_pin_pay;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume. Android runs onActivityResult before onResume, so a card picked
        // there is priced in when the screen returns.
        tv_zongji.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(false);
            }
        },200);

    }


    @Override
    protected void initThis() {
        // Created before any data arrives, so requestData can hand it order data and
        // onActivityResult can set the card on it.
        mPayShangPinDialog = new PayShangPinDialog(this);
        initList();
        controlProgressShow();

        mFaPiaoInputDialog = new FaPiaoInputDialog(this);
        // Opens the card chooser with the current amount owed; its result comes back through
        // onActivityResult.
        findViewById(R.id.rl_chuzhika).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonExtraData.setFromClass("ShangPinPayActivity");
                mCommonExtraData.setPrice(mShouldPayPrice);
                JumpUtil.startGouWuKaActivity(ShangPinPayActivity.this,mCommonExtraData);
            }
        });

    }

    private void initAddressView() {
        // Goods type 2 needs no delivery address, so the view is hidden and the pay click skips
        // the address check.
        if (2 != mGoodsType) {
            visible(ceav_address_view);
            ceav_address_view.showFromUserAddressData();
        } else {
            gone(ceav_address_view);
        }

        // Set again on each requestData. setOnClickListener replaces the earlier listener, so only
        // one handler is active.
        findViewById(R.id.ll_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the countdown ends canClick is false, and the click only shows the
                // expired-order toast.
                if (canClick){
                    if (mGoodsType != 2) {
                        // alreadyHasAddress proceeds to payment. uploadAddressSuccess reloads the
                        // order with showPayDialog true, so the dialog opens after the response is
                        // applied. The error and delete callbacks do nothing.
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
                        showPayDialog();
                    }
                }else {
                    ToastUtil.tiShi("订单已过期，请重新提交订单");
                }
            }
        });
    }

    /**
     * Chooses the next step from needPayMoney and the goods type; types other than 0, 1 and 2 do
     * nothing. For type 1 the coin balance must cover mTotalPrice, e.g. 80 coins against a
     * 100-coin item shows the shortage notice instead.
     */
    private void showPayDialog() {
        if (needPayMoney) {
            if (checkObject(mPayShangPinDialog)) {
                if (1 == mGoodsType){
                    if (mUserCoin >= mTotalPrice){
                        mPayShangPinDialog.show();
                    }else {
                        DialogUtil.showNoticeDialog(ShangPinPayActivity.this,"对不起，您拥有的牛币个数不足以兑换此商品，请选择其他商品兑换");
                    }
                }else if (mGoodsType == 0|| 2 ==mGoodsType){
                    mPayShangPinDialog.show();
                }
            }
        } else {
            // Nothing is owed in money, e.g. a card covered it, so the payment dialog is skipped
            // and the password dialog sends the order-pay request directly.
            if (1 == mGoodsType){
                if (mUserCoin >= mTotalPrice){
                    getShopOrderPayParams();
                }else {
                    DialogUtil.showNoticeDialog(ShangPinPayActivity.this,"对不起，您拥有的牛币个数不足以兑换此商品，请选择其他商品兑换");
                }
            }else if (mGoodsType == 0|| 2 ==mGoodsType){
                getShopOrderPayParams();
            }
        }
    }

    private void initList() {
        mAdapter = new ShopCarListAdapter(this,R.layout.view_gouwuche);
        lv_conntainer.setAdapter(mAdapter);
    }

    /**
     * Fetches the order info and recomputes every price shown; with showPayDialog true, payment
     * opens once the response is applied.
     */
    private void requestData(final boolean showPayDialog) {
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this,"正在处理数据，请稍候");
        // It cannot be cancelled, and the response handler dismisses it first, whatever the
        // result.
        horizontalProgressDialog.setCancelable(false);
        horizontalProgressDialog.show();

        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        /**备注：订单编号*/
        simpleRequestVo.setOrderId(""+mCommonExtraData.getBusinessId());
        getData("shop/order/shopOrderInfo", getNetWorkManager().shopOrderInfo(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                horizontalProgressDialog.dismiss();
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    final SimpleResponseVo.DataBean mSimpleResponseVoData = simpleResponseVo.getData();
                    // Without data nothing on screen changes, but the pay dialog can still open
                    // further down if it was requested.
                    if (checkObject(mSimpleResponseVoData)) {
                        mTotalPrice = mSimpleResponseVoData.getTotalPrice();
                        mGoodsType = mSimpleResponseVoData.getGoodsType();

                        initAddressView();
                        initGoodTypeStype(mSimpleResponseVoData);


                        ShopOrderEntity order = mSimpleResponseVoData.getOrder();
                        if (checkObject(order)) {
                            mShopUserList = order.getShopUserList();

                            // The list, pay dialog data, timer and price rows are set up only when
                            // the order's shop-user list is non-empty.
                            if (checkList(mShopUserList)) {
                                mAdapter.setShangPinPayData(""+mCommonExtraData.getBusinessId(),mShopUserList);
                                mPayShangPinDialog.setOrderData(ShangPinPayActivity.this,""+order.getOrderId(),mSimpleResponseVoData.getMaxUseCoin(),mSimpleResponseVoData.getAmount());
                                // Guarded by mDisposable, so repeated reloads on resume do not
                                // start a second countdown.
                                startTimer();

                                visible(findViewById(R.id.ll_mingxi));

                                BusinessEntity businessEntity = new BusinessEntity();
                                businessEntity.setGoodsType(mGoodsType);
                                businessEntity.setGoodsPrice(mTotalPrice);
                                CommonBusinessUtil.setGoodPrice(businessEntity,tv_shangpin_price);

                                tv_yunfei.setText(parsePrice(mSimpleResponseVoData.getFreight()));
                                // Types 0 and 2 show total plus freight as money. Type 1 shows
                                // coins and adds the freight in money only when it is above zero.
                                if (mGoodsType == 0|| 2 ==mGoodsType){
                                    tv_zongji.setText(parsePrice(mTotalPrice + mSimpleResponseVoData.getFreight()));
                                }else  if (1 == mGoodsType){
                                    if (mSimpleResponseVoData.getFreight() > 0){
                                        tv_zongji.setText(mTotalPrice + "牛币" + " + " + parsePrice(mSimpleResponseVoData.getFreight()));
                                    }else {
                                        tv_zongji.setText(mTotalPrice + "牛币");
                                    }
                                }



                            }
                            // An order already paid (pay state 1) goes straight to the success
                            // page, even when the list check above failed.
                            int payState = order.getPayState();
                            if (1 == payState){
                                /**支付成功了*/
                                showSuccess();
                            }
                        }


                        // The invoice row appears only when invoicing is enabled; the dialog's
                        // answer only changes the row label.
                        if (1 == mSimpleResponseVoData.getInvoiceState()){
                            visible(rl_kaipiao);
                            rl_kaipiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mFaPiaoInputDialog.show(""+mCommonExtraData.getBusinessId(), new FaPiaoInputDialog.OnEditFaPiaoListener() {
                                        @Override
                                        public void onEdit(boolean needFaPiao) {
                                            if (needFaPiao){
                                                setText(tv_kaipiao,"已填写开票信息");
                                            }else {
                                                setText(tv_kaipiao,"不开发票");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // With a card chosen, the deduction is capped at what is owed in money,
                        // which for type 1 is only the freight. Example: type 0 with total 1000
                        // and freight 200 gives 1200. A 500 card shows - 500 and leaves 700, while
                        // a 1500 card shows - 1200 and leaves 0.
                        if (mShopCardId>0 && mCardPrice>0){
                            int allPrice = (1 == mGoodsType) ? mSimpleResponseVoData.getFreight() : mTotalPrice + mSimpleResponseVoData.getFreight();
                            if (mCardPrice <= allPrice){
                                setText(tv_chuzhika,"- " + parsePrice(mCardPrice));
                                mShouldPayPrice = allPrice - mCardPrice;

                            }else {
                                setText(tv_chuzhika,"- " + parsePrice(allPrice));
                                mShouldPayPrice = 0;
                            }
                        }else {
                            // No card chosen: the row lists how many cards are usable, and the
                            // full amount is owed.
                            int shopCardCount = mSimpleResponseVoData.getShopCardCount();
                            if (shopCardCount > 0){
                                tv_chuzhika.setText("有"+shopCardCount + "张可用");
                            }else {
                                tv_chuzhika.setText("无可用");
                            }

                            if ( mGoodsType == 0|| 2 ==mGoodsType){

                                mShouldPayPrice = mTotalPrice + mSimpleResponseVoData.getFreight();

                                visible(rl_chuzhika);

                            }else {
                                /**运费*/
                                mShouldPayPrice = mSimpleResponseVoData.getFreight();
                                // For type 1 the card row is shown only when there is freight to
                                // pay in money.
                                if (mShouldPayPrice > 0){
                                    visible(rl_chuzhika);
                                }else {
                                    gone(rl_chuzhika);
                                }
                            }
                        }

                        // A value of -1 or less hides the pay bar. Otherwise the bar shows what is
                        // owed, and needPayMoney follows whether it is above zero.
                        if (mShouldPayPrice > -1){
                            visible(ll_pay_root);
                            if ( mGoodsType == 0|| 2 ==mGoodsType){
                                tv_all_price.setText(parsePrice(mShouldPayPrice));
                            }else {
                                if (mShouldPayPrice > 0){
                                    tv_all_price.setText(mTotalPrice + "牛币" + " + " + parsePrice(mShouldPayPrice));
                                }else {
                                    tv_all_price.setText(mTotalPrice + "牛币");
                                }
                            }
                            if (mShouldPayPrice > 0){
                                needPayMoney = true;
                            }else {
                                needPayMoney = false;
                            }
                        }else {
                            gone(ll_pay_root);
                        }
                    }

                    // Runs even when the order data was empty, using whatever needPayMoney and
                    // mGoodsType were last set.
                    if (showPayDialog){
                        showPayDialog();
                    }
                }
            }
        });
    }

    /**
     * Sets the button label and title for the mode. For type 1 it also stores the coin balance
     * that showPayDialog checks.
     */
    private void initGoodTypeStype(SimpleResponseVo.DataBean mSimpleResponseVoData) {
        /**1:兑换;0、2:支付*/
        if (mGoodsType == 0|| 2 ==mGoodsType){
            setText(tv_pay_text,"支付");
            TopUtil.setTitle(this,"商品支付");
            gone(tv_user_coin);
        }else {
            setText(tv_pay_text,"兑换");
            TopUtil.setTitle(this,"商品兑换");
            visible(tv_user_coin);
            mUserCoin = mSimpleResponseVoData.getUserCoin();
            setText(tv_user_coin,"当前拥有"+mUserCoin+"牛币");

        }
    }


    /**
     * intervalRange emits mNextRedpackTime ticks one second apart, starting at once and observed
     * on the main thread. Each tick decrements before formatting, so from 1800 the first text
     * shows 1799 seconds and the last shows 0. Completion marks the order expired and disables
     * paying.
     */
    public void startTimer() {
        if (!checkObject(mDisposable)){
            mDisposable = Flowable.intervalRange(0,mNextRedpackTime,0,1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mNextRedpackTime--;
                    setText(tv_daojishi,TimeUtil.getMinTime(mNextRedpackTime));
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() {
                    try {
                        setText(tv_daojishi,"该订单已过期");
                        canClick = false;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).subscribe();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ceav_address_view.onDestroy();
        // Disposing stops the ticks, so they no longer write to the view after destroy.
        if (checkObject(mDisposable)) {
            mDisposable.dispose();
        }
    }

    /**
     * Any close while the order is still payable asks for confirmation first. Confirming clears
     * canClick and calls finish again, which then takes the super path. Expired or paid orders
     * close at once.
     */
    @Override
    public void finish() {
        if (!canClick){
            super.finish();
        }else {
            DialogUtil.showConfirmDialog(ShangPinPayActivity.this, "温馨提示", "离开后可能就抢不到这些商品了哦", "决定离开", "再想想", new DialogInterface.OnClickListener() {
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
        // Each listed payment success string, and a WeiXin result of type 3 with error code 0,
        // leads to showSuccess. Other events are ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) event.getData();
                if ("ALiPaySuccess".equals(eventMsg)) {
                    showSuccess();
                }else if ("YuESuccess".equals(eventMsg)) {
                    showSuccess();
                }else if ("GouWuKaSuccess".equals(eventMsg)) {
                    showSuccess();
                }else if ("NiuBiSuccess".equals(eventMsg)) {
                    showSuccess();
                }
            }else if (data instanceof WeiXin){
                /**支付成功*/
                WeiXin weiXin =  (WeiXin)data;
                if (weiXin.getType() == 3){
                    if (weiXin.getErrCode() == 0) {
                        showSuccess();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a card-chooser result with RESULT_OK is handled. The card reaches the pay dialog
        // only when both id and price are positive; otherwise it is cleared with -1. Prices are
        // recomputed by the requestData call from onResume.
        if (requestCode == sRequestCode && resultCode == RESULT_OK) {
            if (checkObject(data)) {

                mShopCardId = data.getIntExtra("shopCardId", -1);
                mCardPrice = data.getIntExtra("cardPrice", -1);

                if (mShopCardId > 0 && mCardPrice > 0) {
                    mPayShangPinDialog.setShopCardId(mShopCardId);
                } else {
                    mPayShangPinDialog.setShopCardId(-1);
                }
            }
        }
    }

    /**
     * Opens the success web page for this order and posts FinishGouWuCheActivity and
     * refreshShangPinDetailActivity events, then closes. canClick is cleared first, so finish
     * skips the leave prompt.
     */
    private void showSuccess() {
        JumpUtil.startCommonWebActivity(this,Constants.BASE_URL + "shop/order/paySuccessDetail?shopOrderId=" + mCommonExtraData.getBusinessId() +"&versionFlag=1");
        canClick = false;

        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData("FinishGouWuCheActivity");
        EventUtil.sendEvent(commonEvent);

        CommonEvent commonEvent1 = new CommonEvent();
        commonEvent1.setData("refreshShangPinDetailActivity");
        EventUtil.sendEvent(commonEvent1);

        finish();
    }

    /**
     * Shows the password dialog; only its success callback does any work.
     */
    private void getShopOrderPayParams()  {
        mPayPasswordDialog = new PayPasswordDialog(this, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss(){

            }

            @Override
            public void success() {
                // The request is sent only for a card payment on types 0 and 2, or for any type 1
                // exchange. Other cases do nothing here.
                if (((mGoodsType == 0 || 2 ==mGoodsType) && mShopCardId > 0) || (1 == mGoodsType)){

                    final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(ShangPinPayActivity.this,"正在处理，请稍候");
                    horizontalProgressDialog.show();

                    final PaymentRequestVo paymentRequestVo = new PaymentRequestVo();
                    /**备注：订单编号*/
                    paymentRequestVo.setOrderId(""+mCommonExtraData.getBusinessId());
                    // Coin count is fixed at 0, and the card id is sent as text, which is -1 when
                    // no card was chosen.
                    paymentRequestVo.setCoinNum(0);
                    paymentRequestVo.setPayPwd();
                    paymentRequestVo.setShopCardId(""+mShopCardId);

                    final IBasePresenter presenter = new IBasePresenter(ShangPinPayActivity.this);

                    // The timestamp is fetched first and used as the request token, so the pay
                    // request starts only after it returns.
                    presenter.getTimestamp(new TimeStampResponseListener() {
                        @Override
                        public void onResponse(String time) {
                            paymentRequestVo.setToken(time);
                            presenter.requestData("shop/order/getShopOrderPayParams",NetworkManager.getInstance().getShopOrderPayParams(presenter.getParmasMap(paymentRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    horizontalProgressDialog.dismiss();
                                    // A status string of 223 is posted as GouWuKaSuccess;
                                    // otherwise only a successful type 1 response is posted, as
                                    // NiuBiSuccess. onReceiveEvent maps both strings to
                                    // showSuccess.
                                    if (TextUtils.equals("223",responseVo.getStatus())){
                                        CommonEvent commonEvent = new CommonEvent();
                                        commonEvent.setData("GouWuKaSuccess");
                                        EventUtil.sendEvent(commonEvent);
                                    }else if (1 == mGoodsType){
                                        if (responseVo.isSucceed()){
                                            CommonEvent commonEvent = new CommonEvent();
                                            commonEvent.setData("NiuBiSuccess");
                                            EventUtil.sendEvent(commonEvent);
                                        }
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
