/*
 * Filters for the paged bill detail list: business, time order, a begin and end time, bill type
 * and Id, and page. All fields are Strings that stay null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 账单明细请求参数
 */
public class BillDetailListRequestVo extends RequestVo {

    private String searchType;//业务
    private String timeSlot;//时间排序
    /**
     * Times are passed as text; this class does not check that begin comes before end.
     */
    private String beginTime;//开始时间
    private String endTime;//结束时间
    private String billType;
    private String billTypeId;
    private String pageIndex;//页码

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBillTypeId(String billTypeId) {
        this.billTypeId = billTypeId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
