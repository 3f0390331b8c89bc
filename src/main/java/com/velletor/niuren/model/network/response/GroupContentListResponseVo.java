/*
 * Holds a page of GroupContentEntity items, a page total and an add-permission state in a DataBean
 * that is the data payload of a BaseResponse. The accessors are plain and do no copying or checks.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupContentEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

/**
 * 描述: 平台分组各个单位返回
 */
public class GroupContentListResponseVo extends BaseResponse {
    /**
     * Protected, so subclasses and same-package code can reach the payload directly and bypass
     * setData.
     */
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean {
        private ArrayList<GroupContentEntity> groupContentList;
        private int pageTotalNum;
        /**
         * An int state, not a boolean, and no allowed values are enforced here.
         */
        private int showAddState; //是否有添加权限
        public int getShowAddState() {
            return showAddState;
        }

        public void setShowAddState(int showAddState) {
            this.showAddState = showAddState;
        }
        public ArrayList<GroupContentEntity> getGroupContentList() {
            return groupContentList;
        }

        public void setGroupContentList(ArrayList<GroupContentEntity> groupContentList) {
            this.groupContentList = groupContentList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
