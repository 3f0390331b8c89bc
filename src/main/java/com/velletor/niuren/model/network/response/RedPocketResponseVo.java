/*
 * Carries a red-packet list reply: the data field holds a DataBean with two entity lists, red
 * packets and their log entries, plus an int page count and int totals of prices and users. The
 * bean only stores what its setters receive. The list getters hand back the same ArrayList
 * instance, so a caller that adds to or clears it changes the bean's contents.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.bean.entity.RedpackLogEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class RedPocketResponseVo extends BaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The getters for the two lists appear before their field declarations, which Java permits.
     */
    public static class DataBean {
        public ArrayList<RedpackLogEntity> getRedpackLogList() {
            return redpackLogList;
        }

        public void setRedpackLogList(ArrayList<RedpackLogEntity> redpackLogList) {
            this.redpackLogList = redpackLogList;
        }

        /**
         * Null until set; an unset list is not replaced by an empty one, so iterate only after a
         * null check.
         */
        private ArrayList<RedpackLogEntity> redpackLogList;

        public ArrayList<RedpackEntity> getRedpackList() {
            return redpackList;
        }

        public void setRedpackList(ArrayList<RedpackEntity> redpackList) {
            this.redpackList = redpackList;
        }

        private ArrayList<RedpackEntity> redpackList;
        /**
         * Total page count; it is left at 0 when never set, so 0 cannot tell a missing value from
         * an empty result.
         */
        private int pageTotalNum;
        /**
         * The totals are plain ints, so they have no fractional part and cannot hold a sum beyond
         * Integer.MAX_VALUE.
         */
        private int receiveTotalPrice;
        private int redpackTotalPrice;
        private int totalUserCount;
        private int walletTotalPrice;

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public int getWalletTotalPrice() {
            return walletTotalPrice;
        }

        public void setWalletTotalPrice(int walletTotalPrice) {
            this.walletTotalPrice = walletTotalPrice;
        }

        public int getReceiveTotalPrice() {
            return receiveTotalPrice;
        }

        public void setReceiveTotalPrice(int receiveTotalPrice) {
            this.receiveTotalPrice = receiveTotalPrice;
        }

        public int getRedpackTotalPrice() {
            return redpackTotalPrice;
        }

        public void setRedpackTotalPrice(int redpackTotalPrice) {
            this.redpackTotalPrice = redpackTotalPrice;
        }

        public int getTotalUserCount() {
            return totalUserCount;
        }

        public void setTotalUserCount(int totalUserCount) {
            this.totalUserCount = totalUserCount;
        }
    }
}
