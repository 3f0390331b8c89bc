/*
 * Serializable record of one comment. It holds its text, time and type, the author as a
 * UserDataBean, an optional reply target user, the trend owner's id and a like count with a like
 * state.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class CommentEntity implements Serializable {

    private int id;
    private String content;
    private long createTime;
    private int praiseCount;
    /**
     * praiseCount and praiseState have separate setters, and nothing ties them together. When
     * toggling a like, update both, for example state to liked and count from 4 to 5.
     */
    private int praiseState;
    /**
     * replyUser and user are separate UserDataBean objects with no setters. Each may be null, so
     * check before reading from it.
     */
    private UserDataBean replyUser;
    private int trendsUserId;
    private int type;
    private UserDataBean user;
    private int userId;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public UserDataBean getReplyUser() {
        return replyUser;
    }

    public int getTrendsUserId() {
        return trendsUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserDataBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }
}
