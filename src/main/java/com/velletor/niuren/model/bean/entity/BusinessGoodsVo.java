/*
 * Mutable Serializable summary of one goods or business item: image, name, int price and several
 * int type fields, each with a getter and a setter that store the value as given.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class BusinessGoodsVo implements Serializable {

    private int goodsType;
    private String img;
    private String name;
    /**
     * An int, like BusinessEntity.price and goodsPrice, so copying from those needs no cast.
     * Copying depositPrice, a long, would need a narrowing cast.
     */
    private int price;
    private int shopType;
    /**
     * type, typeId, goodsType and shopType are four independent ints, and no setter changes
     * another.
     */
    private int type;
    private int typeId;

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
