/*
 * Resets the account password using a phone number and an SMS code. The send-code button checks
 * the phone number, requests a message of type "4" and starts a countdown on the button if the
 * request succeeds. The right title action checks the three fields and sends user/resettingPwd. On
 * success it saves the returned user data and closes. finish is overridden so that leaving before
 * a successful change first asks for confirmation.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CountDownManager;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ResettingPwdRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    ClearableEditText mEtPhoneNumber;

    /**
     * Trimmed phone number from the last send-code attempt. It is used only to build that request.
     */
    private String mPhoneNumber;

    @BindView(R.id.et_regist_code)
    ClearableEditText et_regist_code;

    @BindView(R.id.et_new_password)
    ClearableEditText et_new_password;

    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;

    /**
     * Created in initTitle on the send-code button. It must exist before a send-code response
     * arrives, because success calls start on it.
     */
    private CountDownManager mCountDownManager;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initThis() {
        initTitle();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.reset_password);
        TopUtil.setRightTitle(this, R.string.sure_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetPassword();
            }
        });
        mCountDownManager = new CountDownManager(mBtnGetCode);
    }

    //修改密码网络请求
    private void onResetPassword() {
        String phone = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mEtPhoneNumber.startShakeAnimation();
        } else {
            String registCode = et_regist_code.getText().toString();
            if (TextUtils.isEmpty(registCode)) {
                et_regist_code.startShakeAnimation();
            } else {
                String newPassword = et_new_password.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    et_new_password.startShakeAnimation();
                } else if (newPassword.length() < 6) {
                    et_new_password.startShakeAnimation();
                    ToastUtil.tiShi(getString(R.string.registeractivity_password_rule));
                } else {
                    ResettingPwdRequestVo resettingPwdRequestVo = new ResettingPwdRequestVo();
                    resettingPwdRequestVo.setUserPwd(newPassword);//new password
                    resettingPwdRequestVo.setPhoneCode(registCode);//sms captcha
                    resettingPwdRequestVo.setPhone(phone);//Phone Number

                    getData("user/resettingPwd", getNetWorkManager().resettingPwd(getParmasMap(resettingPwdRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                            //修改密码成功
                            changeSucceed = true;
                            UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                            UserDataBean userDataBean = userDataResponseVo.getData();
                            LoginUtil.saveUserData(userDataBean);
                            ToastUtil.success(getString(R.string.new_password_change_success));
                            ResetPasswordActivity.this.finish();
                            }
                        }
                    });
                }
            }
        }
    }

    @OnClick(R.id.btn_get_code)
    public void onSendCode() {
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        // An invalid number shakes the field and sends nothing. On success the countdown starts,
        // and a failed request leaves the button as it was.
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();

            sendMessageRequestVo.setPhone(mPhoneNumber);

            sendMessageRequestVo.setType("4");

            getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        mCountDownManager.start();
                    }
                }
            });

        } else {
            mEtPhoneNumber.startShakeAnimation();

        }
    }

    /**
     * Stays false until a reset succeeds or the user confirms leaving. While it is false, finish
     * shows a dialog instead of closing.
     */
    private boolean changeSucceed = false;

    @Override
    public void finish() {
        if (changeSucceed) {
            super.finish();
        } else {
            // Confirming sets the flag and calls finish again, which then goes through to
            // super.finish.
            DialogUtil.showConfirmDialog(this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    changeSucceed = true;
                    ResetPasswordActivity.this.finish();
                }
            });
        }
    }
}
