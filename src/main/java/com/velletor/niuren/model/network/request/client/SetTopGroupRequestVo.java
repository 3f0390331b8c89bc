/*
 * Request bean that pairs a group id with a top state, both Strings added to RequestVo and null
 * until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SetTopGroupRequestVo extends RequestVo {

    private String  groupId;

    /**
     * topState stays null unless set, so neither of the two listed codes is chosen by default.
     */
    private String  topState; //0-取消置顶; 1-置顶

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTopState() {
        return topState;
    }

    public void setTopState(String topState) {
        this.topState = topState;
    }
}
