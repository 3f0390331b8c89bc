/*
 * Bundles business purchase entries, content entries and user requests into a DataBean that serves
 * as the data payload of a BaseResponse, with one page total for the bean. Each list is stored and
 * handed back by reference. The bean holds nothing beyond those references and does no copying or
 * null checks.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessBuyEntity;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.bean.entity.UserRequestEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class BusinessBuyListResponseVo extends BaseResponse {

    /**
     * Protected rather than private, so subclasses and same-package classes can read or replace
     * the payload without going through setData.
     */
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<BusinessBuyEntity> businessBuyList;
        /**
         * Reads 0 until set, the same as a real zero total.
         */
        private int pageTotalNum;
        private ArrayList<TrendsEntity> contentList;
        private ArrayList<UserRequestEntity> requestList;

        public ArrayList<UserRequestEntity> getRequestList() {
            return requestList;
        }

        public void setRequestList(ArrayList<UserRequestEntity> requestList) {
            this.requestList = requestList;
        }

        public ArrayList<TrendsEntity> getContentList() {
            return contentList;
        }

        public void setContentList(ArrayList<TrendsEntity> contentList) {
            this.contentList = contentList;
        }

        public ArrayList<BusinessBuyEntity> getBusinessBuyList() {
            return businessBuyList;
        }

        public void setBusinessBuyList(ArrayList<BusinessBuyEntity> businessBuyList) {
            this.businessBuyList = businessBuyList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
