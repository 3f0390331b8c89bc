/*
 * Carries a single BusinessEntity as the data payload of a BaseResponse; the accessors store and
 * return that reference unchanged.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class BusinessInfoResponseVo extends BaseResponse {
    private BusinessEntity data;

    public BusinessEntity getData() {
        return data;
    }

    public void setData(BusinessEntity data) {
        this.data = data;
    }
}
