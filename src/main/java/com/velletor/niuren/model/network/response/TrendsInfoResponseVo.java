/*
 * Wraps a single TrendsEntity as the data of a BaseResponse reply, with no nested DataBean;
 * getData() returns null until setData is called.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class TrendsInfoResponseVo extends BaseResponse {

    private TrendsEntity data;

    public TrendsEntity getData() {
        return data;
    }

    public void setData(TrendsEntity data) {
        this.data = data;
    }

}
