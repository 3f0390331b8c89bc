/*
 * Runs the lease renewal screen for the order whose id is in mCommonExtraData.getBusinessId().
 * Each onResume fetches the renewal page and fills in the goods view, remaining time, day and
 * month prices, shop card count and notice. The type radio group and the count field both feed
 * initPriceText, which computes the total and subtracts any shop card returned through
 * onActivityResult from the card picker. Submit checks the count against mDiffRenewCount, then
 * opens the pay dialog, or a password dialog when the card covers the whole price. Success events
 * from the event bus, including the one this screen posts, show a dialog that finishes the
 * activity.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderUserVo;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.LeaseGetPayParamsRequestVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.HongBaoPaymentResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PayZuLinXuZuDialog;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.main.fragment.ZuLinOrderChildFragment;

import java.util.Date;

public class ZuLinXuZuActivity extends BaseActivity {

    @BindView(R.id.lv_order_good)
    ZuLinShangPinItemView lv_order_good;
    @BindView(R.id.rg_xufu_fangshi)
    RadioGroup rg_xufu_fangshi;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.et_lease_count)
    EditText et_lease_count;
    @BindView(R.id.tv_lease_count)
    TextView tv_lease_count;
    @BindView(R.id.tv_chuzhika)
    TextView tv_chuzhika;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_shengyu_time)
    TextView tv_shengyu_time;
    @BindView(R.id.tv_notice_msg)
    TextView tv_notice_msg;

    /**
     * Unit prices from the response's lease spec; they stay 0 until a response with a spec
     * arrives, so totals are 0 before then.
     */
    private int mDayPrice;
    private int mMonthPrice;
    /**
     * Compared as a string in switch statements; any value other than "1" or "2" leaves mPayPrice
     * untouched.
     */
    private String leaseType = "1";//1、日租 2、月租
    private int leaseCount = 0;//租赁次数
    /**
     * Stays -1 until initPayPrice runs; this value is handed to the card picker.
     */
    private int mPayPrice=-1;//要花的钱
    /**
     * Both stay -1 until the card picker returns; a card counts as chosen only when both are
     * positive.
     */
    private int mShopCardId = -1;//购物卡的ID
    private int mCardPrice=-1;//购物卡的面值
    /**
     * Total minus card value; zero or negative means the card covers everything.
     */
    private int mShouldPayMoney;//需要支付的钱
    private int mGoodsCount;
    private int mShopCardCount;
    private float mMaxUseCoin;
    private float mAmount;
    private PayZuLinXuZuDialog mZuLinXuZuDialog;
    /**
     * From the server; when positive it caps the renewal length in days, checked in onViewClick.
     */
    private int mDiffRenewCount;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_xu_zu;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    /**
     * Refetches on every resume, including the return from the card picker, so prices and card
     * text are rebuilt from fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(ZuLinXuZuActivity.this, "续租");
        controlProgressShow();
        rg_xufu_fangshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Changing the type keeps the entered count and only swaps the unit label and the
                // price used.
                switch (checkedId) {
                    case R.id.rb_1:
                        leaseType = "1";
                        setText(tv_lease_count, "输入租赁时长(天)：");
                        break;
                    case R.id.rb_2:
                        leaseType = "2";
                        setText(tv_lease_count, "输入租赁时长(月)：");
                        break;
                }
                // Runs even for an unknown id, recomputing with the current leaseType.
                initPriceText();
            }
        });
        // Created once and reused; showPayDialog and onActivityResult set its data before each
        // show.
        mZuLinXuZuDialog=new PayZuLinXuZuDialog(ZuLinXuZuActivity.this);
        findViewById(R.id.rl_chuzhika).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current total; the chosen card comes back to
                // onActivityResult.
                mCommonExtraData.setFromClass("ZuLinXuZuActivity");
                mCommonExtraData.setPrice(mPayPrice);
                JumpUtil.startGouWuKaActivity(ZuLinXuZuActivity.this, mCommonExtraData);
            }
        });
        et_lease_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank, non-numeric, overflowing or non-positive input all give leaseCount 0. For
                // example, "3" gives 3, while "-2" or "abc" give 0.
                String leasecount = s.toString().trim();
                if (checkString(leasecount)) {
                    int countInt;
                    try {
                        countInt = Integer.valueOf(leasecount);
                    } catch (NumberFormatException e) {
                        countInt = 0;
                    }
                    if (countInt > 0) {
                        leaseCount = countInt;
                    } else {
                        leaseCount = 0;
                    }
                } else {
                    leaseCount = 0;
                }
                visible(tv_pay_price);
                initPriceText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Recomputes the total and card text, then the payable amount. For example, day price 500,
     * count 3 and 2 goods give 3000. A 1000 card leaves 2000 to pay; a 5000 card gives -2000, so
     * needPayMoney becomes false. With count 0 it shows 0 and leaves needPayMoney as it was.
     */
    private void initPriceText(){
        initPayPrice();
        initKeYongGouWuKa();
        if (leaseCount>0){
            if (mCardPrice>0){
                mShouldPayMoney=mPayPrice-mCardPrice;
            }else {
                mShouldPayMoney=mPayPrice;
            }
            if (mShouldPayMoney>0){
                needPayMoney=true;
                setText(tv_pay_price, "需支付人民币：" + parseChinesePrice(mShouldPayMoney));
            }else {
                needPayMoney=false;
                setText(tv_pay_price, "使用购物卡抵扣");
            }
        }else {
            setText(tv_pay_price, "需支付人民币：" + "0" + "元");
        }
    }

    public void requestData() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // The order id sent is the business id passed in with the screen's extra data.
        simpleRequestVo.setLeaseOrderId("" + mCommonExtraData.getBusinessId());
        getData("lease/order/renewLeasePage", getNetWorkManager().renewLeasePage(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A failed response or null data leaves the screen as it was.
                if (responseVo.isSucceed()) {
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean simpleResponseVoData = simpleResponseVo.getData();
                    if (simpleResponseVoData != null) {
                        applyData(simpleResponseVoData);
                    }
                }
            }
        });
    }

    private void applyData(SimpleResponseVo.DataBean simpleResponseVoData) {
        LeaseOrderUserVo leaseOrderUser = simpleResponseVoData.getLeaseOrderUser();
        // Set before the user check, so the goods count updates even when the rest of the data is
        // skipped.
        mGoodsCount=simpleResponseVoData.getGoodsCount();
        if (checkObject(leaseOrderUser)) {
            mCommonExtraData.setUserID(""+leaseOrderUser.getShopUserId());
            // Remaining time is shown only when a start time is present. It is the end time minus
            // the current epoch milliseconds, and zero or less switches to the red expired
            // message.
            if (simpleResponseVoData.getLeaseStartTime()>0){
                visible(tv_shengyu_time);
                long shengyu = simpleResponseVoData.getLeaseEndTime() - new Date().getTime();
                if (shengyu > 0) {
                     setText(tv_shengyu_time, "租赁剩余时间：" + TimeUtil.getShengYuTime(shengyu));
                    tv_shengyu_time.setTextColor(getResources().getColor(R.color.color_wechat_green));
                } else {
                    setText(tv_shengyu_time, "物品租赁已到期，请及时处理");
                    tv_shengyu_time.setTextColor(getResources().getColor(R.color.color_red_text));
                }
            }else {
                gone(tv_shengyu_time);
            }
            // Fills the goods row; this screen's name is passed along with the order.
            lv_order_good.setDataNoRemarkNeedClick(leaseOrderUser,"ZuLinXuZuActivity");
            GoodsSpecEntity leaseSpec = simpleResponseVoData.getLeaseSpec();
            if (checkObject(leaseSpec)) {
                // Prices change only when a spec is present; otherwise earlier values stay.
                mDayPrice = leaseSpec.getDayPrice();
                mMonthPrice = leaseSpec.getMonthPrice();
                rb_1.setText("日租 (" + parseChinesePrice(mDayPrice) + " / 天)");
                rb_2.setText("月租 (" + parseChinesePrice(mMonthPrice) + " / 月)");
            }
            mShopCardCount = simpleResponseVoData.getShopCardCount();
            initPayPrice();
            initKeYongGouWuKa();
            // Stored for showPayDialog, which passes them to the pay dialog.
            mMaxUseCoin=simpleResponseVoData.getMaxUseCoin();
            mAmount=simpleResponseVoData.getAmount();
            // Recomputes with the freshly loaded prices and goods count.
            initPriceText();
            String noticeMsg = simpleResponseVoData.getNoticeMsg();
            if (checkString(noticeMsg)) {
                visible(tv_notice_msg);
                setText(tv_notice_msg,noticeMsg);
            } else {
                gone(tv_notice_msg);
            }
            // Read last and used only at submit time.
            mDiffRenewCount =simpleResponseVoData.getDiffRenewCount();
        }
    }
    /**
     * With a valid card and a positive count, it shows the smaller of card value and total. For
     * example, card 1000 and total 600 shows "- " with 600 formatted. Otherwise it shows how many
     * cards are available, or none.
     */
    private void initKeYongGouWuKa() {
        if (mShopCardId>0&&mCardPrice>0&&leaseCount>0){
            if (mCardPrice<=mPayPrice){
                setText(tv_chuzhika,"- "+ parsePrice(mCardPrice));
            }else {
                setText(tv_chuzhika,"- "+ parsePrice(mPayPrice));
            }
        }else {
            if (mShopCardCount > 0) {
                tv_chuzhika.setText("有" + mShopCardCount + "张可用");
            } else {
                tv_chuzhika.setText("无可用");
            }
        }
    }
    /**
     * Total = unit price × count × goods count. For example, a month price of 2000 × 2 months × 1
     * good gives 4000.
     */
    private void initPayPrice() {
        switch (leaseType) {
            case "1":
                //日租
                mPayPrice =mDayPrice*leaseCount*mGoodsCount;
                break;
            case "2":
                //月租
                mPayPrice =mMonthPrice*leaseCount*mGoodsCount;
                break;
        }
    }
    /**
     * True until initPriceText finds the card covers the whole total; it decides whether
     * showPayDialog asks for a payment method.
     */
    private boolean needPayMoney = true;

    @OnClick({R.id.btn_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Counts below 1 stop here. In month mode each month counts as 30 days against
                // mDiffRenewCount. For example, a limit of 45 rejects 2 months (60) but accepts 1
                // month (30).
                if (leaseCount < 1) {
                    ToastUtil.tiShi("请输入租赁时长");
                } else {
                    if (mDiffRenewCount>0){
                        switch (leaseType){
                            case "1":
                                if (leaseCount>mDiffRenewCount){
                                    DialogUtil.showNoticeDialog(this, "您只需再续租满"+mDiffRenewCount+"天即可免费获得，请重新输入续租时长");
                                }else {
                                    showPayDialog();
                                }
                                break;
                            case "2":
                                if (leaseCount*30>mDiffRenewCount){
                                    DialogUtil.showNoticeDialog(this, "您只需再续租满"+mDiffRenewCount+"天即可免费获得，请重新输入续租时长");
                                }else {
                                    showPayDialog();
                                }
                                break;
                        }
                    }else {
                        showPayDialog();
                    }
                }
                break;
        }
    }

    private void showPayDialog() {
        // The dialog always gets the current count, order id, coin limit, amount and type before
        // the branch.
        mZuLinXuZuDialog.setLeaseCount(leaseCount);
        mZuLinXuZuDialog.setOrderData(ZuLinXuZuActivity.this,""+mCommonExtraData.getBusinessId(),mMaxUseCoin,mAmount,leaseType);
        // When the card covers everything, the dialog is skipped and only the pay password is
        // asked for.
        if (needPayMoney) {
            if (checkObject(mZuLinXuZuDialog)){
                mZuLinXuZuDialog.show();
            }
        } else {
            getShopOrderPayParams();
        }
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Three string messages and a WeiXin result with type 3 and error code 0 lead to showSuccess;
     * all other events are ignored.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                Object data = event.getData();
                if (data instanceof String) {
                    String eventMsg = (String) data;
                    if ("ALiPaySuccess".equals(eventMsg)) {
                        showSuccess();
                    } else if ("YuESuccess".equals(eventMsg)) {
                        showSuccess();
                    }else if ("GouWuKaSuccess".equals(eventMsg)) {
                        showSuccess();
                    }
                }else if(data instanceof WeiXin){
                    WeiXin weiXin= (WeiXin) data;
                    if (weiXin.getType()== 3){
                        if (weiXin.getErrCode()==0){
                            showSuccess();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for that request code are handled. The id and price are stored even if
        // invalid, but the dialog gets -1 unless both are positive.
        if (requestCode==ShangPinPayActivity.sRequestCode&&resultCode== RESULT_OK){
            if (checkObject(data)){
                mShopCardId=data.getIntExtra("shopCardId",-1);
                mCardPrice= data.getIntExtra("cardPrice", -1);
                if (mShopCardId >0&&mCardPrice>0){
                    mZuLinXuZuDialog.setShopCardId(mShopCardId);
                }else {
                    mZuLinXuZuDialog.setShopCardId(-1);
                }
            }
        }
    }
    /**
     * Posts two refresh events for other screens, then shows a notice whose button finishes this
     * activity.
     */
    private void showSuccess(){
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setData(ZuLinOrderChildFragment.REFRESH_DATA);
        EventUtil.sendEvent(commonEvent);
        CommonEvent commonEvent1 = new CommonEvent();
        commonEvent1.setData("ZuLinOrderFragment-02");
        EventUtil.sendEvent(commonEvent1);
        DialogUtil.showNoticeDialog(ZuLinXuZuActivity.this, "恭喜您，成功续租该物品", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }
    /**
     * 获取购物卡支付参数
     */
    PayPasswordDialog mPayPasswordDialog;
    /**
     * After the password dialog reports success, and only when a card is chosen, this requests pay
     * params with pay type "7" and the card id as the second id. It posts "GouWuKaSuccess" only
     * when the data is non-null and the status is "223".
     */
    private void getShopOrderPayParams() {
        mPayPasswordDialog = new PayPasswordDialog(ZuLinXuZuActivity.this, new PayPasswordDialog.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void success() {
                if (mShopCardId > 0) {
                    HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(ZuLinXuZuActivity.this, "正在处理，请稍候");
                    horizontalProgressDialog.show();
                    LeaseGetPayParamsRequestVo mLeaseGetPayParamsRequestVo = new LeaseGetPayParamsRequestVo();
                    mLeaseGetPayParamsRequestVo.setLeaseType(leaseType);
                    mLeaseGetPayParamsRequestVo.setLeaseCount(""+leaseCount);
                    mLeaseGetPayParamsRequestVo.setPayTypeId(""+mCommonExtraData.getBusinessId());
                    mLeaseGetPayParamsRequestVo.setPayType("7");
                    mLeaseGetPayParamsRequestVo.setPayTypeId2(""+ mShopCardId);
                    mLeaseGetPayParamsRequestVo.setPayPwd();
                    // Made non-cancelable so the user cannot close it while the request runs; the
                    // response handler dismisses it.
                    horizontalProgressDialog.setCancelable(false);
                    horizontalProgressDialog.show();
                    IBasePresenter iBasePresenter = new IBasePresenter(ZuLinXuZuActivity.this);
                    iBasePresenter.requestData("pay/log/getPayParams", NetworkManager.getInstance().getLogPayParams(iBasePresenter.getParmasMap(mLeaseGetPayParamsRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            horizontalProgressDialog.dismiss();
                            if (responseVo.isSucceed()) {
                                HongBaoPaymentResponseVo paymentResponseVo = JsonUtil.response2Bean(responseVo, HongBaoPaymentResponseVo.class);
                                HongBaoPaymentResponseVo.DataBean data = paymentResponseVo.getData();
                                if (data!=null){
                                    if (TextUtils.equals("223",responseVo.getStatus())){
                                        CommonEvent commonEvent=new CommonEvent();
                                        commonEvent.setData("GouWuKaSuccess");
                                        EventUtil.sendEvent(commonEvent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
        mPayPasswordDialog.show(ZuLinXuZuActivity.this);
    }
}
