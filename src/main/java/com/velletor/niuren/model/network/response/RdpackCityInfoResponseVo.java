/*
 * Holds the payload of a red-packet city info reply: a BaseResponse subclass whose single data
 * field carries a DataBean with prices, a city-holding state, agreement and VIP text strings, and
 * a RedpackCityEntity. Every member is a plain stored value with a getter and setter pair. No
 * method computes, validates or copies anything, so a getter returns exactly what was last set, or
 * null for objects and 0 for ints if nothing was set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.RedpackCityEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class RdpackCityInfoResponseVo extends BaseResponse {

    /**
     * Stays null until setData is called, so callers must check it before reading any DataBean
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance; the prices and flags
     * are ints, meaning an absent value reads as 0 rather than null.
     */
    public static class DataBean {
        private String activityEndDate;

        private int activityPrice;
        private int originalPrice;

        /**
         * 城市被人占有情况
         */
        private int holdCityState;

        private String proxyAgreement;
        private String vipContent;
        private String partnerAgreement;

        /**
         * Reads a field declared further down, which Java allows because fields are visible
         * throughout the class regardless of declaration order.
         */
        public int getSendRedpackSumPrice() {
            return sendRedpackSumPrice;
        }

        public int getHoldCityState() {
            return holdCityState;
        }

        public void setHoldCityState(int holdCityState) {
            this.holdCityState = holdCityState;
        }

        /**
         * 发红包的总价
         */
        private int sendRedpackSumPrice;
        /**
         * 是否显示折扣价
         */
        private int isShowActivityPrice;
        /**
         * Object reference returned as is by getRedpackCity, so changes made through it affect
         * this bean.
         */
        private RedpackCityEntity redpackCity;

        public void setSendRedpackSumPrice(int sendRedpackSumPrice) {
            this.sendRedpackSumPrice = sendRedpackSumPrice;
        }

        public int getIsShowActivityPrice() {
            return isShowActivityPrice;
        }

        public void setIsShowActivityPrice(int isShowActivityPrice) {
            this.isShowActivityPrice = isShowActivityPrice;
        }

        public int getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(int activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getActivityEndDate() {
            return activityEndDate;
        }

        public void setActivityEndDate(String activityEndDate) {
            this.activityEndDate = activityEndDate;
        }

        public String getProxyAgreement() {
            return proxyAgreement;
        }

        public void setProxyAgreement(String proxyAgreement) {
            this.proxyAgreement = proxyAgreement;
        }

        public String getVipContent() {
            return vipContent;
        }

        public void setVipContent(String vipContent) {
            this.vipContent = vipContent;
        }

        public String getPartnerAgreement() {
            return partnerAgreement;
        }

        public void setPartnerAgreement(String partnerAgreement) {
            this.partnerAgreement = partnerAgreement;
        }

        public RedpackCityEntity getRedpackCity() {
            return redpackCity;
        }

        public void setRedpackCity(RedpackCityEntity redpackCity) {
            this.redpackCity = redpackCity;
        }

    }
}
