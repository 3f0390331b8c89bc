/*
 * Parameters for the group list: a group type, search text and page number, all strings that stay
 * null unless set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛圈列表
 */
public class GroupListRequestVo extends RequestVo {

    private String groupType;
    private String searchName;
    /**
     * The page number is a string here, unlike the int page index used in several other requests.
     */
    private String pageIndex;

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
