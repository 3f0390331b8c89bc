/*
 * Holds friend data in a nested DataBean under BaseResponse: a single friendUser, two UserDataBean
 * lists, and int values for pages, unread count and distance. Values only pass through getters and
 * setters, with no checks or derived fields.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class NearbyFriendListResponseVo extends BaseResponse {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single UserDataBean rather than a list; null until setFriendUser runs.
         */
        private UserDataBean friendUser;
        private int pageTotalNum;
        private int notReadCount;
        /**
         * An int, so only whole numbers are stored, and it reads 0 when unset.
         */
        private int friendDistance;
        /**
         * myFriendList and userFriendList have the same ArrayList of UserDataBean type, so the
         * compiler cannot catch one list being passed to the other's setter; both are null until
         * set.
         */
        private ArrayList<UserDataBean> myFriendList;
        private ArrayList<UserDataBean> userFriendList;

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public UserDataBean getFriendUser() {
            return friendUser;
        }

        public void setFriendUser(UserDataBean friendUser) {
            this.friendUser = friendUser;
        }

        /**
         * Returns the stored list itself, so a caller's edits change this bean.
         */
        public ArrayList<UserDataBean> getMyFriendList() {
            return myFriendList;
        }

        public void setMyFriendList(ArrayList<UserDataBean> myFriendList) {
            this.myFriendList = myFriendList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ArrayList<UserDataBean> getUserFriendList() {
            return userFriendList;
        }

        public void setUserFriendList(ArrayList<UserDataBean> userFriendList) {
            this.userFriendList = userFriendList;
        }

        public int getFriendDistance() {
            return friendDistance;
        }

        public void setFriendDistance(int friendDistance) {
            this.friendDistance = friendDistance;
        }

    }
}
