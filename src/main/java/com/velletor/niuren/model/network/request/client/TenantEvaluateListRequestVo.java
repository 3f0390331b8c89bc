/*
 * Pages through the reviews of one tenant, given its id and an int page index that is 0 if unset.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛人评价列表
 */
public class TenantEvaluateListRequestVo extends RequestVo {

    private String tenantId;
    private int pageIndex;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
