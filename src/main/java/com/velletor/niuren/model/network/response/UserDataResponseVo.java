/*
 * Response whose data is one UserDataBean directly, which is null when unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class UserDataResponseVo extends BaseResponse {

    private UserDataBean data;

    public UserDataBean getData() {
        return data;
    }
}
