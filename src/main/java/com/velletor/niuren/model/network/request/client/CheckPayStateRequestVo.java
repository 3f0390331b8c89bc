/*
 * Holds a single red packet identifier on top of RequestVo, stored and returned as given; it stays
 * null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 检测红包状态请求参数
 */

public class CheckPayStateRequestVo extends RequestVo {

    private String redpackId;//红包标识

    public String getRedpackId() {
        return redpackId;
    }

    public void setRedpackId(String redpackId) {
        this.redpackId = redpackId;
    }
}
