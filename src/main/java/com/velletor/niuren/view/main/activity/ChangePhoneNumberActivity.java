/*
 * Lets the user replace the account phone number. The send-code button asks for an SMS code for
 * the typed number and starts a countdown on that button, and the title bar's right action sends
 * the number and code to user/updatePhone. On success the returned user data is saved, a sticky
 * event that depends on the extra data's bind type is posted, and the screen closes. The
 * changeSucceed flag controls finish(): until it is set, leaving asks for confirmation in a
 * dialog. initThis must run before the send-code button is used, because it creates the countdown
 * manager.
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
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SendMessageRequestVo;
import com.velletor.niuren.model.network.request.client.UpdatePhoneRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ChangePhoneNumberActivity extends BaseActivity {

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    protected void initThis() {
        initTitle();
    }

    /**
     * When checkString accepts the extra data's title, that title is shown with a literal right
     * label; otherwise string resources are used. Both right labels run onChangePhone. The method
     * also ties the countdown to the bound get-code button and reads the bind type.
     */
    private void initTitle() {
        if (mCommonExtraData != null && checkString(mCommonExtraData.getTitle())) {
            TopUtil.setTitle(this, mCommonExtraData.getTitle());
            TopUtil.setRightTitle(this, "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangePhone();
                }
            });
        } else {
            TopUtil.setTitle(this, R.string.change_phone);
            TopUtil.setRightTitle(this, R.string.change, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangePhone();
                }
            });
        }
        // The manager is built here, not in a field initializer, because it needs mBtnGetCode, and
        // a field initializer runs before any view binding.
        mCountDownManager = new CountDownManager(mBtnGetCode);
        if (mCommonExtraData != null) {
            mBindPhoneType = mCommonExtraData.getBindPhoneType();
        }
    }

    /**
     * Stays 0 when there is no extra data, so neither event branch in onChangePhone fires.
     */
    private int mBindPhoneType;

    /**
     * Checks only that both fields are non-empty, with no phone-format check as in onSendCode. It
     * shakes the first empty field and returns before any request.
     */
    private void onChangePhone() {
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
        UpdatePhoneRequestVo updatePhoneRequestVo = new UpdatePhoneRequestVo();
        updatePhoneRequestVo.setPhoneCode(registCode);
        updatePhoneRequestVo.setNewPhone(phone);
        // The listener acts only on success and on status "222". Any other response leaves the
        // screen open with changeSucceed unchanged.
        getData("user/updatePhone", getNetWorkManager().updatePhone(getParmasMap(updatePhoneRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    // Set before the finish() call below, so the override closes directly instead
                    // of showing the confirm dialog.
                    changeSucceed = true;
                    UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo,
                            UserDataResponseVo.class);
                    UserDataBean userDataBean = userDataResponseVo.getData();
                    LoginUtil.saveUserData(userDataBean);
                    ToastUtil.success(responseVo.getMessage());
                    // Example: bind type 2 with returned user type 2 posts the sticky "toBoss"
                    // event. Bind type 1 posts the new phone under the bindUserPhone code, then a
                    // refresh event. Any other combination posts nothing.
                    if (2 == mBindPhoneType && 2 == userDataBean.getUserType()) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setData("toBoss");
                        EventUtil.sendStickyEvent(commonEvent);
                    } else if (1 == mBindPhoneType) {
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setData(phone);
                        commonEvent.setCode(commonEvent.bindUserPhone);
                        EventUtil.sendStickyEvent(commonEvent);
                        EventUtil.sendEvent("refreshZuLinDetailActivity");
                    }

                    finish();
                } else if (TextUtils.equals("222", responseVo.getStatus())) {
                    changeSucceed = true;
                    DialogUtil.showConfirmDialog(ChangePhoneNumberActivity.this, "温馨提示", responseVo.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LoginUtil.LoginExpired(ChangePhoneNumberActivity.this);
                            ChangePhoneNumberActivity.this.finish();
                        }
                    });
                }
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
    /**
     * Holds the trimmed number from the last send-code tap. onChangePhone reads the field again,
     * untrimmed.
     */
    private String mPhoneNumber;

    /**
     * Requests a code only when StringUtil.checkPhoneNumber accepts the trimmed input, and
     * otherwise shakes the field. Every request from this screen carries type "3".
     */
    @OnClick(R.id.btn_get_code)
    public void onSendCode() {
        mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
        if (StringUtil.checkPhoneNumber(mPhoneNumber)) {
            SendMessageRequestVo sendMessageRequestVo = new SendMessageRequestVo();
            sendMessageRequestVo.setPhone(mPhoneNumber);
            sendMessageRequestVo.setType("3");
            getData("user/sendMessage", getNetWorkManager().sendMessage(getParmasMap(sendMessageRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The countdown starts only when the code was sent.
                    if (responseVo.isSucceed()) {
                        mCountDownManager.start();
                    }
                }
            });
        } else
            mEtPhoneNumber.startShakeAnimation();
    }

    /**
     * Controls finish(): false means no change has completed yet, so leaving must be confirmed.
     */
    private boolean changeSucceed = false;

    /**
     * Confirming the dialog sets the flag and calls finish again, which then takes the
     * super.finish path. Without confirmation the activity stays open.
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
}
