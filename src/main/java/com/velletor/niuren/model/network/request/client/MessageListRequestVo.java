/*
 * Holds parameters for message and chat-history calls on top of RequestVo: message type and ids,
 * paging, time bounds, comment, message and edited content, resource, theme and video references,
 * and a chat room id. Every field is a string except chatRoomId, which is an int and reads 0 until
 * set. The accessors only store and return values.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 消息列表请求参数
 */

public class MessageListRequestVo extends RequestVo {

    private String messageType;//消息类型
    /**
     * Text, so the caller formats the page number; pageSize, declared at the end, is text as well.
     */
    private String pageIndex;//页码
    private String messageId;//消息的虚拟Id
    /**
     * Kept as text. The class never parses or compares times, so the caller chooses the format.
     */
    private String lastMessageTime;//最后一条消息时间
    private String commentContent;//评论内容
    private String messageContent;//消息内容
    private String resourceId;//资源Id
    private String localThemeId;//活动主题资源Id
    private String videoPic;//视频封面路径
    private String activityThemeId;//活动主题Id
    private String newContent;//编辑内容
    /**
     * Stored as text, and this class does no arithmetic with the position.
     */
    private String firstMessageSort;//第一条消息在最新消息中的序号
    /**
     * The update and insert resource ids are separate fields, and setting one touches neither the
     * other nor resourceId.
     */
    private String updateResourceId;//更新的资源Id
    private String insertResourceId;//插入的资源Id
    private String lastMessageId;
    /**
     * Primitive int here, while ChatRoomRequestVo carries its room id as a string, so callers
     * moving a value between the two must parse or format it.
     */
    private int chatRoomId;//群聊天Id
    /**
     * Kept as text like the other time fields, with no parsing or ordering check against
     * lastMessageTime.
     */
    private String startChatTime;//开始的时间

    public String getStartChatTime() {
        return startChatTime;
    }

    public void setStartChatTime(String startChatTime) {
        this.startChatTime = startChatTime;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getInsertResourceId() {
        return insertResourceId;
    }

    public void setInsertResourceId(String insertResourceId) {
        this.insertResourceId = insertResourceId;
    }

    public String getUpdateResourceId() {
        return updateResourceId;
    }

    public void setUpdateResourceId(String updateResourceId) {
        this.updateResourceId = updateResourceId;
    }

    public String getFirstMessageSort() {
        return firstMessageSort;
    }

    public void setFirstMessageSort(String firstMessageSort) {
        this.firstMessageSort = firstMessageSort;
    }

    public String getActivityThemeId() {
        return activityThemeId;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setActivityThemeId(String activityThemeId) {
        this.activityThemeId = activityThemeId;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getLocalThemeId() {
        return localThemeId;
    }

    public void setLocalThemeId(String localThemeId) {
        this.localThemeId = localThemeId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Declared after its accessors. Field order does not affect the methods that use it, and it is
     * null until set.
     */
    private String pageSize;//页数
}
