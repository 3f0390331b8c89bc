/*
 * Carries one CommentEntity as the data payload of a BaseResponse, stored and returned by
 * reference without copying.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class CommentResponseVo extends BaseResponse {
    private CommentEntity data;

    public CommentEntity getData() {
        return data;
    }

    public void setData(CommentEntity data) {
        this.data = data;
    }
}
