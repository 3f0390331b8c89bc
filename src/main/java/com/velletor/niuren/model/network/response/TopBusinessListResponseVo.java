/*
 * Holds the payload of a reply with two BusinessEntity lists, businessList and recommendList, in a
 * DataBean reached through getData(), which returns null until setData is called.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class TopBusinessListResponseVo extends BaseResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists share BusinessEntity and default to null, not to an empty list, so check each
         * one before looping.
         */
        private ArrayList<BusinessEntity> businessList;
        private ArrayList<BusinessEntity> recommendList;

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(ArrayList<BusinessEntity> businessList) {
            this.businessList = businessList;
        }

        public ArrayList<BusinessEntity> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(ArrayList<BusinessEntity> recommendList) {
            this.recommendList = recommendList;
        }

    }
}
