/*
 * Holds a paged order-list reply: data carries a DataBean with a page count and three lists, lease
 * orders, goods as BusinessEntity and shop orders. The lists are typed as List rather than
 * ArrayList, so any List implementation can be set. Each getter returns the stored instance
 * unchanged, or null if it was never set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.LeaseOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class ShangPinOrderListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing ties the three lists together; a reply may fill any subset, and the unfilled ones
     * stay null.
     */
    public static class DataBean {
        private int pageTotalNum;

        public List<LeaseOrderEntity> getLeaseOrderList() {
            return leaseOrderList;
        }

        public void setLeaseOrderList(List<LeaseOrderEntity> leaseOrderList) {
            this.leaseOrderList = leaseOrderList;
        }

        private List<LeaseOrderEntity> leaseOrderList;
        private List<BusinessEntity> goodsList;
        private List<ShopOrderEntity> orderList;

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

        public List<ShopOrderEntity> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<ShopOrderEntity> orderList) {
            this.orderList = orderList;
        }

    }
}
