/*
 * Collects a phone number, an SMS code, a card number, an ID number and an account name, and posts
 * them as a bank-card binding with bank type "1". On start it fetches the user's account list,
 * keeps the account info, and fills the form from any card whose bank type is 1. The code button
 * sends an SMS request for the entered phone and starts a countdown on that button after a
 * successful reply. Submit checks each field in a fixed order and stops at the first empty one
 * with a prompt. When the bind succeeds, it passes the stored account info and the server message
 * to a shared helper and closes the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CountDownManager;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.BankCardEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.BindBankCardRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

public class AddGongHangShouKuanActivity extends BaseActivity {


    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_shenfenzheng)
    EditText et_shenfenzheng;
    @BindView(R.id.et_kaihuming)
    EditText et_kaihuming;
    @BindView(R.id.et_regist_code)
    EditText et_regist_code;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * It is created in initThis and started only after a successful SMS reply, so it must exist
     * before any code request returns.
     */
    private CountDownManager mCountDownManager;
    private String mPhoneNumber;
    /**
     * The same object is reused across submit attempts, and each check that passes writes its
     * field into it before the next field is read.
     */
    private BindBankCardRequestVo mBindBankCardRequestVo = new BindBankCardRequestVo();
    /**
     * Set from the account-list reply and passed to the shared helper after a successful bind. It
     * stays null if the reply had no account info or has not arrived yet.
     */
    private AccountUserVo mAccountInfo;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_gong_hang_shou_kuan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "工商银行卡绑定");
        mCountDownManager = new CountDownManager(mBtnGetCode);

        // Submit is wired by hand here, while the code button is wired through its click
        // annotation.
        setOnClickListener(tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindBankCard();
            }
        });

        // Runs last in initThis, so the edit fields are already bound when the reply fills them.
        requestUserInfo();
    }

    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo userDataResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean data = userDataResponseVo.getData();
                // Each level is checked before it is used, so a missing data block, missing
                // account info or empty card list leaves the form blank.
                if (checkObject(data)) {
                    mAccountInfo = data.getAccountInfo();
                    if (checkObject(mAccountInfo)) {
                        List<BankCardEntity> bankCardList = mAccountInfo.getBankCardList();
                        if (checkList(bankCardList)) {
                            // Every matching card overwrites the fields, so when two cards have
                            // type 1 the later one in the list wins.
                            for (BankCardEntity bankCard : bankCardList) {

                                if (checkObject(bankCard)) {
                                    int bankType = bankCard.getBankType();
                                    if (1 == bankType) {
                                        setText(et_account, bankCard.getCardNo());
                                        setText(et_shenfenzheng, bankCard.getIdCard());
                                        setText(et_kaihuming, bankCard.getCardName());
                                        setText(et_phone_number, bankCard.getPhone());
                                    }
                                }
                            }

                        }
                    }
                }

            }
        });
    }


    private void bindBankCard() {
        // Set before validation, so every request sent from this screen carries this type.
        mBindBankCardRequestVo.setBankType("1");
        String phone = et_phone_number.getText().toString().trim();
        // Fields are checked in this order: phone, code, card number, ID number, account name. For
        // example, a filled phone with an empty code shows the code prompt and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.tiShi("请输入手机号");
        } else {
            mBindBankCardRequestVo.setPhone(phone);

            String registCode = et_regist_code.getText().toString().trim();
            if (TextUtils.isEmpty(registCode)) {
                ToastUtil.tiShi("请输入验证码");
            } else {
                mBindBankCardRequestVo.setPhoneCode(registCode);


                String account = et_account.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.tiShi("请输入银行卡号");
                } else {
                    mBindBankCardRequestVo.setCardNo(account);

                    String shenfenzheng = et_shenfenzheng.getText().toString().trim();
                    if (TextUtils.isEmpty(shenfenzheng)) {
                        ToastUtil.tiShi("请输入身份证号");
                    } else {
                        mBindBankCardRequestVo.setIdCard(shenfenzheng);


                        String kaihuming = et_kaihuming.getText().toString().trim();
                        if (TextUtils.isEmpty(kaihuming)) {
                            ToastUtil.tiShi("请输入账户名");
                        } else {
                            mBindBankCardRequestVo.setCardName(kaihuming);


                            // Reached only when all five trimmed fields are non-empty.
                            getData("user/bank/bindBankCard", getNetWorkManager().bindBankCard(getParmasMap(mBindBankCardRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    // A failed reply does nothing here, and the screen stays open
                                    // with its input.
                                    if (responseVo.isSucceed()) {
                                        CommonBusinessUtil.commonAddPay(AddGongHangShouKuanActivity.this, mAccountInfo, responseVo.getMessage());
                                        AddGongHangShouKuanActivity.this.finish();
                                    }
                                }
                            });


                        }
                    }
                }
            }
        }


    }


    @OnClick(R.id.btn_get_code)
    public void onSendCode() {
        // Trimmed so that spaces around the number do not fail the phone check below.
        mPhoneNumber = et_phone_number.getText().toString().trim();

        // Only a number that passes the phone check sends a request; anything else shows the
        // prompt for the reserved phone number.
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            sendMessageRequestVo.setType("7");
            getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The countdown starts only when the response reports success.
                    if (responseVo.isSucceed()) {
                        mCountDownManager.start();
                    }
                }
            });
        } else {
            ToastUtil.tiShi("请输入预留手机号");
        }

    }


}
