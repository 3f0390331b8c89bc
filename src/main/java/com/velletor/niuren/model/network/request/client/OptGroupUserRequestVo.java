/*
 * Request bean that pairs a notice id with an operation type, both Strings added to RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class OptGroupUserRequestVo extends RequestVo {

    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }


    /**
     * The setter stores optType as given, so nothing here checks which values are allowed.
     */
    private String optType;

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }
}
