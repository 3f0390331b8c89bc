/*
 * Groups four independent lists and a page count into one DataBean that serves as the data payload
 * of a BaseResponse. The lists hold group buys, tasks, videos and businesses. Each list getter
 * returns the stored reference itself, so changes a caller makes to a returned list are seen by
 * later readers of the same DataBean. Any list that is never set stays null rather than empty.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GroupBuyEntity;
import com.velletor.niuren.model.bean.entity.TaskEntity;
import com.velletor.niuren.model.bean.entity.VideoListVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class AllTuiJianKeChengResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page count covers the whole bean, and nothing ties it to any one of the four lists.
     */
    public static class DataBean {
        private ArrayList<GroupBuyEntity> groupBuyList;
        private ArrayList<TaskEntity> taskList;
        private ArrayList<VideoListVo> videoList;
        private ArrayList<BusinessEntity> businessList;
        /**
         * A primitive int, so an absent value reads as 0.
         */
        private int pageTotalNum;

        public ArrayList<GroupBuyEntity> getGroupBuyList() {
            return groupBuyList;
        }

        public void setGroupBuyList(ArrayList<GroupBuyEntity> groupBuyList) {
            this.groupBuyList = groupBuyList;
        }

        public ArrayList<TaskEntity> getTaskList() {
            return taskList;
        }

        public void setTaskList(ArrayList<TaskEntity> taskList) {
            this.taskList = taskList;
        }

        public ArrayList<VideoListVo> getVideoList() {
            return videoList;
        }

        public void setVideoList(ArrayList<VideoListVo> videoList) {
            this.videoList = videoList;
        }

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(ArrayList<BusinessEntity> businessList) {
            this.businessList = businessList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
