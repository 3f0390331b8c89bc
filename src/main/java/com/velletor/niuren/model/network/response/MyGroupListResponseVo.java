/*
 * Response whose data is itself an ArrayList of GroupEntity, with no wrapping DataBean; it is null
 * when unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyGroupListResponseVo extends BaseResponse {

    private ArrayList<GroupEntity> data;

    public ArrayList<GroupEntity> getData() {
        return data;
    }
}
