/*
 * Requests one group's posts page by page, using the last post id together with a page index and a
 * page size.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛圈动态列表
 */
public class GroupTrendsListRequestVo extends RequestVo {

    private String groupId;
    private String lastTrendsId;
    private String pageIndex;
    /**
     * The page size is a string with no default here; if unset, it stays null.
     */
    private String pageSize;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLastTrendsId(String lastTrendsId) {
        this.lastTrendsId = lastTrendsId;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
