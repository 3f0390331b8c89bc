/*
 * Read-only Serializable comment record that holds the comment text and the commenter's avatar
 * image string.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ActivityCommentEntity implements Serializable {

    private String commentContent;
    private String headImg;

    public String getCommentContent() {
        return commentContent;
    }

    public String getHeadImg() {
        return headImg;
    }
}
