/*
 * Requests messages under a parent id and type, page by page. The page index is an int and the
 * other two fields are strings.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 消息列表
 */
public class NoticeListRequestVo extends RequestVo {

    private String parentId;
    private String type;
    private int pageIndex;

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
