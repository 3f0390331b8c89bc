/*
 * Verifies the user's current phone number by SMS code, then moves to a screen chosen from the
 * caller recorded in the extra data. The phone field is prefilled from LoginUtil.getPhone. The
 * send-code button requests a code and starts a countdown, and the title's right action posts
 * phone and code to user/checkMobileCode. When the caller is CommonPayPasswordActivity, the code
 * request carries type "6" and the reply opens that activity with type 1. A changeSucceed flag
 * makes finish ask for confirmation until it is set. The bus event
 * "finishCommonPayPasswordActivity" closes this screen.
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
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ResettingPwdRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class CheckMobileCodeActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_check_mobile_code;
    }

    @Override
    protected void initThis() {
        initTitle();
    }

    /**
     * The countdown is built here because it needs the bound button. The prefilled number comes
     * from the stored login data.
     */
    private void initTitle() {
        TopUtil.setTitle(this, "手机号验证");
        TopUtil.setRightTitle(this, R.string.sure_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckMobileCode();
            }
        });
        mCountDownManager = new CountDownManager(mBtnGetCode);
        mEtPhoneNumber.setText(LoginUtil.getPhone());
    }

    /**
     * Checks only that both fields are non-empty and shakes the first empty one. The number sent
     * may be the prefilled one or an edited value.
     */
    private void onCheckMobileCode() {
        String phone = mEtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mEtPhoneNumber.startShakeAnimation();
            return;
        }
        String registCode = et_regist_code.getText().toString();
        if (TextUtils.isEmpty(registCode)) {
            et_regist_code.startShakeAnimation();
            return;
        }
        // The reset-password request type carries phone and code for this check.
        ResettingPwdRequestVo resettingPwdRequestVo = new ResettingPwdRequestVo();
        resettingPwdRequestVo.setPhoneCode(registCode);
        resettingPwdRequestVo.setPhone(phone);
        getData("user/checkMobileCode", getNetWorkManager().checkMobileCode
                (getParmasMap(resettingPwdRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Set before jumping, so a later finish from this screen closes without the
                // confirm dialog.
                changeSucceed = true;
                jumpActivity();
            }
        });
    }

    @BindView(R.id.et_phone_number)
    ClearableEditText mEtPhoneNumber;
    @BindView(R.id.et_regist_code)
    ClearableEditText et_regist_code;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    private CountDownManager mCountDownManager;
    private String mPhoneNumber;

    @OnClick(R.id.btn_get_code)
    public void onSendCode() {
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            // Callers other than CommonPayPasswordActivity leave the request type unset.
            String fromClass = mCommonExtraData.getFromClass();
            switch (fromClass) {
                case "CommonPayPasswordActivity":
                    sendMessageRequestVo.setType("6");
                    break;
            }

            getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        mCountDownManager.start();
                    }
                }
            });
        } else
            mEtPhoneNumber.startShakeAnimation();
    }

    /**
     * false until the check reply arrives or the user confirms leaving. finish() reads it to
     * decide whether to prompt.
     */
    private boolean changeSucceed = false;

    /**
     * Confirming the dialog sets the flag and calls finish again, which then closes through
     * super.finish.
     */
    @Override
    public void finish() {
        if (changeSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    changeSucceed = true;
                    finish();
                }
            });
        }
    }

    /**
     * Only CommonPayPasswordActivity as caller leads anywhere. It receives the same extra data
     * with type set to 1. This screen is not finished here, and closing depends on the event
     * handler below.
     */
    private void jumpActivity() {
        String fromClass = mCommonExtraData.getFromClass();
        switch (fromClass) {
            case "CommonPayPasswordActivity":
                mCommonExtraData.setType(1);
                JumpUtil.startCommonPayPasswordActivity(this, mCommonExtraData);
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Acts only on a String payload equal to "finishCommonPayPasswordActivity". That finish still
     * passes the changeSucceed check, so the confirm dialog appears if the check reply has not yet
     * arrived.
     */
    @Override
    protected void onReceiveEvent(CommonEvent eventMsg) {
        if (checkObject(eventMsg)) {
            if (checkObject(eventMsg.getData())) {
                Object data = eventMsg.getData();
                if (data instanceof String) {
                    String event = (String) data;

                    if ("finishCommonPayPasswordActivity".equals(event)) {
                        finish();
                    }
                }
            }
        }
    }
}
