/*
 * Holds two int ids, a goods id and a card batch id, for a goods-info request. Either one left
 * unset reads as 0, the same as an explicit 0.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 获取商品信息
 */
public class GoodsInfoRequestVo extends RequestVo {
    private int goodsId;
    private int cardBatchId;

    public int getCardBatchId() {
        return cardBatchId;
    }

    public void setCardBatchId(int cardBatchId) {
        this.cardBatchId = cardBatchId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
