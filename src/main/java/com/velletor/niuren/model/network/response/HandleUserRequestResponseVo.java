/*
 * Wraps a single UserRequestEntity as the payload of a BaseResponse.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserRequestEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class HandleUserRequestResponseVo extends BaseResponse {

    /**
     * Null until setData is called; stored and returned without copying.
     */
    private UserRequestEntity data;

    public UserRequestEntity getData() {
        return data;
    }

    public void setData(UserRequestEntity data) {
        this.data = data;
    }

}
