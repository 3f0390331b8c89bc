/*
 * A RequestVo describing one page of a user's trends list: the user, the trends type, the last
 * trends id seen, and a page index.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 用户动态列表
 */
public class UserTrendsListRequestVo extends RequestVo {

    private String userId;
    private String trendsType;
    private String lastTrendsId;
    /**
     * pageIndex is a primitive int, so an unset page index is 0 rather than null.
     */
    private int pageIndex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTrendsType(String trendsType) {
        this.trendsType = trendsType;
    }

    public void setLastTrendsId(String lastTrendsId) {
        this.lastTrendsId = lastTrendsId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
