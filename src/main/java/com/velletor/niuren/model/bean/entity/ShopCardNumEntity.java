/*
 * Holds one issued card number: batch and card ids, number and password strings, a long price,
 * notice message, the receiving user with the time received, and status. No setters are declared,
 * so values stay as deserialized; receiveUser and receiveTime read null and 0 when the data lacks
 * them.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class ShopCardNumEntity implements Serializable {

    private int batchId;
    private int cardId;
    private String cardNo;
    private long cardPrice;
    private String cardPwd;
    private String noticeMsg;
    private long receiveTime;
    private UserDataBean receiveUser;
    private int status;

    public int getBatchId() {
        return batchId;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getCardPrice() {
        return cardPrice;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public UserDataBean getReceiveUser() {
        return receiveUser;
    }

    public int getStatus() {
        return status;
    }
}
