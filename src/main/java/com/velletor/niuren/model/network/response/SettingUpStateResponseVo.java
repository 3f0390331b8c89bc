/*
 * Wraps a single BusinessEntity as the reply's data; setData and getData pass the same reference
 * through, and it is null until set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class SettingUpStateResponseVo  extends BaseResponse{
    private BusinessEntity data;

    public BusinessEntity getData() {
        return data;
    }

    public void setData(BusinessEntity data) {
        this.data = data;
    }
}
