/*
 * Adds one String notice id to RequestVo; it reads null until setNoticeId is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class ReadNoticeRequestVo extends RequestVo {

    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
