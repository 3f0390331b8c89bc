/*
 * Holds one response whose payload is a nested DataBean carrying a group member list and several
 * int fields, on top of BaseResponse. Values only pass in through setters and out through getters,
 * with no checks.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupUserEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class GroupUserListResponseVo extends BaseResponse {

    /**
     * Null until setData runs, so a caller must check it before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without an outer instance; its int fields read 0
     * and its list reads null until set.
     */
    public static class DataBean {

        private int chatRoomId; //群聊ID
        private int joinTeamState;
        private int groupOwner;
        private int pageTotalNum;
        private ArrayList<GroupUserEntity> groupUserList;

        public int getChatRoomId() {
            return chatRoomId;
        }

        public void setChatRoomId(int chatRoomId) {
            this.chatRoomId = chatRoomId;
        }

        public int getJoinTeamState() {
            return joinTeamState;
        }

        public void setJoinTeamState(int joinTeamState) {
            this.joinTeamState = joinTeamState;
        }

        public int getGroupOwner() {
            return groupOwner;
        }

        public void setGroupOwner(int groupOwner) {
            this.groupOwner = groupOwner;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes show up in this bean.
         */
        public ArrayList<GroupUserEntity> getGroupUserList() {
            return groupUserList;
        }

        public void setGroupUserList(ArrayList<GroupUserEntity> groupUserList) {
            this.groupUserList = groupUserList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

    }
}
