/*
 * Holds one year-month string on top of RequestVo, kept in whatever format the caller supplies and
 * null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 文化沙龙查询请求参数
 */

public class CultureSalonRequestVo extends RequestVo{
    private String salonDate;//年月

    public String getSalonDate() {
        return salonDate;
    }

    public void setSalonDate(String salonDate) {
        this.salonDate = salonDate;
    }
}
