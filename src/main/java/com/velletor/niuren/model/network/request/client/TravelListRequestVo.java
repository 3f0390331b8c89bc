/*
 * Pages through travel NiuRen filtered by an int area type and a city name; both int fields are 0
 * until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 旅游牛人列表
 */
public class TravelListRequestVo extends RequestVo {

    private int areaType;
    private String cityName;
    private int pageIndex;

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
