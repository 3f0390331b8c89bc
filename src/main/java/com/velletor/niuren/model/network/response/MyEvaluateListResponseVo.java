/*
 * Holds a paged list of BusinessGoodsOrderVo orders and an int showState inside a nested DataBean
 * under BaseResponse; the classes only store and return values.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessGoodsOrderVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyEvaluateListResponseVo extends BaseResponse {

    /**
     * Null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Fields take Java defaults until set: pageTotalNum and showState read 0 and orderList reads
     * null.
     */
    public static class DataBean {

        private int pageTotalNum;
        private int showState;
        private ArrayList<BusinessGoodsOrderVo> orderList;

        public int getShowState() {
            return showState;
        }

        public void setShowState(int showState) {
            this.showState = showState;
        }

        /**
         * Returns the stored list, not a copy, so edits by the caller change this bean.
         */
        public ArrayList<BusinessGoodsOrderVo> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<BusinessGoodsOrderVo> orderList) {
            this.orderList = orderList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

    }

}
