/*
 * Asks for a verification code for a phone number, with a type string choosing which kind of code.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 发送验证码
 */
public class SendMessageRequestVo extends RequestVo {

    private String phone;
    private String type;//验证码类型

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
