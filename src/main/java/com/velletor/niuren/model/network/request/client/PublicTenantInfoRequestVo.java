/*
 * Holds the id of the tenant whose public information is requested.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 牛人公开信息
 */
public class PublicTenantInfoRequestVo extends RequestVo {

    private String tenantId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
