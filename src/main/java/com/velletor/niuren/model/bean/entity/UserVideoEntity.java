/*
 * One user video with its author, given both as a UserDataBean and as an int id. It holds the
 * title, text, cover and video URLs, creation and video times as longs, and view, comment and
 * praise counters. It also holds the integer follow and praise states. Only praiseCount and
 * praiseState can change after the object is filled.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class UserVideoEntity implements Serializable {

    private int commentCount;
    private long createTime;
    private int followState;
    private int praiseCount;
    private int praiseState;
    private UserDataBean user;
    private int userId;
    private String videoContent;
    private int videoId;
    private String videoPicUrl;
    private long videoTime;
    private String videoTitle;
    private String videoUrl;
    private int viewCount;

    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFollowState() {
        return followState;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * praiseCount and praiseState have separate setters. A caller that changes one must set the
     * other itself to keep the two consistent.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public UserDataBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }
}
