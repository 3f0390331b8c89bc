/*
 * Generic response whose data is one int, which reads 0 when unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class OnlyIntDataResponseVo extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
