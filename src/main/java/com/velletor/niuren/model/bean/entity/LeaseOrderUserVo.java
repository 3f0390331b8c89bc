/*
 * Holds nickName, headImg and phone, together with a leased item's id, name, image and type, a
 * spec name and price, and a deposit price, for use as the nested part of a lease order. Each
 * setter stores its value as given, and each getter returns it unchanged.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one and breaks
 * loading of instances serialized earlier.
 */
public class LeaseOrderUserVo implements Serializable {
    private String nickName;
    private String headImg;
    private int shopUserId;
    private int goodsLeaseId;
    private String goodsLeaseName;
    private String goodsLeaseImg;
    /**
     * specPrice and depositPrice are separate ints, and neither is added to the other here.
     */
    private int specPrice;
    private String specName;
    private String phone;

    public int getGoodsLeaseType() {
        return goodsLeaseType;
    }

    public int getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(int depositPrice) {
        this.depositPrice = depositPrice;
    }

    /**
     * goodsLeaseType has no range enforced, so any int is kept, and it reads 0 when never set.
     */
    private int goodsLeaseType;
    private int depositPrice;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGoodsLeaseType(int goodsLeaseType) {
        this.goodsLeaseType = goodsLeaseType;
    }

    public int getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(int specPrice) {
        this.specPrice = specPrice;
    }

    public int getGoodsLeaseId() {
        return goodsLeaseId;
    }

    public void setGoodsLeaseId(int goodsLeaseId) {
        this.goodsLeaseId = goodsLeaseId;
    }

    public String getGoodsLeaseName() {
        return goodsLeaseName;
    }

    public void setGoodsLeaseName(String goodsLeaseName) {
        this.goodsLeaseName = goodsLeaseName;
    }

    public String getGoodsLeaseImg() {
        return goodsLeaseImg;
    }

    public void setGoodsLeaseImg(String goodsLeaseImg) {
        this.goodsLeaseImg = goodsLeaseImg;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getShopUserId() {
        return shopUserId;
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

}
