/*
 * Carries the id of the comment being praised; the int stays 0 until its setter is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 评论点赞
 */
public class ClickCommentPraiseRequestVo extends RequestVo {

    private int commentId;//评论Id

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }
}
