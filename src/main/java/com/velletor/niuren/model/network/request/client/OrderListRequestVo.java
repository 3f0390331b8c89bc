/*
 * Pages through orders filtered by an int order type and a string version type. Both int fields
 * are 0 when their setters are not called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 订单列表
 */
public class OrderListRequestVo extends RequestVo {

    private int orderType;
    private String versionType;
    private int pageIndex;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
