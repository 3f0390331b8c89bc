/*
 * Carries one GroupEntity as the data payload of a BaseResponse, stored and returned unchanged by
 * its accessors.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class GroupInfoResponseVo extends BaseResponse {
    private GroupEntity data;

    public GroupEntity getData() {
        return data;
    }

    public void setData(GroupEntity data) {
        this.data = data;
    }
}
