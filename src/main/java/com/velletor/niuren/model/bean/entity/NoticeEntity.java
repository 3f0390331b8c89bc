/*
 * Carries one notice: id, title, content, address, type and type id, creation time, read count,
 * read and follow states, a linked trends content with its type, and the user it concerns.
 * readState and followState are the only fields with setters, so those two states can be changed
 * in place on the same instance without rebuilding it. Every other value stays as deserialized,
 * and reference fields are null when the data lacked them.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

    private long createTime;
    /**
     * setFollowState stores any int it is given; the valid codes are not defined here.
     */
    private int followState;
    private String noticeContent;
    private int noticeId;
    private String noticeTitle;
    private int noticeType;
    private int noticeTypeId;
    private String noticeUrl;
    private int readCount;
    /**
     * readCount and readState are independent: setReadState does not touch readCount, so a caller
     * that changes one keeps the other in step itself.
     */
    private int readState;
    private String trendsContent;
    /**
     * trendsContentType is an int code with no mapping here; trendsContent is returned exactly as
     * stored.
     */
    private int trendsContentType;
    private UserDataBean user;

    public long getCreateTime() {
        return createTime;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getNoticeTypeId() {
        return noticeTypeId;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getTrendsContent() {
        return trendsContent;
    }

    public int getTrendsContentType() {
        return trendsContentType;
    }

    public UserDataBean getUser() {
        return user;
    }
}
