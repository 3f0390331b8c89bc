/*
 * Pairs BaseResponse with a TrendsListResponseData payload; getData() returns null until setData
 * is called, and the payload itself has no nested DataBean.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class TrendsListVoResponse extends BaseResponse {

    private TrendsListResponseData data;

    public TrendsListResponseData getData() {
        return data;
    }

    public void setData(TrendsListResponseData data) {
        this.data = data;
    }

}
