/*
 * Carries one ActivityMessageEntity as the data payload next to whatever BaseResponse supplies;
 * the getter and setter read and write that single reference directly.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class ActivityThemeInfoResponseVo extends BaseResponse {
    private ActivityMessageEntity data;

    public ActivityMessageEntity getData() {
        return data;
    }

    public void setData(ActivityMessageEntity data) {
        this.data = data;
    }
}
