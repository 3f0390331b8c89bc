/*
 * Adds one String field, friendImId, to RequestVo; it stays null until setFriendImId is called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SendChatMessageVo extends RequestVo {

    private String friendImId;

    public String getFriendImId() {
        return friendImId;
    }

    public void setFriendImId(String friendImId) {
        this.friendImId = friendImId;
    }
}
