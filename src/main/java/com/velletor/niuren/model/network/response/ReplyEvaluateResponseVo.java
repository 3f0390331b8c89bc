/*
 * Wraps a reply whose data is a single OrderEvaluateEntity, stored and returned by reference with
 * no checks; it stays null until setData is called.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class ReplyEvaluateResponseVo extends BaseResponse{
    private OrderEvaluateEntity data;

    public OrderEvaluateEntity getData() {
        return data;
    }

    public void setData(OrderEvaluateEntity data){
        this.data = data;
    }
}
