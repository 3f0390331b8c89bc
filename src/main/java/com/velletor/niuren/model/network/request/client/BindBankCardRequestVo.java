/*
 * Card holder name, card number, ID number, reserved phone, SMS code and bank type for binding a
 * bank card. There are only setters, and the fields keep the raw text given, with no checks made
 * here.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 绑定银行卡
 */
public class BindBankCardRequestVo extends RequestVo {

    private String cardName;//开户名
    private String cardNo;//卡号
    private String idCard;//身份证号
    private String phone;//预留手机号
    private String phoneCode;//验证码
    private String bankType;//银行类型

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
