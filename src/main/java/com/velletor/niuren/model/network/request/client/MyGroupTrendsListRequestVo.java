/*
 * Adds one String page index to RequestVo; it stays null until setPageIndex is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class MyGroupTrendsListRequestVo extends RequestVo {

    private String pageIndex;

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
