/*
 * Payload object for a trends list reply, carried as the data of TrendsListVoResponse. It holds
 * the trend list, a video list of the same TrendsEntity type, the page count and two plain values,
 * requestField and serviceId.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.TrendsEntity;

import java.io.Serializable;
import java.util.List;

public class TrendsListResponseData implements Serializable {

    /**
     * Declared as List, so setTrendsList accepts any List implementation and stores it without
     * copying.
     */
    private List<TrendsEntity> trendsList;
    private String requestField;
    private int pageTotalNum;   //总页数
    private int serviceId;
    /**
     * Same element type as trendsList but a separate list; setting one never touches the other.
     */
    private List<TrendsEntity> videoList;

    public List<TrendsEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<TrendsEntity> videoList) {
        this.videoList = videoList;
    }

    public String getRequestField() {
        return requestField;
    }

    public void setRequestField(String requestField) {
        this.requestField = requestField;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setPageTotalNum(int pageTotalNum) {
        this.pageTotalNum = pageTotalNum;
    }

    public double getServiceId() {
        return serviceId;
    }

    public int getPageTotalNum() {
        return pageTotalNum;
    }

    public List<TrendsEntity> getTrendsList() {
        return trendsList;
    }

    public void setTrendsList(List<TrendsEntity> trendsList) {
        this.trendsList = trendsList;
    }

}
