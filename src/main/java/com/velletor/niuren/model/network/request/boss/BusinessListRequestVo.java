/*
 * Query parameters for a paged service list, filtered by tenant, types, group and a search name;
 * every field is a String left null until set.
 */
package com.velletor.niuren.model.network.request.boss;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 服务列表
 */
public class BusinessListRequestVo extends RequestVo {

    /**
     * Only setters exist; values are read when the fields are turned into form parameters.
     */
    private String tenantId;
    private String businessType;
    private String contentType;
    private String requestType;
    private String groupId;
    private String searchName;
    /**
     * Page index and size are text, so the caller formats the numbers, for example "1" and "20".
     */
    private String pageIndex;
    private String pageSize;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
