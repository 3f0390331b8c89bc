/*
 * Carries a paged list of UserDataBean entries inside a nested DataBean on top of BaseResponse.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyCollectUserListResponseVo extends BaseResponse {

    /**
     * Protected rather than private, so subclasses can read it directly; null until setData runs.
     */
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {

        private int pageTotalNum;
        /**
         * Null when never set, while pageTotalNum reads 0 in the same case; the getter returns
         * this same list object.
         */
        private ArrayList<UserDataBean> collectUserList;

        public ArrayList<UserDataBean> getCollectUserList() {
            return collectUserList;
        }

        public void setCollectUserList(ArrayList<UserDataBean> collectUserList) {
            this.collectUserList = collectUserList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }


    }
}
