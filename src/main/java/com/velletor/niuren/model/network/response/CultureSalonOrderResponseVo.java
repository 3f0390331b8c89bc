/*
 * Carries one CultureSalonOrderEntity as the data payload of a BaseResponse, with plain accessors
 * that neither copy nor validate the entity.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CultureSalonOrderEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

/**
 * 描述: 文化沙龙订单详情
 */
public class CultureSalonOrderResponseVo extends BaseResponse {
    private CultureSalonOrderEntity data;

    public CultureSalonOrderEntity getData() {
        return data;
    }

    public void setData(CultureSalonOrderEntity data) {
        this.data = data;
    }
}
