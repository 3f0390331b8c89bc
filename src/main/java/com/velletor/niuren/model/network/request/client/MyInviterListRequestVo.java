/*
 * Holds the page number for the list of users this user invited; it is 0 if never set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 我邀请的人
 */
public class MyInviterListRequestVo extends RequestVo {

    private int pageIndex;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
