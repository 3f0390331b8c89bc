/*
 * Holds, in a nested DataBean under BaseResponse, a page count, an int updateGoodsTypeState and
 * three lists: OrderEntity orders plus two separate BusinessEntity lists for goods and leased
 * goods. Getters return the stored lists, and because they are declared as List, any List
 * implementation passed to a setter is kept as it is.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.OrderEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class OrderListResponseVo extends BaseResponse {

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

    public static class DataBean {

        private int pageTotalNum;
        /**
         * An int that reads 0 when never set, like pageTotalNum.
         */
        private int updateGoodsTypeState;
        private List<OrderEntity> orderList;
        /**
         * goodsList and goodsLeaseList share BusinessEntity as their element type, so the types
         * alone do not keep items out of the wrong list; both are null until set.
         */
        private List<BusinessEntity> goodsList;
        private List<BusinessEntity> goodsLeaseList;

        public List<BusinessEntity> getGoodsLeaseList() {
            return goodsLeaseList;
        }

        public void setGoodsLeaseList(List<BusinessEntity> goodsLeaseList) {
            this.goodsLeaseList = goodsLeaseList;
        }

        public int getUpdateGoodsTypeState() {
            return updateGoodsTypeState;
        }

        public void setUpdateGoodsTypeState(int updateGoodsTypeState) {
            this.updateGoodsTypeState = updateGoodsTypeState;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public List<BusinessEntity> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<BusinessEntity> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<OrderEntity> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderEntity> orderList) {
            this.orderList = orderList;
        }
    }
}
