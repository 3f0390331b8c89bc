/*
 * Generic response whose data is one String, which is null when not filled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class OnlyStringDataResponseVo extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
