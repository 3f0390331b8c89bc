/*
 * Holds the type string that picks which list of questions to fetch.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 问题列表
 */
public class FaqListRequestVo extends RequestVo {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
