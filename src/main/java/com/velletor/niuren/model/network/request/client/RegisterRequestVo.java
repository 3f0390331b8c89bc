/*
 * Holds a sign-up request: the phone, the SMS code sent to it, the password and an inviter code.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 注册
 */
public class RegisterRequestVo extends RequestVo {

    private String phone;
    private String phoneCode;
    private String userPwd;
    /**
     * The inviter code is a separate string and stays null if the caller never sets it.
     */
    private String userInviterCode;//邀请码

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserInviterCode(String userInviterCode) {
        this.userInviterCode = userInviterCode;
    }
}
