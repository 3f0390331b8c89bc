/*
 * Holds a payload of two BusinessEntity lists plus a page count under BaseResponse. The outer
 * class exposes one DataBean, and that nested bean keeps the business list, a recommend list and
 * the total page number. Nothing links the two lists, so each is read and written on its own.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class ActivityistListResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<BusinessEntity> businessList;
        /**
         * Stays 0 until set, so a reader cannot tell an unset count from a real zero.
         */
        private int pageTotalNum;
        private ArrayList<BusinessEntity> recommendList;

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ArrayList<BusinessEntity> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(ArrayList<BusinessEntity> recommendList) {
            this.recommendList = recommendList;
        }

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(ArrayList<BusinessEntity> businessList) {
            this.businessList = businessList;
        }
    }
}
