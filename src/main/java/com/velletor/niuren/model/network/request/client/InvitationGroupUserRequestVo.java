/*
 * Holds a group id as a string and the invitees as a list of Integer ids on top of RequestVo.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

import java.util.ArrayList;

public class InvitationGroupUserRequestVo extends RequestVo {
    private String groupId;//群id
    private ArrayList<Integer> invitationUserIds;//受邀人集合

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ArrayList<Integer> getInvitationUserIds() {
        return invitationUserIds;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list appear
     * in this object.
     */
    public void setInvitationUserIds(ArrayList<Integer> invitationUserIds) {
        this.invitationUserIds = invitationUserIds;
    }
}
