/*
 * Adds a listType string and an int pageIndex to RequestVo, each with a plain getter and setter;
 * pageIndex is 0 until set and accepts any int, including negatives.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class UserSendApplyListRequestVo extends RequestVo{

    private String listType;
    private int pageIndex;


    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
