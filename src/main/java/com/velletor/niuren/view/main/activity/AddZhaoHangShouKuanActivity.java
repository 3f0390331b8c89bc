/*
 * Binds a China Merchants Bank card as a payment-receiving account. On start it loads the user's
 * saved accounts and prefills the form from any card whose bankType is 2. The "get code" button
 * checks the phone number and requests an SMS code, starting the countdown on that button. Submit
 * checks five fields in a fixed order, copies each one into a reused request object, and posts
 * bindBankCard, closing the screen on success.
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

/**
 * 类说明：招行银行卡绑定
 */

public class AddZhaoHangShouKuanActivity extends BaseActivity {
    /**
     * Created once and reused on every submit, so values copied in by an earlier, rejected attempt
     * stay until they are overwritten.
     */
    private BindBankCardRequestVo mBindBankCardRequestVo = new BindBankCardRequestVo();
    //倒计时
    private CountDownManager mCountDownManager;
    /**
     * Phone number the last SMS code was requested for; bindBankCard reads the phone field again
     * rather than using this value.
     */
    private String mPhoneNumber;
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
    private AccountUserVo mAccountInfo;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_zhao_hang_shou_kuan;
    }

    @Override
    protected void initThis() {

        TopUtil.setTitle(this, "招商银行卡卡绑定");

        mCountDownManager = new CountDownManager(mBtnGetCode);

        // Submit is wired here by hand, while the code button is wired through the generated
        // binding's @OnClick handling.
        setOnClickListener(tv_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindBankCard();
            }
        });

        requestUserInfo();
    }

    //请求用户信息
    private void requestUserInfo() {
        UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
        getData("user/bank/myAccountList", getNetWorkManager().myAccountList(getParmasMap(userInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo userDataResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean userDataBean = userDataResponseVo.getData();
                if (checkObject(userDataBean)) {
                    mAccountInfo = userDataBean.getAccountInfo();
                    if (checkObject(mAccountInfo)) {
                        List<BankCardEntity> bankCardList = mAccountInfo.getBankCardList();

                        if (checkList(bankCardList)) {
                            // Each card with bankType 2 overwrites all four fields, so when
                            // several match, the last one in the list fills the form.
                            for (BankCardEntity bankCard : bankCardList) {
                                if(checkObject(bankCard)){
                                    int bankType = bankCard.getBankType();
                                    //招商
                                    if(2 == bankType){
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

        // Bank type is fixed before validation and is set again on every attempt.
        mBindBankCardRequestVo.setBankType("2");

        // Fields are checked in the order phone, code, card number, ID number, account name. The
        // first empty one stops the submit with a toast, after the fields before it have already
        // been copied into the request object.
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.tiShi("请输入手机号");
            return;
        } else {
            mBindBankCardRequestVo.setPhone(phone);
        }

        String regist_code = et_regist_code.getText().toString().trim();
        if (TextUtils.isEmpty(regist_code)) {
            ToastUtil.tiShi("请输入验证码");
            return;
        } else {
            mBindBankCardRequestVo.setPhoneCode(regist_code);
        }

        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.tiShi("请输入银行卡号");
            return;
        } else {
            mBindBankCardRequestVo.setCardNo(account);
        }

        String shenfenzheng = et_shenfenzheng.getText().toString().trim();
        if (TextUtils.isEmpty(shenfenzheng)) {
            ToastUtil.tiShi("请输入身份证号");
            return;
        } else {
            mBindBankCardRequestVo.setIdCard(shenfenzheng);
        }

        String kaihuming = et_kaihuming.getText().toString().trim();
        if (TextUtils.isEmpty(kaihuming)) {
            ToastUtil.tiShi("请输入账户名");
            return;
        } else {
            mBindBankCardRequestVo.setCardName(kaihuming);
        }


        getData("user/bank/bindBankCard", getNetWorkManager().bindBankCard(getParmasMap(mBindBankCardRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                //请求成功
                if (responseVo.isSucceed()) {
                    // Passes mAccountInfo from the earlier account-list load, which is null if
                    // that response had no account info.
                    CommonBusinessUtil.commonAddPay(AddZhaoHangShouKuanActivity.this, mAccountInfo, responseVo.getMessage());
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_get_code)
    public void onSendCode() {
        mPhoneNumber = et_phone_number.getText().toString().trim();
        // An invalid number only shows a toast and sends no request.
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            // The type value "7" is sent unchanged with the SMS request.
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
