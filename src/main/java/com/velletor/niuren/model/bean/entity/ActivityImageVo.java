/*
 * Mutable Serializable value object for one image message in an activity chat room. It holds the
 * room id, text, message id, image, message type and theme id, each with a getter and setter that
 * store the value as given.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ActivityImageVo implements Serializable {

    /**
     * chatRoomId is a String here but an int in ActivityMessageEntity and ActivityThemeEntity, so
     * moving a value between them needs explicit parsing or formatting.
     */
    private String chatRoomId;
    private String messageContent;
    private int messageId;
    private String messageImg;
    private int messageType;
    /**
     * Stored as a String, the same type as ActivityThemeEntity.themeId, so the two can be compared
     * directly with equals.
     */
    private String resourceThemeId;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getResourceThemeId() {
        return resourceThemeId;
    }

    public void setResourceThemeId(String resourceThemeId) {
        this.resourceThemeId = resourceThemeId;
    }
}
