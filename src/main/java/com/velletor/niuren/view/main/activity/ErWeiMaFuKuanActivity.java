/*
 * Runs a screen for paying a shop or exchanging coins against a scanned code. initThis takes the
 * WalletCodeVo from the extra data, and applyData sets up the form for code type 1 (money typed in
 * yuan, held in fen) or code type 2 (whole coins), then builds the matching PayQRCodeDialog. The
 * pay button checks the amount and opens that dialog. For type 1, a stored-value card can be
 * picked through getGouWuKa; the pick comes back in onActivityResult and initShopCard applies it.
 * A success event sends status 3 over the session, opens a detail page and finishes; any other
 * finish with a shop user set sends status 2.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ErWeiMaPayStatusBean;
import com.velletor.niuren.model.bean.entity.WalletCodeVo;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PayQRCodeDialog;
import com.velletor.niuren.view.mina.entity.CommonMinaData;
import com.velletor.niuren.view.mina.manager.SessionManager;

/**
 * 二维码付款
 */

public class ErWeiMaFuKuanActivity extends BaseActivity{

    @BindView(R.id.et_price)
    EditText et_price;

    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    @BindView(R.id.iv_userhead)
    ImageView iv_userhead;

    @BindView(R.id.tv_mark)
    TextView tv_mark;

    @BindView(R.id.tv_chuzhika)
    TextView tv_chuzhika;

    @BindView(R.id.rl_niubi)
    RelativeLayout rl_niubi;

    @BindView(R.id.tv_coin)
    TextView tv_coin;

    @BindView(R.id.rl_chuzhika)
    RelativeLayout rl_chuzhika;

