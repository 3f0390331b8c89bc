/*
 * Runs a multi-step flow for setting or changing the payment password, where each step is a new
 * instance of this same activity, chosen by the type in mCommonExtraData. Type 3 checks the entry
 * against the locally stored pay password and, on a match, relaunches with type 1. Type 1 stores
 * the entry as secondString and relaunches with type 2. Type 2 compares the new entry with
 * secondString and, if they are equal, arms the finish button, which submits the password,
 * refreshes the saved user data and posts a finish event. Each instance opts into the event bus
 * and finishes itself on that event, so the whole stack of steps closes together.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.request.client.UserInfoRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.SecurityCodeView_6;

/**
 *======================================================================================
 * 设置支付密码 或    修改支付密码
 * ======================================================================================
 */
public class CommonPayPasswordActivity extends BaseActivity implements SecurityCodeView_6.InputCompleteListener {
    /**
     * The 6-cell code view; its inner EditText receives the keyboard, and its content is read once
     * every cell is filled.
     */
    @BindView(R.id.edit_security_code)
    SecurityCodeView_6 editText;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_first)
    TextView tv_first;
    @BindView(R.id.tv_second)
    TextView tv_second;

    /**
     * Holds the last complete entry, trimmed; each completion overwrites it.
     */
    private String mNewPwd;//输入的密码
    /**
     * Copied from the extra data in initScreenStyle: 1 is a new password, 2 confirms it, 3
     * verifies the old one. Any other value leaves the layout texts as they are and ignores
     * completed input.
     */
    private int mPwType;// 密码类型


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_pay_password;
    }


    @Override
    public void deleteContent(boolean isDelete) {
    }

    @Override
    protected void initThis() {
        // Sets mPwType before the listener is attached, so the type is known before any completion
        // callback can run.
        initScreenStyle();//根据不同的界面类型，设置不同的界面显示
        KeyboardUtil.openKeybord(editText.getEditText(), this);
        editText.setInputCompleteListener(this);
    }

    private void initScreenStyle() {
        // For the confirm step, this value is 2 because the step-1 instance set it before
        // launching.
        mPwType = mCommonExtraData.getType();
        switch (mPwType) {
            case 1://设置支付密码
                TopUtil.setTitle(this, "设置支付密码");
                setText(tv_first, "设置支付密码");
                setText(tv_second, "请设置支付密码，用于支付验证");
                // Hidden in steps 1 and 3 because completing the input there advances on its own;
                // only the confirm step uses the button.
                gone(tv_finish);
                break;
            case 2://确认
                TopUtil.setTitle(this, "设置支付密码");
                setText(tv_first, "设置支付密码");
                setText(tv_second, "请再次填写以确认");
                visible(tv_finish);
                break;
            case 3://原有的支付密码
                TopUtil.setTitle(this, "修改支付密码");
                setText(tv_first, "修改支付密码");
                setText(tv_second, "请输入支付密码，以验证身份");
                gone(tv_finish);
                break;
            default:
                break;
        }
    }


    @Override //输入满了
    public void inputComplete() {
        mNewPwd = editText.getEditContent().trim();
        switch (mPwType) {
            case 1://设置支付密码
                // The first entry travels in the extra data to the next instance, which reads it
                // back as secondString in case 2.
                mCommonExtraData.setSecondString(mNewPwd);
                mCommonExtraData.setType(2);
                // Starts a new instance instead of reconfiguring this one; this instance stays
                // underneath until the finish event closes it.
                JumpUtil.startCommonPayPasswordActivity(this, mCommonExtraData);
                break;
            case 2://确认
                // Example: 123456 then 123456 arms submission; 123456 then 654321 shows the
                // notice, and its button clears the field.
                if (mNewPwd.equals(mCommonExtraData.getSecondString())) {
                    // Does not submit yet; it only enables the finish button, which sends the
                    // request when tapped.
                    settingPayPwd();//两次输入一样的，允许提交
                } else {
                    DialogUtil.showNoticeDialog(this, "两次密码不一致，请确认后重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editText.clearEditText();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case 3://修改支付密码 第一次确认
                // Compares against the pay password held by LoginUtil, with no network request.
                String payPwd = LoginUtil.getPayPwd();
                if(mNewPwd.equals(payPwd)){
                    // On a match, the next instance runs as type 1, so a change continues through
                    // the set and confirm steps.
                    mCommonExtraData.setType(1);
                    JumpUtil.startCommonPayPasswordActivity(this,mCommonExtraData);
                }else{
                    // Retry clears the field. Forgot-password opens mobile-code verification with
                    // fresh extra data that records this class's simple name as the origin.
                    DialogUtil.showConfirmDialog(this, "支付密码错误，请重试", "重试", "忘记密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editText.clearEditText();
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setFromClass(CommonPayPasswordActivity.class.getSimpleName());
                            JumpUtil.startCheckMobileCodeActivity(CommonPayPasswordActivity.this, commonExtraData);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void settingPayPwd() {
        // Shows the active style; inputNotComplete switches back to gray and removes the action.
        tv_finish.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_20);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(editText.getEditText(), CommonPayPasswordActivity.this);
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                // updatePwd comes from secondString, not mNewPwd; the two are equal here because
                // of the check in inputComplete.
                simpleRequestVo.setOldPwd(LoginUtil.getPayPwd());
                simpleRequestVo.setUpdatePwd(mCommonExtraData.getSecondString());
                getData("user/pay/settingPayPwd", getNetWorkManager().settingPayPwd(getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVoOut) {
                        if (responseVoOut.isSucceed()) {
                            //刷新用户信息
                            UserInfoRequestVo userInfoRequestVo = new UserInfoRequestVo();
                            // Nested so that the user info is fetched and saved only after the set
                            // request succeeds; if either request fails, nothing further happens
                            // here.
                            getData("user/userInfo", getNetWorkManager().userInfo(getParmasMap(userInfoRequestVo)), new ResponseListener() {
                                @Override
                                public void onResponse(ResponseVo responseVo) {
                                    if (responseVo.isSucceed()) {
                                        UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                                        UserDataBean userDataBean = userDataResponseVo.getData();
                                        LoginUtil.saveUserData(userDataBean);//保存用户信息
                                        // Shows the message from the outer set-password response.
                                        // Confirming posts the finish event, which every open step
                                        // receives.
                                        DialogUtil.showNoticeDialog(CommonPayPasswordActivity.this, responseVoOut.getMessage(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //设置完成，关闭界面
                                                EventUtil.sendEvent("finishCommonPayPasswordActivity");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void inputNotComplete() {
        // Disarms the button when a digit is removed, so a confirmation that is no longer complete
        // can't be submitted.
        tv_finish.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_round20);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Returns true so this screen opts into the event bus; closing the whole chain through
        // onReceiveEvent relies on this.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Ignores a null event, null data, or data that is not a String.
        if (checkObject(event) && checkObject(event.getData())) {
            Object eventData = event.getData();
            if (eventData instanceof String) {
                String eventMsg = (String) eventData;
                // Every open step instance matches this string and finishes.
                if ("finishCommonPayPasswordActivity".equals(eventMsg)) {
                    //关闭界面
                    finish();
                }
            }
        }
    }
}
