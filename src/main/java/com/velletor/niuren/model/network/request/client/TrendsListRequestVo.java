/*
 * Shared filter set for post lists: service, business and order types, city and area, a sort id,
 * two post ids, a user id, a requested field, a video type and a page number. Every field except
 * the page index is a string, so callers set only the filters that apply and the rest stay null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 动态列表
 */
public class TrendsListRequestVo extends RequestVo {

    private String serviceId;
    private String businessType;
    private String orderType;
    private String cityName;
    private String areaName;
    private String sortId;
    /**
     * lastTrendsId and trendsId are separate string fields, and each is set on its own.
     */
    private String lastTrendsId;
    private String trendsId;
    private String userId;
    /**
     * Free-form string field; nothing here limits which values it takes.
     */
    private String requestField;
    private String videoType;
    private int pageIndex;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public void setLastTrendsId(String lastTrendsId) {
        this.lastTrendsId = lastTrendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRequestField(String requestField) {
        this.requestField = requestField;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * The only int field in the class; it is 0 when this setter is not called.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
