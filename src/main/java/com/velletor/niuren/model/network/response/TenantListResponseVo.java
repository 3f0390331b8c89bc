/*
 * Holds the payload of a paged list reply in which one DataBean can carry several lists at once.
 * These are the UserDataBean lists tenantList, recommendList and userList, plus business, video,
 * task, help and home big image lists. Callers read getData() and then the list they asked for.
 * pageTotalNum is the only count, and it is shared by every list in the same DataBean. Lists are
 * null until set and are handed out by reference, so edits made through a getter change what later
 * readers see.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.TaskEntity;
import com.velletor.niuren.model.bean.entity.VideoListVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

/**
 * Adds a DataBean payload slot to BaseResponse; getData() returns null until setData is called.
 */
public class TenantListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * tenantList, recommendList and userList all hold UserDataBean elements, so an element
         * taken from one can be put in another with no conversion.
         */
        private ArrayList<UserDataBean> tenantList;
        private ArrayList<UserDataBean> recommendList;
        private int pageTotalNum;
        private ArrayList<BusinessEntity> businessList;
        private ArrayList<VideoListVo> videoList;
        private ArrayList<TaskEntity> taskList;
        /**
         * helpList and homeBigImgList share AdvertisementEntity, but they are separate lists, and
         * setting one leaves the other untouched.
         */
        private ArrayList<AdvertisementEntity> helpList;
        private ArrayList<AdvertisementEntity> homeBigImgList;
        private ArrayList<UserDataBean> userList;

        public ArrayList<AdvertisementEntity> getHomeBigImgList() {
            return homeBigImgList;
        }

        public void setHomeBigImgList(ArrayList<AdvertisementEntity> homeBigImgList) {
            this.homeBigImgList = homeBigImgList;
        }

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(ArrayList<BusinessEntity> businessList) {
            this.businessList = businessList;
        }

        public ArrayList<VideoListVo> getVideoList() {
            return videoList;
        }

        public void setVideoList(ArrayList<VideoListVo> videoList) {
            this.videoList = videoList;
        }

        public ArrayList<TaskEntity> getTaskList() {
            return taskList;
        }

        public ArrayList<AdvertisementEntity> getHelpList() {
            return helpList;
        }

        public void setHelpList(ArrayList<AdvertisementEntity> helpList) {
            this.helpList = helpList;
        }

        public ArrayList<UserDataBean> getUserList() {
            return userList;
        }

        public void setUserList(ArrayList<UserDataBean> userList) {
            this.userList = userList;
        }

        public void setTaskList(ArrayList<TaskEntity> taskList) {
            this.taskList = taskList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ArrayList<UserDataBean> getTenantList() {
            return tenantList;
        }

        public void setTenantList(ArrayList<UserDataBean> tenantList) {
            this.tenantList = tenantList;
        }

        public ArrayList<UserDataBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(ArrayList<UserDataBean> recommendList) {
            this.recommendList = recommendList;
        }
    }

}
