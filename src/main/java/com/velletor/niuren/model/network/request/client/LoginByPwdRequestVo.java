/*
 * Holds the phone and password for a password login; the password is stored as given, with no
 * hashing in this class.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 密码登录
 */
public class LoginByPwdRequestVo extends RequestVo {

    private String phone;
    private String userPwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
