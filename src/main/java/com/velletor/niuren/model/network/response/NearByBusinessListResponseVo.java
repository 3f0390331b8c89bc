/*
 * Response whose data wraps an ArrayList of BusinessEntity in businessList with no page count,
 * unlike UserActivityListResponseVo, which uses the same entry type.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class NearByBusinessListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<BusinessEntity> businessList;

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }
    }
}
