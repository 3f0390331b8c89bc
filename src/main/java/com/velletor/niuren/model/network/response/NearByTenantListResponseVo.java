/*
 * Holds, in a nested DataBean under BaseResponse, a notice string, an int shopStoreState and three
 * lists: ShopStoreEntity stores plus two separate UserDataBean lists. The lists are independent
 * fields, so nothing here keeps them in step or merges them.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ShopStoreEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class NearByTenantListResponseVo extends BaseResponse {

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

        /**
         * An int that reads 0 when never set; notice reads null in the same case.
         */
        private int shopStoreState;
        private String notice;
        private ArrayList<ShopStoreEntity> shopStoreList;
        /**
         * shopUserList and tenantList share the element type UserDataBean, so the compiler cannot
         * catch one list being passed to the other's setter; both stay null until set.
         */
        private ArrayList<UserDataBean> shopUserList;
        private ArrayList<UserDataBean> tenantList;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getShopStoreState() {
            return shopStoreState;
        }

        public void setShopStoreState(int shopStoreState) {
            this.shopStoreState = shopStoreState;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<ShopStoreEntity> getShopStoreList() {
            return shopStoreList;
        }

        public void setShopStoreList(ArrayList<ShopStoreEntity> shopStoreList) {
            this.shopStoreList = shopStoreList;
        }

        public ArrayList<UserDataBean> getShopUserList() {
            return shopUserList;
        }

        public void setShopUserList(ArrayList<UserDataBean> shopUserList) {
            this.shopUserList = shopUserList;
        }

        public ArrayList<UserDataBean> getTenantList() {
            return tenantList;
        }

        public void setTenantList(ArrayList<UserDataBean> tenantList) {
            this.tenantList = tenantList;
        }


    }
}
