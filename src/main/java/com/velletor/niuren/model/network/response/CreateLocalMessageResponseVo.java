/*
 * Carries one ActivityMessageEntity as the data payload of a BaseResponse, the same payload type
 * ActivityThemeInfoResponseVo uses, held by plain accessors.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class CreateLocalMessageResponseVo extends BaseResponse {
    private ActivityMessageEntity data;

    public ActivityMessageEntity getData() {
        return data;
    }

    public void setData(ActivityMessageEntity data) {
        this.data = data;
    }
}
