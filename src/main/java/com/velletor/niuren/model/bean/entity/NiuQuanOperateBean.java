/*
 * Pairs a group id with a join state int in one Serializable object; both read 0 until set and are
 * stored without checks.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class NiuQuanOperateBean implements Serializable {
    private int groupID;
    private int joinState;

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public int getJoinState() {
        return joinState;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }
}
