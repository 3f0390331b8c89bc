/*
 * Response whose data wraps an ArrayList of RedpackCityEntity under redpackCityList. Reading it
 * takes getData and then getRedpackCityList, and either may return null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyRedpackCityListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<RedpackCityEntity> redpackCityList;

        public ArrayList<RedpackCityEntity> getRedpackCityList() {
            return redpackCityList;
        }
    }
}
