/*
 * Packs counters and preview text into a DataBean that forms the data payload of a BaseResponse.
 * It holds an unread count, a notice message, a trends message with its head image and parent id,
 * a class type and a cart flag. All numeric fields are primitive ints, so each one reads 0 when
 * the payload does not set it.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class GetMessageCountResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * A plain int, with no allowed values defined or checked in this class.
         */
        private int classType;
        private String noticeMsg;
        private String trendsMsg;
        private int notReadCount; //未读消息数量
        private String trendsHeadImg;
        private int trendsParentId;
        /**
         * Stored as an int rather than a boolean, so any value can be set; this class does not
         * restrict it to 0 and 1.
         */
        private int newShopCardState; //是否有未读的购物车

        public String getNoticeMsg() {
            return noticeMsg;
        }

        public void setNoticeMsg(String noticeMsg) {
            this.noticeMsg = noticeMsg;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getNewShopCardState() {
            return newShopCardState;
        }

        public void setNewShopCardState(int newShopCardState) {
            this.newShopCardState = newShopCardState;
        }

        public int getTrendsParentId() {
            return trendsParentId;
        }

        public void setTrendsParentId(int trendsParentId) {
            this.trendsParentId = trendsParentId;
        }

        public int getNotReadCount() {
            return notReadCount;
        }

        public void setNotReadCount(int notReadCount) {
            this.notReadCount = notReadCount;
        }

        public String getTrendsMsg() {
            return trendsMsg;
        }

        public void setTrendsMsg(String trendsMsg) {
            this.trendsMsg = trendsMsg;
        }

        public String getTrendsHeadImg() {
            return trendsHeadImg;
        }

        public void setTrendsHeadImg(String trendsHeadImg) {
            this.trendsHeadImg = trendsHeadImg;
        }
    }
}
