/*
 * Starts a call tied to an order id. Two string fields, type and uticketType, are held as given.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 发起通话
 */
public class StartCallRequestVo extends RequestVo {

    private String orderId;
    private String type;
    private String uticketType;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUticketType(String uticketType) {
        this.uticketType = uticketType;
    }
}
