/*
 * Bundles an application record, its rule text, a fee, a state label, a linked goods entry and an
 * exit message into one DataBean. That bean is carried as the data payload of a BaseResponse. The
 * fields have plain getters and setters with no checks, so any object field may be null and any
 * int may be 0 when not supplied.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.UserApplyEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

/**
 * 描述: 真人商家申请中心
 */
public class ApplyPlatformInfoResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * userAmount and payMoney are plain ints with no unit or range enforced here, and an unset
         * value reads as 0.
         */
        private int userAmount;
        private String applyRule; //申请规则
        private int payMoney; //申请支付费用
        /**
         * Stored and returned by reference, so edits made through the getter's result change the
         * object this bean holds.
         */
        private UserApplyEntity userApply;
        private String applyStateName; //申请状态名称
        private BusinessEntity goods;
        /**
         * Whatever text the payload carries is kept verbatim, with no formatting applied here.
         */
        private String exitPlatformMsg;

        public String getExitPlatformMsg() {
            return exitPlatformMsg;
        }

        public void setExitPlatformMsg(String exitPlatformMsg) {
            this.exitPlatformMsg = exitPlatformMsg;
        }

        public BusinessEntity getGoods() {
            return goods;
        }

        public void setGoods(BusinessEntity goods) {
            this.goods = goods;
        }

        public int getUserAmount() {
            return userAmount;
        }

        public void setUserAmount(int userAmount) {
            this.userAmount = userAmount;
        }

        public String getApplyStateName() {
            return applyStateName;
        }

        public void setApplyStateName(String applyStateName) {
            this.applyStateName = applyStateName;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public UserApplyEntity getUserApply() {
            return userApply;
        }

        public void setUserApply(UserApplyEntity userApply) {
            this.userApply = userApply;
        }

        public String getApplyRule() {
            return applyRule;
        }

        public void setApplyRule(String applyRule) {
            this.applyRule = applyRule;
        }
    }
}
