/*
 * Holds the id of one trend item on top of RequestVo through a plain getter and setter.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 点赞、取消点赞请求参数
 */

public class ClickPraiseRequestVo extends RequestVo {

    private String trendsId;//动态Id

    public String getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }
}
