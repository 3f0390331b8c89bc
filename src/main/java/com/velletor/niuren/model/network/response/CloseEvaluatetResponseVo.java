/*
 * Response whose data is a bare int, which reads 0 when unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class CloseEvaluatetResponseVo extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
