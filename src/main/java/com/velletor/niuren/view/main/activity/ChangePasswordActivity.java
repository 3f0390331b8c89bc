/*
 * Lets the user change the password from a title-bar action. The old-password row is hidden when
 * no password is stored locally, and an empty old password is then sent. Inputs are checked in
 * order: old password, new password not empty, confirmation equal to it, and length of at least 6.
 * On success the returned user data is saved, the user is logged out and isLogin is called. Until
 * then, finish asks for confirmation before closing.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.UpdateUserPwdRequestVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.model.network.response.UserDataResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Lets finish close the screen; set by a successful change or when the user confirms leaving.
     */
    private boolean changeSucceed = false;
    @BindView(R.id.et_old_pw)
    ClearableEditText et_old_pw;
    @BindView(R.id.et_new_pw)
    ClearableEditText et_new_pw;
    @BindView(R.id.et_sure_new_pw)
    ClearableEditText et_sure_new_pw;
    @BindView(R.id.ll_old_password)
    LinearLayout ll_old_password;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initThis() {
        initTitle();
    }

    private void initTitle() {
        TopUtil.setTitle(this, R.string.change_password);
        TopUtil.setRightTitle(this, R.string.sure_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePW();
            }
        });

        // The same check in onChangePW decides whether the old password is required.
        if (!checkString(LoginUtil.getPassword())) {
            gone(ll_old_password);
        }
    }

    private void onChangePW() {
        String oldPW = et_old_pw.getText().toString().trim();
        // The old password is required only when one is stored; otherwise an empty value passes
        // through to the request.
        if (checkString(LoginUtil.getPassword()) && TextUtils.isEmpty(oldPW)) {
            et_old_pw.startShakeAnimation();
        } else {
            String newPW = et_new_pw.getText().toString().trim();
            String sureNewPW = et_sure_new_pw.getText().toString().trim();
            if (TextUtils.isEmpty(newPW)) {
                et_new_pw.startShakeAnimation();
            } else if (!TextUtils.equals(newPW, sureNewPW)) {
                ToastUtil.tiShi(getString(R.string.mimabuyizhi));
            } else if (newPW.length() < 6) {
                et_new_pw.startShakeAnimation();
                ToastUtil.jingGao(getString(R.string.registeractivity_password_rule));
            } else {
                UpdateUserPwdRequestVo updateUserPwdRequestVo = new UpdateUserPwdRequestVo();
                updateUserPwdRequestVo.setUserPwd(oldPW);
                updateUserPwdRequestVo.setNewUserPwd(newPW);
                getData("user/updateUserPwd", getNetWorkManager().updateUserPwd(getParmasMap(updateUserPwdRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            // Set first, so any later finish, including the one after logout,
                            // closes without the confirm dialog.
                            changeSucceed = true;
                            UserDataResponseVo userDataResponseVo = JsonUtil.response2Bean(responseVo, UserDataResponseVo.class);
                            UserDataBean userDataBean = userDataResponseVo.getData();
                            LoginUtil.saveUserData(userDataBean);
                            ToastUtil.success(responseVo.getMessage());
                            // The user data saved above is followed by logout, and then isLogin is
                            // called on this activity with its result unused.
                            LoginUtil.loginOut();
                            LoginUtil.isLogin(ChangePasswordActivity.this);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    public void finish() {
        // Every finish call, including the default back handling, comes here first.
        if (changeSucceed) {
            super.finish();
        } else {
            DialogUtil.showConfirmDialog(this, ChangePasswordActivity.this.getString(R.string.not_change_succeed_sure_out), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag must be set before calling finish again, or the call would show the
                    // dialog once more instead of closing.
                    changeSucceed = true;
                    ChangePasswordActivity.this.finish();
                }
            });
        }
    }
}
