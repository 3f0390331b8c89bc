/*
 * Holds the page number for the coin detail list; if never set, the int page index stays 0.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛币明细请求参数
 */
public class CoinDetailListRequestVo extends RequestVo {

    private int pageIndex;//页码

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
