/*
 * Describes one shop card: card id, type and price, a validity window as begin and end times, a
 * canUse code, status, distance, notice message, the shop user with its id, and the store state.
 * No setters are declared. beginTime and endTime are never compared here, so whether a card is
 * current is decided by callers from these values or canUse.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class ShopCardEntity implements Serializable {

    private long beginTime;
    private int canUse;
    private int cardId;
    private int cardPrice;
    private int cardType;
    private String distance;
    private long endTime;
    private String noticeMsg;
    private int shopStoreState;
    /**
     * shopUser and shopUserId are filled independently; no code here ties the nested user to the
     * id.
     */
    private UserDataBean shopUser;
    private int shopUserId;
    private int status;

    public long getBeginTime() {
        return beginTime;
    }

    public int getCanUse() {
        return canUse;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCardPrice() {
        return cardPrice;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public int getShopStoreState() {
        return shopStoreState;
    }

    public UserDataBean getShopUser() {
        return shopUser;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public int getStatus() {
        return status;
    }
}
