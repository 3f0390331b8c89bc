/*
 * Request bean for changing the role of group members. It carries a group id, the target
 * ownerState and the ids of the members to change.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SetAdminRequestVo extends RequestVo {

    private String groupId;

    /**
     * ownerState is an int, so a request whose ownerState is never set sends 0, which the code
     * list beside it maps to an ordinary member.
     */
    private int ownerState;  //0-普通成员 1-管理员 2-群主

    /**
     * Several ids go in one String joined by commas, for example "12,34,56"; the setter does not
     * split or check it.
     */
    private String groupUserIds;  //传多个id “,” 分割

    public int getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(int ownerState) {
        this.ownerState = ownerState;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupUserIds() {
        return groupUserIds;
    }

    public void setGroupUserIds(String groupUserIds) {
        this.groupUserIds = groupUserIds;
    }
}
