/*
 * Groups one shop user's display data, such as the nickname, head image, distance and store state,
 * with that user's list of ShopCardEntity objects. It does not implement Serializable, so handing
 * an instance to Java serialization throws NotSerializableException.
 */
package com.velletor.niuren.model.bean.entity;

import java.util.List;

public class ShopCardListUserEntity {
    private int cardType;
    private int shopStoreState;
    private String nickName;
    private int shopUserId;
    private String headImg;
    /**
     * Distance is a String here, so any number formatting must happen before it is set; nothing in
     * this class parses it.
     */
    private String distance;
    /**
     * The list reference is stored and returned without copying, so a caller that changes it
     * changes this object's contents. It stays null until setShopCardList is called.
     */
    private List<ShopCardEntity> shopCardList;
    private int userType;
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getShopStoreState() {
        return shopStoreState;
    }

    public void setShopStoreState(int shopStoreState) {
        this.shopStoreState = shopStoreState;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public List<ShopCardEntity> getShopCardList() {
        return shopCardList;
    }

    public void setShopCardList(List<ShopCardEntity> shopCardList) {
        this.shopCardList = shopCardList;
    }

}
