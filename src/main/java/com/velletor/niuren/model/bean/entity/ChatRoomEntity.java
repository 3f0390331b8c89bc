/*
 * Describes one chat room as Serializable data. It holds ids, type, owner, titles and images for
 * single and team display, the last message and its time, and per-room tracking of unread messages
 * and last entry time. Only unReadCount has behaviour of its own, through addUnReadCount; every
 * other method is a plain getter or setter.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ChatRoomEntity implements Serializable {
    /**
     * Starts at 0. addUnReadCount raises it by one per call and setUnReadCount overwrites it. For
     * example, a count of 3, then setUnReadCount(0), then two addUnReadCount calls gives 2.
     */
    private int unReadCount = 0;
    private int chatRoomId;
    /**
     * 聊天室类型
     */
    private int chatType;

    private int chatOwenerId;
    private String chatHeadImg;

    private long lastChatMsgTime;
    private String lastChatMsg;
    /**
     * A single string, so any set of user ids is held in whatever joined form the producer gives;
     * the class does not split or parse it.
     */
    private String allChatUserId;
    private String teamChatHeadImg;
    private String teamChatTitle;


    private String chatTitle;
    /**
     * Held as a String, while createTime and the other time fields are longs, so comparing them
     * needs a conversion outside this class.
     */
    private String roomCreateTime;

    private int commonThirdId;

    private long lastInRoomTime;

    private long createTime;

    /**
     * Reads 0 on a fresh instance, like every int here except unReadCount, which is explicitly
     * initialised to 0.
     */
    private int lastChatMsgId;


    public int getLastChatMsgId() {
        return lastChatMsgId;
    }

    public void setLastChatMsgId(int lastChatMsgId) {
        this.lastChatMsgId = lastChatMsgId;
    }

    public int getCommonThirdId() {
        return commonThirdId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCommonThirdId(int commonThirdId) {
        this.commonThirdId = commonThirdId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * Uses plain ++ with no upper bound. Past Integer.MAX_VALUE the count wraps to
     * Integer.MIN_VALUE.
     */
    public void addUnReadCount() {
        this.unReadCount++;
    }

    public long getLastInRoomTime() {
        return lastInRoomTime;
    }

    public void setLastInRoomTime(long lastInRoomTime) {
        this.lastInRoomTime = lastInRoomTime;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getChatOwenerId() {
        return chatOwenerId;
    }

    public void setChatOwenerId(int chatOwenerId) {
        this.chatOwenerId = chatOwenerId;
    }

    public String getChatHeadImg() {
        return chatHeadImg;
    }

    public void setChatHeadImg(String chatHeadImg) {
        this.chatHeadImg = chatHeadImg;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getRoomCreateTime() {
        return roomCreateTime;
    }

    public void setRoomCreateTime(String roomCreateTime) {
        this.roomCreateTime = roomCreateTime;
    }

    public long getLastChatMsgTime() {
        return lastChatMsgTime;
    }

    public void setLastChatMsgTime(long lastChatMsgTime) {
        this.lastChatMsgTime = lastChatMsgTime;
    }

    public String getLastChatMsg() {
        return lastChatMsg;
    }

    public void setLastChatMsg(String lastChatMsg) {
        this.lastChatMsg = lastChatMsg;
    }

    public String getAllChatUserId() {
        return allChatUserId;
    }

    public void setAllChatUserId(String allChatUserId) {
        this.allChatUserId = allChatUserId;
    }

    public String getTeamChatHeadImg() {
        return teamChatHeadImg;
    }

    public void setTeamChatHeadImg(String teamChatHeadImg) {
        this.teamChatHeadImg = teamChatHeadImg;
    }

    public String getTeamChatTitle() {
        return teamChatTitle;
    }

    public void setTeamChatTitle(String teamChatTitle) {
        this.teamChatTitle = teamChatTitle;
    }
}
