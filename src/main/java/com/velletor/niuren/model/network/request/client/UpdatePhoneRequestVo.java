/*
 * A RequestVo carrying a new phone number and its phone code; callers fill both through the
 * setters, and this class never reads them back.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 更换手机号
 */
public class UpdatePhoneRequestVo extends RequestVo {

    private String newPhone;
    private String phoneCode;

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
