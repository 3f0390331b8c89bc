/*
 * Read-only Serializable record of a bank card. It holds an int bank type plus the holder name,
 * card number, identity card number and phone, all as Strings so leading zeros are kept.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class BankCardEntity implements Serializable {

    private int bankType;
    private String cardName;
    private String cardNo;
    private String idCard;
    private String phone;

    public int getBankType() {
        return bankType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }
}
