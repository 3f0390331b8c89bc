/*
 * Gathers a page of GroupEntity items, two separate BusinessEntity lists, a ShopUserInfoVo and
 * several strings into one DataBean that is the data payload of a BaseResponse. The strings hold a
 * level image, level text and a help image. Each field is set and read on its own through a plain
 * getter and setter, with no copying, validation or cross-field checks.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.bean.entity.ShopUserInfoVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class GroupListResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int that reads 0 until set, and nothing ties it to the size of groupList.
         */
        private int pageTotalNum;
        private ArrayList<GroupEntity> groupList;
        private ArrayList<BusinessEntity> goodsList;
        /**
         * A single object, not a list; it is null until set, so callers reading its members must
         * handle that.
         */
        private ShopUserInfoVo shopUserInfo;
        private String levelImage;
        private String levelExplain;
        /**
         * Has the same element type as goodsList but is a separate field, so setting one never
         * changes the other.
         */
        private ArrayList<BusinessEntity> goodsLeaseList;
        /**
         * Like levelImage, kept as a raw String; this class neither builds nor checks its content.
         */
        private String helpImg;

        public String getHelpImg() {
            return helpImg;
        }

        public void setHelpImg(String helpImg) {
            this.helpImg = helpImg;
        }

        public ArrayList<BusinessEntity> getGoodsLeaseList() {
            return goodsLeaseList;
        }

        public void setGoodsLeaseList(ArrayList<BusinessEntity> goodsLeaseList) {
            this.goodsLeaseList = goodsLeaseList;
        }

        public String getLevelExplain() {
            return levelExplain;
        }

        public void setLevelExplain(String levelExplain) {
            this.levelExplain = levelExplain;
        }

        public String getLevelImage() {
            return levelImage;
        }

        public void setLevelImage(String levelImage) {
            this.levelImage = levelImage;
        }

        public ArrayList<BusinessEntity> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ArrayList<BusinessEntity> goodsList) {
            this.goodsList = goodsList;
        }

        public ShopUserInfoVo getShopUserInfo() {
            return shopUserInfo;
        }

        public void setShopUserInfo(ShopUserInfoVo shopUserInfo) {
            this.shopUserInfo = shopUserInfo;
        }

        public ArrayList<GroupEntity> getGroupList() {
            return groupList;
        }

        public void setGroupList(ArrayList<GroupEntity> groupList) {
            this.groupList = groupList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
