/*
 * Carries one UserVideoEntity as the data of a BaseResponse reply, with no nested DataBean;
 * getData() returns null until setData is called.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class UserVideoInfoResponseVo extends BaseResponse {


    private UserVideoEntity data;

    public UserVideoEntity getData() {
        return data;
    }

    public void setData(UserVideoEntity data) {
        this.data = data;
    }
}
