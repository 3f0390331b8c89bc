/*
 * Holds a paged list of UserDataBean users plus invitation details (code, image link, reward
 * value, valid-time text, rule text and a success message) in a nested DataBean under
 * BaseResponse. Getters and setters only store and return fields, with no checks or conversion.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class MyInviterListResponseVo extends BaseResponse
{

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

        private int pageTotalNum;
        /**
         * Declared as List rather than ArrayList, so a setter caller may pass any List
         * implementation and the getter returns that same object.
         */
        private List<UserDataBean> userList;
        private String inviterCodeImg; //二维码图片链接
        /**
         * An int, so it reads 0 when unset, and that cannot be told apart from a value of 0 that
         * was actually stored.
         */
        private int inviteCoin; //邀请奖励钱包值
        private String validTime; //有效期描述
        private String activityRule; //邀请规则
        /**
         * Like the other String fields here, null until its setter runs.
         */
        private String inviteCode; //邀请码

        public String getInviterCodeImg() {
            return inviterCodeImg;
        }
        /**
         * Declared between the inviterCodeImg getter and setter; reads null until
         * setSuccessInviterContent runs.
         */
        private String successInviterContent;

        public String getSuccessInviterContent() {
            return successInviterContent;
        }

        public void setSuccessInviterContent(String successInviterContent) {
            this.successInviterContent = successInviterContent;
        }

        public void setInviterCodeImg(String inviterCodeImg) {
            this.inviterCodeImg = inviterCodeImg;
        }

        public int getInviteCoin() {
            return inviteCoin;
        }

        public void setInviteCoin(int inviteCoin) {
            this.inviteCoin = inviteCoin;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public void setActivityRule(String activityRule) {
            this.activityRule = activityRule;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public List<UserDataBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserDataBean> userList) {
            this.userList = userList;
        }


    }
}
