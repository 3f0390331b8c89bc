/*
 * Holds a withdrawal request: the coin type, the amount, an SMS verification code and a message
 * id.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 提现
 */
public class ExtractMoneyRequestVo extends RequestVo {

    private String coinType;//提现类型
    /**
     * The amount is a string, so no rounding or range check happens in this class.
     */
    private String money;//金额
    private String phoneCode;//验证码
    private String noticeId;//消息Id

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
