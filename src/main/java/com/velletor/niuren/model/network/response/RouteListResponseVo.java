/*
 * Response whose data is a list of DataBean entries, each an int id paired with a routeName.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class RouteListResponseVo extends BaseResponse {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The int id reads 0 when unfilled, so 0 cannot be told apart from a missing id.
         */
        private int id;
        private String routeName;

        public int getId() {
            return id;
        }

        public String getRouteName() {
            return routeName;
        }
    }
}
