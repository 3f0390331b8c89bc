/*
 * Filters nearby NiuRen by service id and sex; both are strings and are left null when not set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 附近的牛人
 */
public class NearNiuRenRequestVo extends RequestVo {

    private String serviceId;
    private String sex;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
