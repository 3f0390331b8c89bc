/*
 * Holds one chat message's fields as a plain Serializable bean, with a getter and a setter for
 * each field, so the whole message can be passed or stored as one object. Unlike the other request
 * types in this package, it does not extend RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import java.io.Serializable;

public class MessageListSimpleRequestVo implements Serializable {

    private String allUid;
    private String audioTime;
    /**
     * chatRoomId and messageType are primitive ints, so they read 0 until set, while the String
     * fields stay null.
     */
    private int chatRoomId;
    private int messageType;
    private String messageContent;

    public String getAllUid() {
        return allUid;
    }

    public void setAllUid(String allUid) {
        this.allUid = allUid;
    }


    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }


    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }



}
