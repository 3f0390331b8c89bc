/*
 * Holds lookup parameters for dictionary lists on top of RequestVo: a name, a numeric index, a
 * search type and a trend sort type. The accessors only store and return values.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class GetDictListByNameRequestVo extends RequestVo {

    private String dictName;//字典名称
    /**
     * Primitive int, so it reads 0 when never set, and the class cannot tell 0 apart from unset.
     */
    private int dictNo;//字典编号 根据字典序号查找子字典

    private String searchType;//搜索条件
    private String trendsSortState;//动态分类类型


    public String getTrendsSortState() {
        return trendsSortState;
    }

    public void setTrendsSortState(String trendsSortState) {
        this.trendsSortState = trendsSortState;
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

    public int getDictNo() {
        return dictNo;
    }

    public void setDictNo(int dictNo) {
        this.dictNo = dictNo;
    }
}
