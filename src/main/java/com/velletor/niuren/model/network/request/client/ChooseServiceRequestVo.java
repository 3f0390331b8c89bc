/*
 * Holds a numeric service id and an area string on top of RequestVo. Because serviceId is an int,
 * an instance whose setter is never called carries 0 rather than null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 选择服务请求参数
 */

public class ChooseServiceRequestVo extends RequestVo {

    private int serviceId;//服务ID
    private String territory;//区域

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }
}
