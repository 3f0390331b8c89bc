/*
 * A comment on a trend post, optionally as a reply to another comment.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 动态评论请求参数
 */
public class AddTrendsCommentRequestVo extends RequestVo {

    private String trendsId;//动态Id
    private String content;//评论内容
    /**
     * An int, so a plain comment made without setReplyId carries 0.
     */
    private int replyId;//回复的评论Id

    public void setTrendsId(String trendsId) {
        this.trendsId = trendsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }
}
