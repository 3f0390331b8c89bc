/*
 * Serializable record of one message in an activity chat room. It holds sender details, read and
 * sort values, an int room id and a nested list of comments.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityMessageEntity implements Serializable {

    /**
     * addState has a setter but no getter, so it can be written on this object but no method here
     * returns it.
     */
    private int addState;
    /**
     * An int here, while ActivityImageVo keeps chatRoomId as a String.
     */
    private int chatRoomId;
    /**
     * getCommentList returns the list reference itself and setCommentList stores it, so list edits
     * are shared with the caller. The list is null until it is set.
     */
    private List<ActivityCommentEntity> commentList;
    private long createTime;
    private String headImg;
    private String messageContent;
    private int messageId;
    private String messageImg;
    private int messageType;
    private String nickName;
    private int readState;
    private int sort;
    /**
     * status, commentList and addState are the only fields that a method can change after
     * creation.
     */
    private int status;
    private int userId;
    private int userType;

    public void setAddState(int addState) {
        this.addState = addState;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public List<ActivityCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ActivityCommentEntity> commentList) {
        this.commentList = commentList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getReadState() {
        return readState;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
