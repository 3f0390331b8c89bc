/*
 * Carries one trends post: text, title, label, type, address with coordinates, image list or video
 * with cover, creation time, owner id and nested user, counts and states for praise, collect and
 * comment, view count, top and private states, plus linked business goods, groups, a task and a
 * comment list. Only the praise, collect and comment fields have setters, so those can be changed
 * in place on a held instance while the rest stay as deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrendsEntity implements Serializable {

    private int id;
    private String address;
    /**
     * businessList and commentList are declared as List, groupList and imgList as ArrayList; each
     * getter returns the stored list itself, which is null when absent.
     */
    private List<BusinessGoodsVo> businessList;
    private int collectCount;
    /**
     * collectState and collectCount are set separately: setCollectState does not adjust
     * collectCount, so a caller that changes the state also sets the count, for example from 4 to
     * 5. praiseState and praiseCount work the same way.
     */
    private int collectState;
    /**
     * commentCount is independent of commentList: setCommentCount leaves the list unchanged and
     * the list size is not used here, so the two can differ.
     */
    private int commentCount;
    private List<CommentEntity> commentList;
    private String content;
    private long createTime;
    private ArrayList<GroupEntity> groupList;
    private ArrayList<String> imgList;
    /**
     * latitude and longitude read 0.0 when the data has none; address is a separate String not
     * derived from them.
     */
    private double latitude;
    private double longitude;
    private int praiseCount;
    private int praiseState;
    private int privateState;
    private String rewardContent;
    /**
     * task is a nested TaskEntity that stays null unless the data carries one.
     */
    private TaskEntity task;
    private String title;
    private int topState;
    private String trendsLabel;
    private int trendsType;
    /**
     * user and userId are both held; nothing here ties userId to the nested user.
     */
    private UserDataBean user;
    private int userId;
    /**
     * videoPicUrl and videoUrl sit beside imgList, and no code here chooses between them.
     */
    private String videoPicUrl;
    private String videoUrl;
    private int viewCount;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public List<BusinessGoodsVo> getBusinessList() {
        return businessList;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentEntity> getCommentList() {
        return commentList;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ArrayList<GroupEntity> getGroupList() {
        return groupList;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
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

    public int getPrivateState() {
        return privateState;
    }

    public String getRewardContent() {
        return rewardContent;
    }

    public TaskEntity getTask() {
        return task;
    }

    public String getTitle() {
        return title;
    }

    public int getTopState() {
        return topState;
    }

    public String getTrendsLabel() {
        return trendsLabel;
    }

    public int getTrendsType() {
        return trendsType;
    }

    public UserDataBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }
}
