/*
 * Holds a page of UserDataBean entries, a page total and a message text in a DataBean that forms
 * the data payload of a BaseResponse. UserDataBean is used without an import, so it resolves to a
 * type in this same package.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class ChildResourceUserListResponseVo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ArrayList<UserDataBean> childResourceList;
        /**
         * Reads 0 when the payload omits it, and nothing checks it against the list size.
         */
        private int pageTotalNum;
        private String msgContent;

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public ArrayList<UserDataBean> getChildResourceList() {
            return childResourceList;
        }

        public void setChildResourceList(ArrayList<UserDataBean> childResourceList) {
            this.childResourceList = childResourceList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }
    }
}
