/*
 * Groups a message id with a list of ActivityCommentEntity items, both settable. setCommentList
 * stores the given list itself, so later changes by the caller show through getCommentList.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class ShiJianZhouOperateBean implements Serializable {

    private List<ActivityCommentEntity> commentList;
    private String messageId;

    public List<ActivityCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ActivityCommentEntity> commentList) {
        this.commentList = commentList;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
