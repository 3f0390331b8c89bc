/*
 * Filters and page number for the activity list; the text filters stay null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 活动列表请求参数
 */
public class ActivityListRequestVo extends RequestVo {

    private String type;//业务类型
    private String orderType;//排序
    private String cityName;//城市
    private String areaName;//区域
    /**
     * An int, unlike the text page fields of the other list requests, so it is sent as 0 if never
     * set.
     */
    private int pageIndex;//页码

    public void setType(String type) {
        this.type = type;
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

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
