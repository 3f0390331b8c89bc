/*
 * Wraps an ActivityMessageEntity as data without extending BaseResponse; serializing it fails if
 * data holds an entity that is not Serializable.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;

import java.io.Serializable;

public class SendMessageResponseVo implements Serializable{
    public ActivityMessageEntity getData() {
        return data;
    }

    public void setData(ActivityMessageEntity data) {
        this.data = data;
    }

    private ActivityMessageEntity data;
}
