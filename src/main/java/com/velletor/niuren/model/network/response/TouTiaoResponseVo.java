/*
 * Holds a page of topNews strings plus a page count inside a DataBean attached to BaseResponse.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class TouTiaoResponseVo extends BaseResponse {

    /**
     * Protected rather than private, so subclasses can read and replace data directly without
     * going through setData.
     */
    protected DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Plain String items; the list is null until set, and getTopNews returns it by reference.
         */
        private ArrayList<String> topNews;
        private int pageTotalNum;

        public ArrayList<String> getTopNews() {
            return topNews;
        }

        public void setTopNews(ArrayList<String> topNews) {
            this.topNews = topNews;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
