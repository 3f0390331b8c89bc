/*
 * Adds a single String page index to RequestVo, which reads null until setPageIndex is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class MyTrendsListRequestVo extends RequestVo {

    private String pageIndex;

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
