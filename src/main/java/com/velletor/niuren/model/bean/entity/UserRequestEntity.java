/*
 * Read-only friend request. It holds the request id and text, a creation time as a long, the other
 * user both as a UserDataBean and as an int id, and an integer handle state.
 */
package com.velletor.niuren.model.bean.entity;

import com.velletor.niuren.model.network.response.UserDataBean;

import java.io.Serializable;

public class UserRequestEntity implements Serializable {

    private long createTime;
    private UserDataBean friendUser;
    private int friendUserId;
    private int handleState;
    private String requestContent;
    private String requestId;

    public long getCreateTime() {
        return createTime;
    }

    public UserDataBean getFriendUser() {
        return friendUser;
    }

    public int getFriendUserId() {
        return friendUserId;
    }

    public int getHandleState() {
        return handleState;
    }

    /**
     * The only setter, so handleState is the one value a holder of this object can change in
     * place.
     */
    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public String getRequestId() {
        return requestId;
    }
}
