/*
 * Holds the id of the tenant whose information is requested.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛人信息
 */
public class TenantInfoRequestVo extends RequestVo {

    private String tenantId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
