/*
 * Adds seven String fields to RequestVo: three separate ids (trendsId, contentId,
 * collectContentId), contentType, isAddViewCount, pageIndex and lastCommentId. Each has a plain
 * getter and setter, starts null, and is stored exactly as given; no field is derived from or
 * checked against another.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class TrendsInfoRequestVo extends RequestVo{

    private String lastCommentId;
    private String pageIndex;

    private String trendsId;
    /**
     * isAddViewCount is a String, not a boolean, so any text is accepted and stored; how "1",
     * "true" or null are read is left to whoever consumes it.
     */
    private String isAddViewCount;
    private String collectContentId;
    private String contentId;
    private String contentType;

    public String getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(String lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCollectContentId() {
        return collectContentId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCollectContentId(String collectContentId) {
        this.collectContentId = collectContentId;
    }

    public String getIsAddViewCount() {
        return isAddViewCount;
    }

    public void setIsAddViewCount(String isAddViewCount) {
        this.isAddViewCount = isAddViewCount;
    }

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

}
