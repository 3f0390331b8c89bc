/*
 * Holds the filters and content for collection-related calls on top of RequestVo: service, area,
 * state, tenant, video id, comment text and page. Every field is a string, and only the page
 * setter converts its input.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 收藏列表请求参数
 */

public class CollectListRequestVo extends RequestVo {
    private String serviceId;//服务编号
    /**
     * Stored as text even though its setter takes an int.
     */
    private String pageIndex;//页码
    private String collectState;//收藏状态
    private String area;//区域
    private String commentConent;//评论内容
    private String userVideoId;//视频Id
    private String tenantId;//接单人Id

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserVideoId() {
        return userVideoId;
    }

    public void setUserVideoId(String userVideoId) {
        this.userVideoId = userVideoId;
    }

    public String getCommentConent() {
        return commentConent;
    }

    public void setCommentConent(String commentConent) {
        this.commentConent = commentConent;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCollectState() {
        return collectState;
    }

    public void setCollectState(String collectState) {
        this.collectState = collectState;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    /**
     * Concatenating with an empty string turns the int into its decimal text, so 3 becomes "3" and
     * -1 becomes "-1". No setter takes a String, so once written this field cannot be set back to
     * null.
     */
    public void setPageIndex( int pageIndex) {
        this.pageIndex = pageIndex + "";
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
