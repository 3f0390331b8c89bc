/*
 * Holds the result of an all-category search. Data carries a DataBean with one list per result
 * kind: users, tenants, shop cards and three lists of BusinessEntity (traveList, businessList and
 * activityList), plus a page count. The lists are independent fields with getter and setter pairs
 * and no logic. Any kind the reply omitted stays null rather than empty, and each getter returns
 * the same list object that was set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.ShopCardEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class SearchAllResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * One page count for the whole reply, not one per list.
         */
        private int pageTotalNum;
        /**
         * tenantList and userList share the UserDataBean type, which resolves from this package
         * since it has no import.
         */
        private ArrayList<UserDataBean> tenantList;
        /**
         * traveList, businessList and activityList share the BusinessEntity element type, so only
         * the field a list came from tells which kind an entity belongs to.
         */
        private ArrayList<BusinessEntity> traveList;
        private ArrayList<UserDataBean> userList;


        public ArrayList<ShopCardEntity> getShopCardList() {
            return shopCardList;
        }

        public void setShopCardList(ArrayList<ShopCardEntity> shopCardList) {
            this.shopCardList = shopCardList;
        }

        private ArrayList<ShopCardEntity> shopCardList;

        public ArrayList<UserDataBean> getUserList() {
            return userList;
        }

        public void setUserList(ArrayList<UserDataBean> userList) {
            this.userList = userList;
        }

        private ArrayList<BusinessEntity> businessList;

        public ArrayList<BusinessEntity> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(ArrayList<BusinessEntity> businessList) {
            this.businessList = businessList;
        }
        private ArrayList<BusinessEntity> activityList;
        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public ArrayList<UserDataBean> getTenantList() {
            return tenantList;
        }

        public void setTenantList(ArrayList<UserDataBean> tenantList) {
            this.tenantList = tenantList;
        }

        public ArrayList<BusinessEntity> getTraveList() {
            return traveList;
        }

        public void setTraveList(ArrayList<BusinessEntity> traveList) {
            this.traveList = traveList;
        }



        public ArrayList<BusinessEntity> getActivityList() {
            return activityList;
        }

        public void setActivityList(ArrayList<BusinessEntity> activityList) {
            this.activityList = activityList;
        }


    }
}
