/*
 * Adds a single friendUserId string to RequestVo, stored unchanged by its setter and null until
 * set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class UserInfoRequestVo extends RequestVo{

    private String friendUserId;

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }
}
