/*
 * Wraps a list of ActivityUserEntity as the data payload on top of BaseResponse. The list
 * reference is stored and returned as is, so every caller shares one list.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityUserEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class ActivityUserListResponseVo extends BaseResponse {
    private ArrayList<ActivityUserEntity> data;

    public ArrayList<ActivityUserEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ActivityUserEntity> data) {
        this.data = data;
    }
}
