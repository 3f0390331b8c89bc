/*
 * Response for one page of users, each a full UserDataBean, plus the total page count. The list
 * getter returns the field itself.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class RedpackPaiHangBangResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageTotalNum;
        private ArrayList<UserDataBean> redpackUserList;

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public ArrayList<UserDataBean> getRedpackUserList() {
            return redpackUserList;
        }
    }
}
