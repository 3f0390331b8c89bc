/*
 * Holds the id of the order whose details are requested.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 订单详情
 */
public class OrderInfoRequestVo extends RequestVo {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