    @BindView(R.id.tv_mark_content)
    TextView tv_mark_content;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_fukuangei)
    TextView tv_fukuangei;

    @BindView(R.id.jine)
    TextView jine;

    @BindView(R.id.rmb)
    TextView rmb;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /*私有属性*/
    private PayQRCodeDialog mPayQRCodeDialog;
    /**
     * This is the bill note. It is pushed to mPayQRCodeDialog when that dialog exists.
     */
    private String mTextStr;
    /**
     * Holds fen for code type 1 (12.34 typed becomes 1234) and a whole coin count for code type 2.
     * The text watchers, getGouWuKa and the pay button all rewrite it.
     */
    private int mPayMoney;
    /**
     * Only 1 and 2 are handled. Any other value leaves the form unset and mPayQRCodeDialog null,
     * so the pay button then does nothing.
     */
    private int mCodeType;      //收款码类型

    /*店铺用户信息*/
    private UserDataBean mShopUser;

    /**
     * true--代表已付款
     * false--代表未付款，此时服务端可以推送为中途退出的消息
     */
    private boolean mPayStatus = false;

    /*提交对应的充值卡号*/
    private int mShopCardId = -1;
    /**
     * Card id and value returned by the card picker. The value is compared directly with
     * mPayMoney. Both start at -1, and initShopCard treats any value not above zero as no card.
     */
    private int mCardPrice = -1;

    /**
     * Kept so that getGouWuKa and the pay button can read the code type id and the coin balance.
     * It stays null when initThis finds no data.
     */
    private WalletCodeVo walletCodeVo;

    @Override
    protected boolean isNeedPresenter(){
        return true;
    }

    @Override
    protected int attachLayoutRes(){
        return R.layout.activity_er_wei_ma_fu_kuan;
    }

    @Override
    protected void initThis(){
        // This local shadows the field, which applyData sets. Without valid extra data, no view
        // text, dialog or watcher is set up.
        WalletCodeVo walletCodeVo = mCommonExtraData.getWalletCodeVo();
        if(checkObject(walletCodeVo)){
            applyData(walletCodeVo);
        }
    }

    @Override
    public boolean isTopBottomAnim(){
        return true;
    }

    private void applyData(WalletCodeVo walletCodeVo){
        this.walletCodeVo = walletCodeVo;
        /**
         * 底部由 付款给 和 金额 组成
         * 底部 tv_fukuangei jine rmb
         */
        /*1、shopUser*/
        mShopUser = walletCodeVo.getShopUser();
        // The status-1 message is sent only when a shop user exists, because sendMinaMessage reads
        // that user's id.
        if(checkObject(mShopUser)){
            setText(tv_nick_name,mShopUser.getNickName());
            loadCircleImage(iv_userhead,mShopUser.getHeadImg());
            //mina消息
            sendMinaMessage("1","","");
        }

        /*2、payMoney*/
        mPayMoney = walletCodeVo.getPayMoney();
        /*3、codeType*/
        mCodeType = walletCodeVo.getCodeType();
        if(1 == mCodeType){
            /**
             * 收款码 rl_niubi 不显示--牛币  显示充值款
             * 收款码--第一步，输入金额；第二步，生成付款码
             */
            tv_title.setText("付款");
            tv_fukuangei.setText("付款给");
            jine.setText("金额");
            rmb.setText("¥");
            tv_pay.setText("付款");
            // Accepts digits with a decimal point, and the next call limits input to two decimals,
            // so the yuan-to-fen conversion stays exact.
            et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            //2位小数点
            StringUtil.setTwoXiaoShuStyle(et_price);

            //1代表支持,0代表不支持
            //shopStoreState
            if(1 == walletCodeVo.getShopStoreState()){
                visible(rl_chuzhika);
                //充值卡--去选择
                rl_chuzhika.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        getGouWuKa();
                    }
                });
            }
            else{
                gone(rl_chuzhika);
            }

            if(mPayMoney > 0){
                /*禁止其编辑*/
                et_price.setEnabled(false);
                // A preset amount from the code, in fen, is shown in yuan and locked. Otherwise
                // the keyboard opens for free entry.
                setText(et_price,parsePriceNoYuan(mPayMoney));
            }
            else{
                /*直接由用户去输入*/
                KeyboardUtil.openKeybord(et_price,this);
            }

            // The dialog is created before the watcher is attached, because the watcher calls
            // initShopCard, which uses the dialog.
            mPayQRCodeDialog = new PayQRCodeDialog(this);
            mPayQRCodeDialog.setRMBData(this,walletCodeVo.getUserAmount(),""+walletCodeVo.getCodeTypeId());
            //充值卡计算
            et_price.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s,int start,int count,int after){
                }

                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count){
                    String price = et_price.getText().toString().trim();
                    if(checkString(price)){
                        try{
                            float priceValue = Float.valueOf(price);
                            // Rounds yuan to fen, so 12.34 gives 1234. Each edit then recomputes
                            // the card deduction shown in tv_chuzhika.
                            mPayMoney = Math.round(priceValue * 100);
                            initShopCard();
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    else{
                        // An empty field only resets the deduction label. mPayMoney keeps its last
                        // value until the pay button parses the text again.
                        setText(tv_chuzhika,"- ¥0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s){
                }
            });
        }
        else if(2 == mCodeType){
            /**
             * 显示rl_niubi
             * 收款码--第一步，输入金额；第二步，生成付款码
             */
            tv_title.setText("兑换");
            tv_fukuangei.setText("兑换给");
            jine.setText("牛币");
            rmb.setText("(个)");
            tv_pay.setText("兑换");
            // Coins are whole numbers, so only digits are accepted.
            et_price.setInputType(InputType.TYPE_CLASS_NUMBER);
            visible(rl_niubi);
            setText(tv_coin,walletCodeVo.getUserCoin() + "个");

            if(mPayMoney > 0){
                /*禁止其编辑*/
                et_price.setEnabled(false);
                // A preset coin count is shown as is and locked. No watcher is attached in this
                // case, so mPayMoney stays at the preset value.
                setText(et_price,"" + mPayMoney);
            }
            else{
                /*直接由用户去输入*/
                KeyboardUtil.openKeybord(et_price,this);
                et_price.addTextChangedListener(new TextWatcher(){
                    @Override
                    public void beforeTextChanged(CharSequence s,int start,int count,int after){
                    }

                    @Override
                    public void onTextChanged(CharSequence s,int start,int before,int count){
                        String price = et_price.getText().toString().trim();
                        if(checkString(price)){
                            try{
                                float priceValue = Float.valueOf(price);
                                // The cast truncates toward zero, so 3 stays 3. An empty field
                                // sets the count to 0.
                                mPayMoney = (int)priceValue;
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                        else{
                            mPayMoney = 0;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s){
                    }
                });
            }

            mPayQRCodeDialog = new PayQRCodeDialog(this);
            mPayQRCodeDialog.setNiuBiData(this,""+walletCodeVo.getCodeTypeId());
        }
    }

    /**
     * mina服务接口
     * 交易状态
     * 1  (扫码付款) 2 (中途退出) 3(确认付款)
     */
    private void sendMinaMessage(String payStatus,String payType,String price){
        // Packs the shop user id, the own uid, the status, the pay type and the amount into a
        // bean, turns it into JSON, and sends it over the shared session under the pay code
        // message type. mShopUser must not be null.
        CommonMinaData commonMinaData = new CommonMinaData();
        ErWeiMaPayStatusBean erWeiMaPayStatusBean = new ErWeiMaPayStatusBean();
        erWeiMaPayStatusBean.setA("" + mShopUser.getId());

        erWeiMaPayStatusBean.setB(LoginUtil.getUid());
        erWeiMaPayStatusBean.setD(payStatus);
        erWeiMaPayStatusBean.setF(payType);
        erWeiMaPayStatusBean.setG(price);
        commonMinaData.setB(JsonUtil.bean2json(erWeiMaPayStatusBean));
        commonMinaData.setA(CommonMinaData.PAY_CODE_TYPE);
        SessionManager.getInstance().sendMessage(commonMinaData);
    }

    /**
     * 选择购物卡
     */
    public void getGouWuKa(){
        KeyboardUtil.hideKeyboard(et_price,this);
        String price = et_price.getText().toString().trim();
        if(checkString(price)){
            try{
                float priceValue = Float.valueOf(price);
                //输入为元，转为分
                mPayMoney = Math.round(priceValue * 100);
                // Requires at least 10 fen, one jiao, before the picker opens. The picker receives
                // the code type id as its user id and the amount in fen.
                if(mPayMoney >= 10){
                    //传递商家id和值payMoney去选择充值卡
                    mCommonExtraData.setFromClass("ErWeiMaFuKuanActivity");
                    mCommonExtraData.setUserID("" + walletCodeVo.getCodeTypeId());
                    mCommonExtraData.setPrice(mPayMoney);
                    // onActivityResult takes the picker's result only under
                    // ShangPinPayActivity.sRequestCode with RESULT_OK.
                    JumpUtil.startGouWuKaActivity(this,mCommonExtraData);
                }
                else{
                    DialogUtil.showNoticeDialog(this,"最少支持转1角");
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            DialogUtil.showNoticeDialog(this,"请输入付款金额");
        }
    }

    @OnClick({
            R.id.tv_pay,
            R.id.tv_mark})
    public void onClickView(View view){
        switch(view.getId()){
            case R.id.tv_mark:
                //备注
                View editView = View.inflate(this,R.layout.view_edittext,null);
                final EditText text = (EditText)editView.findViewById(R.id.et_edittext);
                // Reopening the note dialog fills in the current note instead of showing the hint.
                if(checkString(mTextStr)){
                    text.setHint("");
                    text.setText(mTextStr);
                }
                else{
                    text.setHint("填写账单备注");
                    text.setText("");
                }
                DialogUtil.showEditTextDialog(this,"账单备注",editView,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog,int which){
                        // The trimmed note replaces the old one. An empty note switches the label
                        // back to its add wording.
                        mTextStr = text.getText().toString().trim();
                        if(TextUtils.isEmpty(mTextStr)){
                            tv_mark.setText("账单备注");
                        }
                        else{
                            tv_mark.setText("修改备注");
                        }
                        tv_mark_content.setText(mTextStr);
                        if(checkObject(mPayQRCodeDialog)){
                            mPayQRCodeDialog.setMark(mTextStr);
                        }
                        KeyboardUtil.hideKeyboard(text,ErWeiMaFuKuanActivity.this);
                    }
                });
                break;
            case R.id.tv_pay:
                /**
                 * 支持牛币和 rmb支付
                 */
                if(checkObject(mPayQRCodeDialog)){
                    //隐藏键盘
                    KeyboardUtil.hideKeyboard(et_price,this);
                    //数据具体校验
                    //payMoney
                    String price = et_price.getText().toString().trim();
                    // The text is parsed again here, so the check uses exactly what is shown,
                    // including a preset, locked amount.
                    if(checkString(price)){
                        try{
                            float priceValue = Float.valueOf(price);
                            if(1 == mCodeType){
                                //输入为元，转为分
                                mPayMoney = Math.round(priceValue * 100);
                                // For example, 0.05 gives 5 fen and is refused; 0.10 gives 10 and
                                // opens the dialog with the coin balance.
                                if(mPayMoney >= 10){
                                    mPayQRCodeDialog.showRMB(mPayMoney,walletCodeVo.getUserCoin());
                                }
                                else{
                                    DialogUtil.showNoticeDialog(this,"最少支持转1角");
                                }
                            }
                            else if(2 == mCodeType){
                                // Values below one, such as 0.5, are refused. Otherwise the dialog
                                // gets mPayMoney as set by the watcher or the preset.
                                if(priceValue < 1){
                                    DialogUtil.showNoticeDialog(this,"最少支兑换1牛币");
                                }
                                else{
                                    mPayQRCodeDialog.showNiuBi(mPayMoney);
                                }
                            }
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    else{
                        // An empty field gets a prompt worded for money or for coins, depending on
                        // the code type.
                        if(1 == mCodeType){
                            DialogUtil.showNoticeDialog(this,"请输入付款金额");
                        }
                        else{
                            DialogUtil.showNoticeDialog(this,"请输入兑换牛币个数");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event){
        //校验事件数据
        if(checkObject(event) && checkObject(event.getData())){
            // Any of the four success strings leads to showSuccess. All other strings are ignored.
            if(event.getData() instanceof String){
                String eventMsg = (String)event.getData();
                if("ALiPaySuccess".equals(eventMsg)){
                    //支付宝支付成功
                    showSuccess();
                }
                else if("YuESuccess".equals(eventMsg)){
                    //余额支付成功
                    showSuccess();
                }
                else if("GouWuKaSuccess".equals(eventMsg)){
                    //购物卡支付成功
                    showSuccess();
                }
                else if("NiuBiSuccess".equals(eventMsg)){
                    //牛币兑换成功
                    showSuccess();
                }
            }
            else if(event.getData() instanceof WeiXin){
                WeiXin weiXin = (WeiXin)event.getData();
                // Only type-3 results with error code 0 count as a successful payment.
                if(weiXin.getType() == 3){
                    //支付消息
                    if(weiXin.getErrCode() == 0){
                        showSuccess();
                    }
                }
            }
        }
    }

    private void showSuccess(){
        /**
         * 付款码付款成功后，跳转到对应的success/detail页面
         */
        if(1 == mCodeType){
            // Status 3 with pay type 1 reports the amount in yuan. The detail page gets the amount
            // in fen and the nickname URL-encoded.
            sendMinaMessage("3","1",""+parsePriceNoYuan(mPayMoney));
            JumpUtil.startCommonWebActivity(ErWeiMaFuKuanActivity.this,Constants.BASE_URL + "wallet/code/successDetail?" +
                    "userId=" + LoginUtil.getUid() + "&shopUserName=" + Uri.encode(mShopUser.getNickName()) + "&money=" + mPayMoney + "&codeType=1&flag=1");
        }
        else if(2 == mCodeType){
            // Coin exchanges report and pass the raw coin count with pay type 2.
            sendMinaMessage("3","2",""+mPayMoney);
            JumpUtil.startCommonWebActivity(ErWeiMaFuKuanActivity.this,Constants.BASE_URL + "wallet/code/successDetail?" +
                    "userId=" + LoginUtil.getUid() + "&shopUserName=" + Uri.encode(mShopUser.getNickName()) + "&money=" + mPayMoney + "&codeType=2&flag=1");
        }
        // Set before finish so that the override does not also send status 2.
        mPayStatus = true;
        finish();
    }

    @Override
    public void finish(){
        super.finish();
        // Any exit without a recorded success, including back, reports status 2 when there is a
        // shop user to report it to.
        if(!mPayStatus && checkObject(mShopUser)){
            sendMinaMessage("2","","");
        }
    }

    /**
     * 请求结果回调
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        //购物卡付款
        if(requestCode == ShangPinPayActivity.sRequestCode && resultCode == Activity.RESULT_OK){
            if(checkObject(data)){
                // The -1 defaults make a missing extra count as no card in initShopCard.
                mShopCardId = data.getIntExtra("shopCardId",-1);
                mCardPrice = data.getIntExtra("cardPrice",-1);
                //刷新mPayQRCodeDialog的参数
                initShopCard();
            }
        }
    }

    /**
     * 当选择完卡后，刷新此方法
     */
    private void initShopCard(){
        // With a card worth 5000 on an 8000 bill, the label shows the card's 5000 and the dialog
        // gets false. With a card worth 10000, the label shows the bill's 8000 and the dialog gets
        // true.
        if(mShopCardId > 0 && mCardPrice > 0){
            //已经选择过充值卡
            if(mCardPrice < mPayMoney){
                //需要结合充值卡使用
                setText(tv_chuzhika,"- " + parsePrice(mCardPrice));
                //验证充值卡使可用的
                mPayQRCodeDialog.setShopCardId(mShopCardId,false);
            }
            else{
                //不需要结合充值卡使用
                setText(tv_chuzhika,"- " + parsePrice(mPayMoney));
                //验证充值卡使可用的
                mPayQRCodeDialog.setShopCardId(mShopCardId,true);
            }
        }
        else{
            //没有选择充值卡
            mPayQRCodeDialog.setShopCardId(-1,false);
            //目前没有选择
            tv_chuzhika.setText("去选择");
        }
    }
}
