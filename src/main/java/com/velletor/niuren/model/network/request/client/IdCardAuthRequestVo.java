/*
 * Holds the real name, card number and country for a real-name check. Each is a string set by its
 * own setter, and this class does no validation.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 实名认证
 */
public class IdCardAuthRequestVo extends RequestVo {

    private String realName;
    private String cardNo;
    private String country;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
