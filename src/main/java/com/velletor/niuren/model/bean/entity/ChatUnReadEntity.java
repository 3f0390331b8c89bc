/*
 * Carries the unread count and last entry time for one room id as Serializable data with plain
 * accessors. These are the same three values ChatRoomEntity also holds.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ChatUnReadEntity implements Serializable {
    private int chatRoomId;
    /**
     * Starts at 0 and changes only through setUnReadCount.
     */
    private int unReadCount = 0;
    private long lastInRoomTime;

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public long getLastInRoomTime() {
        return lastInRoomTime;
    }

    public void setLastInRoomTime(long lastInRoomTime) {
        this.lastInRoomTime = lastInRoomTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
