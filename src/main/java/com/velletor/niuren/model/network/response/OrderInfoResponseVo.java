/*
 * Response whose data is an OrderEntity directly, with no DataBean wrapper; it is null when
 * unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.OrderEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class OrderInfoResponseVo extends BaseResponse {

    private OrderEntity data;

    public OrderEntity getData() {
        return data;
    }
}
