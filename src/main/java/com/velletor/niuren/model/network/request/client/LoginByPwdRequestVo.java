package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 密码/验证码登录
 */
public class LoginByPwdRequestVo extends RequestVo {

    private String phone;
    private String userPwd;
    private String phoneCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
