/*
 * Drives account registration: the user enters a phone number, requests an SMS code, fills in
 * code, password and an optional inviter code, and submits. The phone number is saved in
 * preferences when a code is requested, refilled on the next launch, and removed when the field's
 * clear icon is tapped. After registration the user data is cached, push messaging is set up, a
 * broadcast carries the user data, and the activity returns RESULT_OK. Leaving is guarded: until
 * registSecceed is true, finish() asks for confirmation first.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.CountDownManager;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.RegisterRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.main.activity.getui.GeTuiService;

import java.util.HashMap;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements ClearableEditText.OnClearIconClickListener {
    @BindView(R.id.et_phone_number)
    ClearableEditText mEtPhoneNumber;
    @BindView(R.id.btn_get_verification_code)
    Button mBtnGetVerificationCode;
    @BindView(R.id.et_regist_code)
    ClearableEditText mEtRegistCode;
    @BindView(R.id.et_regist_password)
    ClearableEditText mEtRegistPassword;
    @BindView(R.id.et_yaoqing_code)
    ClearableEditText mEtYaoqingCode;

    /**
     * Phone number from the last code request; onRegist reads the field again rather than this
     * value.
     */
    private String mPhoneNumber;
    /**
     * Read by finish(); once true, finish() closes without the confirmation dialog.
     */
    private boolean registSecceed = false;
    /**
     * Created in initThis because it needs the bound button, so it is null before that point.
     */
    private CountDownManager mCountDownManager;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected void initThis() {
        // Runs after view binding, since it writes into mEtPhoneNumber and attaches this activity
        // as its clear-icon listener.
        applyUnFinishPhone();
        mCountDownManager = new CountDownManager(mBtnGetVerificationCode);
    }

    /**
     * 应用未完成的手机号
     */
    private void applyUnFinishPhone() {
        mEtPhoneNumber.setOnClearIconClickListener(this);
        // The prompt string doubles as the default value, so getting it back means no number was
        // saved.
        Object unFinishPhoneNumber = SPUtil.get(this, "rgister_phone", getString(R.string.registeractivity_fill_in_number));
        // Compares as strings, so a saved number equal to the prompt text would also be skipped.
        if (!TextUtils.equals(getString(R.string.registeractivity_fill_in_number), unFinishPhoneNumber.toString())) {
            mEtPhoneNumber.setText(unFinishPhoneNumber.toString());
        }
    }

    @OnClick({R.id.tv_fuwuxieyi, R.id.tv_yinsibaohu, R.id.iv_finish, R.id.tv_login, R.id.btn_get_verification_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            注册用户服务协议
            case R.id.tv_fuwuxieyi:
                // Both agreement links open the same text screen and differ only in the last
                // argument.
                JumpUtil.startCommonOnlyShowTextActivity(this, "", "", false, "6");
                break;
//            隐私保护条款
            case R.id.tv_yinsibaohu:
                JumpUtil.startCommonOnlyShowTextActivity(this, "", "", false, "2");
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_login:
                JumpUtil.startLoginActivity(this);
                break;
            case R.id.btn_get_verification_code:
                onSendCode();
                break;
            case R.id.btn_register:
                onRegist();
                break;
        }
    }

    /**
     * 发送注册验证码
     */
    private void onSendCode() {
        // Trimmed, so "138 0000 0000 " loses only its outer spaces before validation.
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            // Saved before the request is sent, so the number is restored on the next launch even
            // if sending fails.
            SPUtil.put(this, "rgister_phone", mPhoneNumber);
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            sendMessageRequestVo.setType("1");
            HashMap parmasMap = getParmasMap(sendMessageRequestVo);
            getData("user/sendMessage", getNetWorkManager().sendMessage(parmasMap), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    if (responseVo.isSucceed()) {
                        // The button countdown starts only on a successful send; a failed response
                        // leaves the button as it was.
                        mCountDownManager.start();
                    }
                }
            });
        } else {
            // An invalid number only shakes the field; no request is made and nothing is stored.
            mEtPhoneNumber.startShakeAnimation();
        }
    }

    /**
     * 注册
     */
    private void onRegist() {
        // Checks run in order (phone, code, password, length) and stop at the first failure,
        // shaking that field and showing one toast.
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            String registCode = mEtRegistCode.getText().toString().trim();
            if (!TextUtils.isEmpty(registCode)) {
                String password = mEtRegistPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    // Length is counted after trimming, so "  abc12 " becomes "abc12" with 5
                    // characters and is rejected.
                    if (password.length() >= 6) {
                        RegisterRequestVo registerRequestVo = new RegisterRequestVo();
                        registerRequestVo.setPhone(phoneNumber);
                        registerRequestVo.setUserPwd(password);
                        registerRequestVo.setPhoneCode(registCode);
                        // The inviter code is optional and is sent even when empty.
                        registerRequestVo.setUserInviterCode(mEtYaoqingCode.getText().toString().trim());
                        getData("user/register", getNetWorkManager().register(getParmasMap(registerRequestVo)), new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // Set before the data is parsed, so a later finish() closes
                                // without asking even when the user data turns out empty.
                                registSecceed = true;
                                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                                UserDataBean userDataBean = userDataResponseVo.getData();
                                // Caching, push setup, broadcast and result run only when the
                                // parsed user data passes checkObject.
                                if (checkObject(userDataBean)) {
//                                        缓存用户信息
                                    LoginUtil.saveUserData(userDataBean);
                                    // Follows saveUserData, so LoginUtil.getUid can return the new
                                    // user's id for the alias.
                                    initGeTui();
                                    // Listeners for "BroadcastAction_01" receive the UserDataBean
                                    // under the key "user_dat_intent".
                                    Intent intent = new Intent("BroadcastAction_01");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("user_dat_intent", userDataBean);// (1)传递值
                                    intent.putExtras(bundle);// (2)设置进intent
                                    BroadcastUtil.sendBroadcast(intent);
                                    setResultData();
                                }
                            }
                        });
                    } else {
                        mEtRegistPassword.startShakeAnimation();
                        ToastUtil.tiShi(getString(R.string.registeractivity_password_rule));
                    }
                } else {
                    mEtRegistPassword.startShakeAnimation();
                    ToastUtil.tiShi(getString(R.string.registeractivity_fill_in_password));
                }
            } else {
                mEtRegistCode.startShakeAnimation();
                ToastUtil.tiShi(getString(R.string.registeractivity_fill_in_registcode));
            }
        } else {
            mEtPhoneNumber.startShakeAnimation();
            ToastUtil.tiShi(getString(R.string.stringutil_fill_in_right_number));
        }
    }

    /**
     * Starts the Getui push service, binds the user id as alias, stores the client id through
     * LoginUtil and tags the client as "Android".
     */
    private void initGeTui() {
        PushManager.getInstance().initialize(this, GeTuiService.class);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        Tag tag = new Tag();
        tag.setName("Android");
        PushManager.getInstance().bindAlias(this,LoginUtil.getUid());//绑定别名
        // getClientid is called right after initialize, so the id stored here may be empty when
        // the push service has not connected yet.
        String clientid = PushManager.getInstance().getClientid(this);
        LoginUtil.setCid(clientid);
        PushManager.getInstance().setTag(getApplicationContext(), new Tag[]{tag}, clientid);
    }

    /**
     * Reuses the launching intent and adds the success flag, so the caller can read
     * LoginActivity.REGIST_STATUS in its result.
     */
    private void setResultData() {
        Intent intent = getIntent();
        intent.putExtra(LoginActivity.REGIST_STATUS, "success");
        setResult(RESULT_OK, intent);
        // registSecceed is already true at this point, so this finish() closes straight away.
        finish();
    }

    @Override
    public void onClearIconClick() {
        // Only the saved copy is removed; the clearable field handles its own text.
        clearPhoneNumber();
    }

    /**
     * 清空
     */
    private void clearPhoneNumber() {
        SPUtil.remove(this, "rgister_phone");
    }

    @Override
    public void finish() {
        // Before a successful registration, leaving only shows a confirm dialog, and the screen
        // stays open unless the user confirms.
        if (registSecceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, getString(R.string.app_not_finish_regist_prompt), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Setting the flag first keeps any later finish() call from prompting again;
                    // calling super.finish directly avoids going back into this override.
                    registSecceed = true;
                    RegisterActivity.super.finish();
                }
            });
        }
    }
}
