/*
 * Resets a password using the phone number, the SMS code for it and the new password, which is
 * stored as given.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 重置密码
 */
public class ResettingPwdRequestVo extends RequestVo {

    private String phone;
    private String phoneCode;
    private String userPwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
