/*
 * Request bean for a search that adds a service id, level id, sort type, recommend flag, search
 * text and page index to RequestVo. Every field is a String with no default, so unset fields stay
 * null. The setters store values as given and do not check them against the codes noted beside
 * levelId and sortType.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SearchAllRequestVo extends RequestVo {

    private String serviceId;

    private String levelId; //1-微商经纪人 2-地方主播 3-媒文主播

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    //排序类型   0 - 默认排序 ;  1-规模排序 ; 2-评价排序 ; 3-距离排序; 4-贡献服务
    private String sortType;

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * isRecommend is held as a String, not a boolean, and this class lists no values for it.
     */
    private String isRecommend;

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * searchName is stored as passed, with no trimming, so an empty String and null remain
     * distinct values.
     */
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    private String pageIndex;

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
