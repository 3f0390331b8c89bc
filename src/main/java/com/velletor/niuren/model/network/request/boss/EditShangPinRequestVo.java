/*
 * Carries a goods id and a list of GoodsSpecEntity spec entries for an edit. Both are set and read
 * through plain accessors, and the list is stored by reference, not copied.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.network.core.RequestVo;

import java.util.List;

/**
 * 编辑商品
 */
public class EditShangPinRequestVo extends RequestVo {
    private List<GoodsSpecEntity> goodSpecArray;
    private String goodsId;

    public List<GoodsSpecEntity> getGoodSpecArray() {
        return goodSpecArray;
    }

    public void setGoodSpecArray(List<GoodsSpecEntity> goodSpecArray) {
        this.goodSpecArray = goodSpecArray;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
