/*
 * Holds the detail reply for a single red packet: data carries a DataBean with the RedpackEntity,
 * two advertising image lists, the list and count of receiving users, praise state and count, an
 * mzContent string and a received amount. Nothing is derived from anything else. receiveUserCount
 * is stored apart from receiveUserList and is not recomputed from its size, so the two can differ.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ImageEntity;
import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class RedpackInfoResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<String> advImgList;

        private ArrayList<String> receiveUserList;

        /**
         * Holds ImageEntity objects, unlike advImgList's plain strings, so the two image lists
         * have to be read differently.
         */
        private ArrayList<ImageEntity> OfficialAdvImgList;
        public int getPraiseState() {
            return praiseState;
        }

        public void setPraiseState(int praiseState) {
            this.praiseState = praiseState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        /**
         * praiseState is an int code with no range check; an unset value reads as 0.
         */
        private int praiseState;
        private int praiseCount;
        private String mzContent;
        /**
         * receivePedpackPrice is an int, so it has no fractional part and reads 0 when unset.
         */
        private int receivePedpackPrice;
        private RedpackEntity redpack;

        public String getMzContent() {
            return mzContent;
        }

        public void setMzContent(String mzContent) {
            this.mzContent = mzContent;
        }

        public int getReceivePedpackPrice() {
            return receivePedpackPrice;
        }

        public void setReceivePedpackPrice(int receivePedpackPrice) {
            this.receivePedpackPrice = receivePedpackPrice;
        }

        public RedpackEntity getRedpack() {
            return redpack;
        }

        public void setRedpack(RedpackEntity redpack) {
            this.redpack = redpack;
        }

        public ArrayList<String> getAdvImgList() {
            return advImgList;
        }

        public void setAdvImgList(ArrayList<String> advImgList) {
            this.advImgList = advImgList;
        }

        public ArrayList<String> getReceiveUserList() {
            return receiveUserList;
        }

        public void setReceiveUserList(ArrayList<String> receiveUserList) {
            this.receiveUserList = receiveUserList;
        }

        public ArrayList<ImageEntity> getOfficialAdvImgList() {
            return OfficialAdvImgList;
        }

        /**
         * The parameter differs from the field only by letter case, so the plain assignment
         * targets the field without needing this.
         */
        public void setOfficialAdvImgList(ArrayList<ImageEntity> officialAdvImgList) {
            OfficialAdvImgList = officialAdvImgList;
        }

        /**
         * setReceiveUserList does not update this count, so the list length and this value can
         * disagree.
         */
        private int receiveUserCount;

        public int getReceiveUserCount() {
            return receiveUserCount;
        }

        public void setReceiveUserCount(int receiveUserCount) {
            this.receiveUserCount = receiveUserCount;
        }
    }
}
