/*
 * Has the same single evaluateId field as RemoveEvaluateRequestVo but is a separate RequestVo
 * subtype; the field stays null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class RemoveReplyRequestVo extends RequestVo {

    private String  evaluateId;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }
}
