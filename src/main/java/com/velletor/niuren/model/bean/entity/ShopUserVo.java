/*
 * Groups one shop user's cart lines: head image, nickname, shop user id, the list of
 * ShopCarGoodsEntity items, and goods count, freight, total price, goods type and a cancleAll
 * flag. Those last five have setters, and none of them is computed from the list here, so a caller
 * that changes the list or an item's count must set goodsCount, totalPrice and freight again
 * itself.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class ShopUserVo implements Serializable {

    /**
     * cancleAll defaults to false and is independent of each item's cancleGood flag.
     */
    private boolean cancleAll;
    private int freight;
    private int goodsCount;
    private int goodsType;
    private String headImg;
    private String nickName;
    private List<ShopCarGoodsEntity> shopCarGoodsList;
    private int shopUserId;
    private int totalPrice;

    public boolean isCancleAll() {
        return cancleAll;
    }

    public void setCancleAll(boolean cancleAll) {
        this.cancleAll = cancleAll;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getFreight() {
        return freight;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the stored list itself; it is null when the data held none.
     */
    public List<ShopCarGoodsEntity> getShopCarGoodsList() {
        return shopCarGoodsList;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }
}
