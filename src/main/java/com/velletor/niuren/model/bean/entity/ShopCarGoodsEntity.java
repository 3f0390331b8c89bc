/*
 * Describes one goods line in a cart: cart line id, goods id, name, image, a nested goods entity,
 * spec name and count, quantity, shop type, evaluate state and a cancleGood flag. cancleGood,
 * goodsCount and goodsId can be changed in place; the others keep their deserialized values.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ShopCarGoodsEntity implements Serializable {

    /**
     * cancleGood defaults to false. ShopUserVo keeps its own cancleAll flag, and neither class
     * changes the other's flag, so callers keep the two in step themselves.
     */
    private boolean cancleGood;
    private int carGoodsId;
    private int evaluateState;
    private BusinessEntity goods;
    /**
     * goodsCount and goodsSpecCount are separate ints, and setGoodsCount accepts zero or negative
     * numbers without a check.
     */
    private int goodsCount;
    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private int goodsSpecCount;
    private String goodsSpecName;
    private int shopType;

    public boolean isCancleGood() {
        return cancleGood;
    }

    public void setCancleGood(boolean cancleGood) {
        this.cancleGood = cancleGood;
    }

    public int getCarGoodsId() {
        return carGoodsId;
    }

    public int getEvaluateState() {
        return evaluateState;
    }

    public BusinessEntity getGoods() {
        return goods;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsSpecCount() {
        return goodsSpecCount;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public int getShopType() {
        return shopType;
    }
}
