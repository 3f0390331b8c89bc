/*
 * Carries one ActivityMessageEntity as the data of a BaseResponse reply; getData() returns the
 * stored entity itself, or null before setData is called.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class UpdateLocalMessageResponseVo extends BaseResponse {


    private ActivityMessageEntity data;

    public ActivityMessageEntity getData() {
        return data;
    }

    public void setData(ActivityMessageEntity data) {
        this.data = data;
    }

}
