/*
 * Holds a reply to one review: the review id and the reply text, both strings set through their
 * own setters.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 回复评价
 */
public class ReplyEvaluateRequestVo extends RequestVo {

    private String evaluateId;
    private String replyContent;

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
