/*
 * Runs the account and security screen. It titles the page and labels the pay-password row as
 * "change" or "set", depending on whether a pay password exists. Each of its three rows sends the
 * user to its own screen via JumpUtil.
 */
package com.velletor.niuren.view.main.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;

/**
 *   账号与安全
 */


public class AccountSafeActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change_pay_pw)
    TextView tv_change_pay_pw;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected boolean isRegisterBroadcastReceiver() {
        return true;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,R.string.account_and_safe);
        // The label is chosen only once, here; changePayPassword re-reads LoginUtil on each tap,
        // so the jump follows the current state even when the label is out of date.
        if (LoginUtil.isSetPayPassword()){
            setText(tv_change_pay_pw,"修改支付密码");
        }else{
            setText(tv_change_pay_pw,"设置支付密码");
        }
    }

    @OnClick(R.id.tv_change_phone)
    public void changePhone(){
        JumpUtil.startChangePhoneNumberActivity(this);
    }

    @OnClick(R.id.tv_change_pw)
    public void changePassword(){
        JumpUtil.startChangePasswordActivity(this);
    }


    @OnClick(R.id.tv_change_pay_pw)
    public void changePayPassword(){
        // Type 1 is sent when no pay password is set and type 3 when one is; the type is written
        // to the shared mCommonExtraData before it is passed to the pay-password screen.
        if (!LoginUtil.isSetPayPassword()){
            mCommonExtraData.setType(1);
        }else{
            mCommonExtraData.setType(3);
        }
        JumpUtil.startCommonPayPasswordActivity(this,mCommonExtraData);
    }



}
