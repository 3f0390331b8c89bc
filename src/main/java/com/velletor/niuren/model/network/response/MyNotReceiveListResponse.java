package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.RedpackEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MyNotReceiveListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int flag rather than a boolean; it reads 0 when never set, the same as an explicit 0.
         */
        private int isShowRedpack;
        private int pageTotalNum;
        /**
         * Null until set; the getter returns this very list, so callers that add or remove items
         * change this bean.
         */
        private ArrayList<RedpackEntity> redpackList;

        public int getIsShowRedpack() {
            return isShowRedpack;
        }

        public void setIsShowRedpack(int isShowRedpack) {
            this.isShowRedpack = isShowRedpack;
        }

        public ArrayList<RedpackEntity> getRedpackList() {
            return redpackList;
        }

        public void setRedpackList(ArrayList<RedpackEntity> redpackList) {
            this.redpackList = redpackList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

    }
}
