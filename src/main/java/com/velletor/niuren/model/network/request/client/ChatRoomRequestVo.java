/*
 * Holds chat room parameters on top of RequestVo: a target room id, a set of rooms carried as one
 * string, a cache list string, a data type and the time of the last message. The accessors only
 * store and return values.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class ChatRoomRequestVo extends RequestVo {

    /**
     * Several room ids are packed into this single string. The class never splits or joins them,
     * so the caller builds the format.
     */
    private String chatRooms;//要切换的群Id集合
    private String chatRoomId;//要操作的群Id
    /**
     * Primitive int, so it reads 0 until set, while the string fields start null.
     */
    private int dataType;
    private String allChatCacheList;
    private String lastChatTime;//上次最后一条消息的时间

    public String getLastChatTime() {
        return lastChatTime;
    }

    public void setLastChatTime(String lastChatTime) {
        this.lastChatTime = lastChatTime;
    }

    public String getAllChatCacheList() {
        return allChatCacheList;
    }

    public void setAllChatCacheList(String allChatCacheList) {
        this.allChatCacheList = allChatCacheList;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getChatRooms() {
        return chatRooms;
    }

    public void setChatRooms(String chatRooms) {
        this.chatRooms = chatRooms;
    }
}
