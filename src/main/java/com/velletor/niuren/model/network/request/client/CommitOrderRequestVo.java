/*
 * Holds the service id, travel time and remarks used to create an order. All three are strings, so
 * any field whose setter is not called stays null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 创建订单
 */
public class CommitOrderRequestVo extends RequestVo {

    private String businessId;//服务Id
    private String travelTime;//出行时间
    private String remarks;//备注

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
