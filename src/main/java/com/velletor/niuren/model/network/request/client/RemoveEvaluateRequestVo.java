/*
 * Request bean that adds a single String evaluateId to RequestVo; it is null until setEvaluateId
 * is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class RemoveEvaluateRequestVo extends RequestVo {

    //评价Id
    private String evaluateId;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }
}
