/*
 * Carries a paged payload of bill details together with cart users and store bill entries, all
 * inside one DataBean that forms the data of a BaseResponse. The three lists are separate
 * ArrayLists of different element types and are set and read independently. A list that was never
 * set is null, not empty.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.bean.entity.ShopStoreBillVo;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class BillDetailListResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<BillDetailEntity> billDetailList;
        private ArrayList<ShopUserVo> shopCarList;
        /**
         * A single page total is shared by the whole bean. Nothing here checks it against the size
         * of any list, and it reads 0 when unset.
         */
        private int pageTotalNum;
        private ArrayList<ShopStoreBillVo> shopStoreList;

        public ArrayList<ShopStoreBillVo> getShopStoreList() {
            return shopStoreList;
        }

        public void setShopStoreList(ArrayList<ShopStoreBillVo> shopStoreList) {
            this.shopStoreList = shopStoreList;
        }

        public ArrayList<BillDetailEntity> getBillDetailList() {
            return billDetailList;
        }

        public void setBillDetailList(ArrayList<BillDetailEntity> billDetailList) {
            this.billDetailList = billDetailList;
        }

        public ArrayList<ShopUserVo> getShopCarList() {
            return shopCarList;
        }

        public void setShopCarList(ArrayList<ShopUserVo> shopCarList) {
            this.shopCarList = shopCarList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
