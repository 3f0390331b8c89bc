/*
 * Holds parameters for group operations on top of RequestVo: group and content ids, a member id
 * and remark, the caller's state in the group, a default invite state, a page and a search
 * keyword. All eight fields are strings with plain accessors, so each one starts null.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class GroupInfoRequestVo extends RequestVo{

    private String groupId;//群Id
    private String groupContentId;//群内容Id
    private String groupUserRemark;//群备注
    private String groupUserId;//群成员Id
    private String ownerState;//我在群里的状态
    /**
     * Unlike the field of the same name in CreateGroupRequestVo, this one has no initializer and
     * stays null until set.
     */
    private String defaultInviteState;//默认邀请状态
    /**
     * A string here, so the caller does any int-to-text conversion itself, unlike
     * CollectListRequestVo, whose setter takes an int.
     */
    private String pageIndex;//页码
    private String searchName;//搜索关键字

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOwnerState() {
        return ownerState;
    }

    public String getDefaultInviteState() {
        return defaultInviteState;
    }

    public void setDefaultInviteState(String defaultInviteState) {
        this.defaultInviteState = defaultInviteState;
    }

    public void setOwnerState(String ownerState) {
        this.ownerState = ownerState;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserRemark() {
        return groupUserRemark;
    }

    public void setGroupUserRemark(String groupUserRemark) {
        this.groupUserRemark = groupUserRemark;
    }

    public String getGroupContentId() {
        return groupContentId;
    }

    public void setGroupContentId(String groupContentId) {
        this.groupContentId = groupContentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
