/*
 * Wraps a list of BusinessEntity as the data payload of a BaseResponse. setData keeps the caller's
 * own list and getData returns that same list, or null if it was never set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class BusinessListResponseVo extends BaseResponse {
    private ArrayList<BusinessEntity> data;

    public ArrayList<BusinessEntity> getData() {
        return data;
    }

    public void setData(ArrayList<BusinessEntity> data) {
        this.data = data;
    }
}
