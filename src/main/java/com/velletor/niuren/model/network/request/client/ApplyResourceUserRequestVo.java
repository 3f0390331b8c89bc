/*
 * Holds one string of application text on top of RequestVo, read and written through a plain
 * getter and setter with no checks.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class ApplyResourceUserRequestVo extends RequestVo {

    private String applyContent;//申请内容

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }
}
