/*
 * Holds a shop-user level reply: data carries a DataBean combining application details
 * (applyState, applyContent, applyImageList), the user's shopLevel with an authMsg string, a
 * UnionShopUserVo, a list of ShopUserLevelVo entries and a selfPolicy text. Every accessor stores
 * or returns its field as is. Int codes read 0 and objects read null when unset, and the list
 * getters hand out the live ArrayList.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ShopUserLevelVo;
import com.velletor.niuren.model.bean.entity.UnionShopUserVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class ShopUserLevelListResponseVo extends BaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 自愿政策
         */
        private String selfPolicy;

        public String getSelfPolicy() {
            return selfPolicy;
        }

        public void setSelfPolicy(String selfPolicy) {
            this.selfPolicy = selfPolicy;
        }

        public int getApplyState() {
            return applyState;
        }

        public void setApplyState(int applyState) {
            this.applyState = applyState;
        }

        public String getApplyContent() {
            return applyContent;
        }

        public void setApplyContent(String applyContent) {
            this.applyContent = applyContent;
        }

        public ArrayList<String> getApplyImageList() {
            return applyImageList;
        }

        public void setApplyImageList(ArrayList<String> applyImageList) {
            this.applyImageList = applyImageList;
        }

        /**
         * applyState is an int code with no range check, so an absent value cannot be told apart
         * from a reply that sent 0.
         */
        private int applyState;
        private String applyContent;
        private ArrayList<String> applyImageList;

        /**
         * shopLevel is held apart from shopUserLevelList; nothing here checks that it matches any
         * entry in that list.
         */
        private int shopLevel;
        private String authMsg;
        private UnionShopUserVo shopUser;

        public String getAuthMsg() {
            return authMsg;
        }

        public void setAuthMsg(String authMsg) {
            this.authMsg = authMsg;
        }

        public int getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(int shopLevel) {
            this.shopLevel = shopLevel;
        }

        public UnionShopUserVo getShopUser() {
            return shopUser;
        }

        public void setShopUser(UnionShopUserVo shopUser) {
            this.shopUser = shopUser;
        }

        public ArrayList<ShopUserLevelVo> getShopUserLevelList() {
            return shopUserLevelList;
        }

        public void setShopUserLevelList(ArrayList<ShopUserLevelVo> shopUserLevelList) {
            this.shopUserLevelList = shopUserLevelList;
        }

        /**
         * Declared after its accessors, which Java permits; null until setShopUserLevelList is
         * called.
         */
        private ArrayList<ShopUserLevelVo> shopUserLevelList;

    }
}
