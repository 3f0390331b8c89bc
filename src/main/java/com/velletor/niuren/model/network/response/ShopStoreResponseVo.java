/*
 * Reply whose data is a ShopStoreResponseData holding the store entity and rule string; data is
 * null until setData runs.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class ShopStoreResponseVo extends BaseResponse {
    private ShopStoreResponseData data;

    public ShopStoreResponseData getData() {
        return data;
    }

    public void setData(ShopStoreResponseData data) {
        this.data = data;
    }
}
