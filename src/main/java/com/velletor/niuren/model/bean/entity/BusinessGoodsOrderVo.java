/*
 * Groups an order type code, one BusinessGoodsVo and a list of OrderEvaluateEntity records into
 * one plain holder, with a getter and setter for each of its three fields.
 */
package com.velletor.niuren.model.bean.entity;

import java.util.List;

public class BusinessGoodsOrderVo {
    private int orderType;
    private BusinessGoodsVo businessGoods;
    /**
     * Null until set; the getter returns the stored list reference itself.
     */
    private List<OrderEvaluateEntity> orderEvaluateList;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public BusinessGoodsVo getBusinessGoods() {
        return businessGoods;
    }

    public void setBusinessGoods(BusinessGoodsVo businessGoods) {
        this.businessGoods = businessGoods;
    }

    public List<OrderEvaluateEntity> getOrderEvaluateList() {
        return orderEvaluateList;
    }

    public void setOrderEvaluateList(List<OrderEvaluateEntity> orderEvaluateList) {
        this.orderEvaluateList = orderEvaluateList;
    }
}
