/*
 * Holds four strings for a dictionary-based address lookup on top of RequestVo: a dictionary name,
 * a parent name, a search type and an all-country flag. The accessors only store and return them.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class GetAddressListRequestVo extends RequestVo {

    private String dictName;//字典名称

    private String parentName;//上级名称

    private String searchType;//搜索类型
    /**
     * A flag kept as text. The class does not define which strings mean yes or no.
     */
    private String isAllChina;//是否查询全国

    public String getIsAllChina() {
        return isAllChina;
    }

    public void setIsAllChina(String isAllChina) {
        this.isAllChina = isAllChina;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
