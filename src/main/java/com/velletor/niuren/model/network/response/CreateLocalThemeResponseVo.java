/*
 * Carries one ActivityThemeEntity as the data payload of a BaseResponse. setData stores the given
 * reference and getData returns it, or null if it was never set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityThemeEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class CreateLocalThemeResponseVo extends BaseResponse {
    private ActivityThemeEntity data;

    public ActivityThemeEntity getData() {
        return data;
    }

    public void setData(ActivityThemeEntity data) {
        this.data = data;
    }
}
