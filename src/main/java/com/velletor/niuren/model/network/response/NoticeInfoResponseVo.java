/*
 * Wraps one NoticeEntity as the payload of a BaseResponse; data stays null until setData stores
 * it, and getData returns that same object.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class NoticeInfoResponseVo extends BaseResponse {

    private NoticeEntity data;

    public NoticeEntity getData() {
        return data;
    }

    public void setData(NoticeEntity data) {
        this.data = data;
    }


}
