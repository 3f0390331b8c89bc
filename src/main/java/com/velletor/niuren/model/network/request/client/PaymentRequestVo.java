/*
 * Holds a payment request: order id, service id, pay method, the coins to use and a shopping card
 * id.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 支付
 */
public class PaymentRequestVo extends RequestVo {

    private String orderId;
    private String businessId;
    private String payMethed;//支付方式
    /**
     * The number of coins to spend is an int, so it stays 0 when the setter is not called.
     */
    private int coinNum;//使用牛币
    private String shopCardId;//购物卡

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setPayMethed(String payMethed) {
        this.payMethed = payMethed;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setShopCardId(String shopCardId) {
        this.shopCardId = shopCardId;
    }
}
