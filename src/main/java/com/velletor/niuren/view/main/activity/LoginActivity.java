/*
 * Runs the login screen, where the user signs in with phone and password, phone and SMS code, QQ
 * or WeChat. Each way ends in a backend request through getData. On success the returned
 * UserDataBean is saved by LoginUtil, the device is registered with the push SDK, and the bean is
 * broadcast on "BroadcastAction_01". The password and code modes share the phone field and are
 * switched by mIsYanZhengMaLogin. QQ results come back through onActivityResult to baseUiListener,
 * and WeChat results arrive as an EventBus WeiXin event followed by two HTTP calls before the
 * backend call.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.RequestDataCallback;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.CountDownManager;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.bean.wechat.WeiXinInfo;
import com.velletor.niuren.model.bean.wechat.WeiXinToken;
import com.velletor.niuren.model.network.core.CommonRequestManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.LoginByPwdRequestVo;
import com.velletor.niuren.model.network.request.client.LoginByQQRequestVo;
import com.velletor.niuren.model.network.request.client.LoginByWechatRequestVo;
import com.velletor.niuren.model.network.request.client.RegisterRequestVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.main.activity.getui.GeTuiService;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements ClearableEditText.OnClearIconClickListener {

    /**
     * onActivityResult reads the extra stored under REGIST_STATUS from the register screen's
     * result and finishes this screen only when it equals SUCCESS.
     */
    public static String REGIST_STATUS = "regist_status";
    public static String SUCCESS = "success";
    /**
     * Request code passed to startRegisterActivity; onActivityResult sends any result with another
     * code, or with null data, to the Tencent SDK instead.
     */
    public static int requestRegistCode = 1;
    @BindView(R.id.et_phone_number)
    ClearableEditText mEtPhoneNumber;
    @BindView(R.id.et_password)
    ClearableEditText mEtPassword;
    @BindView(R.id.tv_yanzhengma_login)
    TextView mTvYanZhengMaLogin;
    @BindView(R.id.ll_yanzhengma)
    LinearLayout mLLYanZhengMa;
    @BindView(R.id.et_regist_code)
    ClearableEditText mEtRegistCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;

    /**
     * When true the SMS-code row is shown and login() reads mEtRegistCode instead of mEtPassword;
     * it starts false, so the screen opens in password mode.
     */
    private boolean mIsYanZhengMaLogin = false;
    /**
     * Set by onSendCode to the trimmed phone the code was requested for.
     */
    private String mPhoneNumber;
    /**
     * Built in initThis around the bound get-code button, and started only after the server
     * confirms the code was sent.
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
        return R.layout.activity_login;
    }

    @Override
    protected void initThis() {

        // Fills the phone field from the last saved number before the user types anything.
        applyUnFinishPhone();

        mCountDownManager = new CountDownManager(mBtnGetCode);


        // The Runnable is posted on a view, so MyApplication clears the other activities on the
        // main thread 500 ms after setup rather than during it.
        mLLYanZhengMa.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().clearOtherButClientMainActivity();
            }
        }, 500l);
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @OnClick({R.id.btn_get_code, R.id.tv_forget_password, R.id.tv_yanzhengma_login, R.id.tv_login, R.id.iv_qq_logiin, R.id.iv_wechat_logiin,R.id.tv_zhuce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.btn_get_code:
                // Requests an SMS code; the countdown starts only on a successful response.
                onSendCode();
                break;
            //忘记密码
            case R.id.tv_forget_password:
                JumpUtil.startResetPasswordActivity(this);
                break;
            //验证码登录
            case R.id.tv_yanzhengma_login:
                initChange();
                break;
            //登录
            case R.id.tv_login:
                login();
                break;
            //qq登录
            case R.id.iv_qq_logiin:
                // Tencent returns the QQ result through onActivityResult, which also calls
                // dismissProgress to hide this loading view.
                qqLogin();
                showLoading();
                break;
            //微信登录
            case R.id.iv_wechat_logiin:
                // The WeChat result does not come back here; it arrives later as a WeiXin event
                // handled by onEventMainThread.
                CommonRequestManager.loginWechat();
                showLoading();
                break;
            //注册
            case R.id.tv_zhuce:
                // Launched for a result so onActivityResult can close this screen once
                // registration succeeds.
                JumpUtil.startRegisterActivity(this,requestRegistCode);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * 登录
     */
    private void login() {
        // Trimmed before the check, so a field holding only spaces counts as empty and the field
        // shakes instead of a request being sent.
        String phoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            mEtPhoneNumber.startShakeAnimation();
            ToastUtil.tiShi(getString(R.string.stringutil_fill_in_right_number));
        } else {
            // The current mode decides which second field is required: the SMS code when true, the
            // password otherwise.
            if (mIsYanZhengMaLogin) {
                String registCode = mEtRegistCode.getText().toString().trim();
                if (TextUtils.isEmpty(registCode)) {
                    mEtRegistCode.startShakeAnimation();
                    ToastUtil.tiShi(getString(R.string.registeractivity_fill_in_registcode));
                } else {
                    yanzhengmaLogin(phoneNumber, registCode);
                }

            } else {
                String password = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    mEtPassword.startShakeAnimation();
                    ToastUtil.tiShi(getString(R.string.registeractivity_fill_in_password));
                } else {
                    accountLogin(phoneNumber, password);
                }
            }
        }

    }

    /**
     * 账号登录请求
     */
    private void accountLogin(final String phoneNumber, String password) {
        // Password login posts the phone and password to user/loginByPwd.
        LoginByPwdRequestVo loginByPwdRequestVo = new LoginByPwdRequestVo();
        loginByPwdRequestVo.setPhone(phoneNumber);
        loginByPwdRequestVo.setUserPwd(password);
        getData("user/loginByPwd", getNetWorkManager().loginByPwd(getParmasMap(loginByPwdRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // response2Bean maps the raw response to UserDataResponseVo; checkObject then
                // guards the data before anything is saved.
                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                if (checkObject(userDataBean)) {
                    // Only this path stores login_phone after a successful login;
                    // applyUnFinishPhone reads it back when the screen next opens.
                    SPUtil.put(LoginActivity.this, "login_phone", phoneNumber);
                    LoginUtil.saveUserData(userDataBean);

                    // Must run after saveUserData, because initGeTui binds the push alias to
                    // LoginUtil.getUid().
                    initGeTui();

                    ToastUtil.normal(getString(R.string.login_success));
                    // Listeners receive the logged-in user as a Serializable extra under
                    // "user_dat_intent".
                    Intent intent = new Intent("BroadcastAction_01");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_dat_intent", userDataBean);
                    intent.putExtras(bundle);
                    BroadcastUtil.sendBroadcast(intent);
                    finish();
                }
            }
        });

    }

    /**
     * 验证码登录请求
     */
    private void yanzhengmaLogin(String phoneNumber, String registCode) {
        // Code login sends the phone and SMS code in a RegisterRequestVo posted to user/login,
        // then follows the same save, push, broadcast and finish steps as password login.
        RegisterRequestVo registerRequestVo = new RegisterRequestVo();
        registerRequestVo.setPhone(phoneNumber);
        registerRequestVo.setPhoneCode(registCode);
        getData("user/login", getNetWorkManager().login(getParmasMap(registerRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                UserDataBean userDataBean = userDataResponseVo.getData();
                if (checkObject(userDataBean)) {

                    LoginUtil.saveUserData(userDataBean);

                    initGeTui();

                    ToastUtil.success(getString(R.string.login_success));
                    Intent intent = new Intent("BroadcastAction_01");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user_dat_intent", userDataBean);
                    intent.putExtras(bundle);
                    BroadcastUtil.sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 验证码登录和密码登录切换
     */
    private void initChange() {
        // Flips the mode and the matching views. For example, from password mode it sets true,
        // relabels the link, hides the password field and shows the code row; a second tap
        // reverses each step.
        if (mIsYanZhengMaLogin) {
            mIsYanZhengMaLogin = false;
            setText(mTvYanZhengMaLogin, R.string.yanzhengma_login);
            mEtPassword.setVisibility(View.VISIBLE);
            mLLYanZhengMa.setVisibility(View.GONE);
        } else {
            mIsYanZhengMaLogin = true;
            setText(mTvYanZhengMaLogin, R.string.zhanghao_login);
            mEtPassword.setVisibility(View.GONE);
            mLLYanZhengMa.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化个推数据
     */
    private void initGeTui() {
        //个推初始化
        PushManager.getInstance().initialize(this, GeTuiService.class);
        //个推自定义消息
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        //个推别名
        Tag tag = new Tag();
        // Every device gets the same "Android" tag, while the alias set next is unique per user.
        tag.setName("Android");
        // Binds the user's uid as the push alias, so the user data must already be saved.
        PushManager.getInstance().bindAlias(this, LoginUtil.getUid());
        // The push client id is read after initialize and stored through LoginUtil.setCid before
        // it is used to set the tag.
        String cid = PushManager.getInstance().getClientid(this);
        LoginUtil.setCid(cid);
        PushManager.getInstance().setTag(getApplicationContext(), new Tag[]{tag}, cid);
    }

    /**
     * 应用上次未完成的手机号
     */
    private void applyUnFinishPhone() {
        mEtPhoneNumber.setOnClearIconClickListener(this);

        // The default value is a resource string, so getting it back means no phone was saved. For
        // example, with nothing stored, o equals the hint text and the field is left empty; with a
        // stored number, that number is filled in.
        Object o = SPUtil.get(this, "login_phone", getString(R.string.registeractivity_fill_in_number));
        if (!TextUtils.equals(getString(R.string.registeractivity_fill_in_number), o.toString())) {
            mEtPhoneNumber.setText(o.toString());
        }
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        // Returning true lets the base class register its broadcast receiver for this screen.
        return true;
    }

    @Override
    protected void onLogin(UserDataBean userDataBean) {
        // Closes this screen when the base class reports a login.
        finish();
    }

    //========================验证码=================================//

    private void onSendCode() {
        // Kept in a field as well as saved to SPUtil below.
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        // An invalid number only shakes the field; no request is sent and the countdown does not
        // start.
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            // The phone is saved before the request, so it is prefilled next time even if sending
            // fails.
            SPUtil.put(this, "login_phone", mPhoneNumber);
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            sendMessageRequestVo.setType("2");
            getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // If sending fails the countdown never starts, so the button stays usable for
                    // a retry.
                    if (responseVo.isSucceed()) {
                        mCountDownManager.start();
                    }
                }
            });
        } else {
            mEtPhoneNumber.startShakeAnimation();
        }
    }


    @Override
    public void onClearIconClick() {
        //现有逻辑点击清空图标时不做任何操作
    }

    //================================注册成功返回=====================================//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Clears the loading view that the QQ and WeChat taps showed.
        dismissProgress();
        // Takes this branch only for the register request with non-null data. A request code of 1
        // with null data falls through to the Tencent handlers.
        if (requestRegistCode == requestCode && data != null) {

            String registStatus = data.getStringExtra(REGIST_STATUS);
            if (TextUtils.equals(SUCCESS, registStatus)) {
                //注册成功后直接finish
                finish();
            }
        } else {
            // Hands the result to the Tencent SDK, which reports back through
            // baseUiListener.onComplete.
            MyApplication.getTencent().onActivityResultData(requestCode, resultCode, data, baseUiListener);
            MyApplication.getTencent().handleResultData(data, baseUiListener);
        }
    }

    //============================微信=======================================//

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(WeiXin code) {
        // Only events with type 1 start a WeChat token exchange; every other type is ignored.
        if (code.getType() == 1) {
            getAccessToken(code.getCode());
        }

    }

    //获取token
    public void getAccessToken(String code) {
        // Exchanges the WeChat authorization code for an access token and openid through the
        // public OAuth endpoint.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";

        HTTPCaller.getInstance().get(WeiXinToken.class, url, null, new RequestDataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken obj) {
                // An errcode of 0 means the exchange worked; any other value stops the flow
                // without a message.
                if (obj != null && obj.getErrcode() == 0) {
                    getWeiXinUserInfo(obj);
                }
            }
        });
    }

    //获取用户信息
    public void getWeiXinUserInfo(final WeiXinToken weiXinToken) {
        // Uses the token and openid from the first call to fetch the WeChat profile.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + weiXinToken.getAccess_token() + "&openid=" + weiXinToken.getOpenid();
        HTTPCaller.getInstance().get(WeiXinInfo.class, url, null, new RequestDataCallback<WeiXinInfo>() {
            @Override
            public void dataCallback(WeiXinInfo obj) {
                // When a profile is returned, its identity and profile fields are copied into the
                // backend login request; otherwise the user sees a retry message.
                if (checkObject(obj)) {
                    LoginByWechatRequestVo loginByWechatRequestVo = new LoginByWechatRequestVo();
                    loginByWechatRequestVo.setUnionid(obj.getUnionid());
                    loginByWechatRequestVo.setOpenId(obj.getOpenid());
                    loginByWechatRequestVo.setNickName(obj.getNickname());
                    loginByWechatRequestVo.setSex(obj.getSex());
                    loginByWechatRequestVo.setProvince(obj.getProvince());
                    loginByWechatRequestVo.setCity(obj.getCity());
                    loginByWechatRequestVo.setCountry(obj.getCountry());
                    loginByWechatRequestVo.setHeadImg(obj.getHeadimgurl());
                    getData("user/loginByWechat", getNetWorkManager().loginByWechat(getParmasMap(loginByWechatRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                            UserDataBean userDataBean = userDataResponseVo.getData();
                            // The WeChat and QQ flows both finish in thirdLogin.
                            thirdLogin(userDataBean);
                        }
                    });
                } else {
                    ToastUtil.tiShi("未获取到登录信息，请重试");
                }
            }
        });
    }

    /**
     * Saves the user, sets up push and broadcasts the bean like the phone paths, but it shows no
     * toast and does not call finish here.
     */
    private void thirdLogin(UserDataBean userDataBean) {
        if (checkObject(userDataBean)) {

            LoginUtil.saveUserData(userDataBean);
            initGeTui();
            Intent intent = new Intent("BroadcastAction_01");
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_dat_intent", userDataBean);
            intent.putExtras(bundle);
            BroadcastUtil.sendBroadcast(intent);
        }
    }

    //===========================QQ===================================//

    BaseUiListener baseUiListener = new BaseUiListener();

    /**
     * QQ login listener: onComplete carries the SDK's JSON result into initOpenIdAndToken, which
     * drives the rest of the QQ flow.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Shows loading again, because onActivityResult has already dismissed it by the time
            // this runs.
            showLoading();
            initOpenIdAndToken(o);
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    public void qqLogin() {
        // Requests the "all" scope, and the result returns through onActivityResult.
        MyApplication.getTencent().login(this, "all", baseUiListener);

    }

    private void initOpenIdAndToken(Object object) {

        // getString throws JSONException when a key is missing; then the exception is printed and
        // getUserInfo is never called.
        JSONObject jb = (JSONObject) object;
        try {
            String openID = jb.getString("openid");
            String access_token = jb.getString("access_token");
            String expires = jb.getString("expires_in");
            // The openid and token must be set on the shared Tencent instance first, because
            // getUserInfo builds its QQToken from it.
            MyApplication.getTencent().setOpenId(openID);
            MyApplication.getTencent().setAccessToken(access_token, expires);
            getUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getUserInfo() {
        // Declared final so the inner listener can read the openid from the same token used for
        // the request.
        final QQToken token = MyApplication.getTencent().getQQToken();
        UserInfo mInfo = new UserInfo(this, token);
        mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(final Object object) {
                JSONObject jb = (JSONObject) object;
                try {
                    LoginByQQRequestVo loginByQQRequestVo = new LoginByQQRequestVo();
                    // optString returns an empty string for a missing key, so a missing nickname
                    // or avatar does not stop the request.
                    loginByQQRequestVo.setNickName(jb.optString("nickname"));
                    loginByQQRequestVo.setAvatar(jb.optString("figureurl_qq_2"));
                    loginByQQRequestVo.setOpenId(token.getOpenId());
                    getData("user/loginByQQ", getNetWorkManager().loginByQQ(getParmasMap(loginByQQRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            UserDataResponseVo userDataResponseVo = (UserDataResponseVo) JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                            UserDataBean userDataBean = userDataResponseVo.getData();
                            thirdLogin(userDataBean);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
