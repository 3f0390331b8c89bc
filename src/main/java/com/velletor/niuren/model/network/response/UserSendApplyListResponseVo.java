/*
 * Holds the payload of a paged reply listing UserContractEntity items, with a msgContent string
 * and a page count, inside a DataBean reached through getData().
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserContractEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class UserSendApplyListResponseVo extends BaseResponse {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as List, so any List implementation is kept as given; it stays null until set,
         * unlike pageTotalNum, which reads 0.
         */
        private List<UserContractEntity> contractList;
        /**
         * Plain text beside the list; it is set and read independently of contractList.
         */
        private String msgContent;
        private int pageTotalNum;

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public void setPageTotalNum(int pageTotalNum) {
            this.pageTotalNum = pageTotalNum;
        }

        public List<UserContractEntity> getContractList() {
            return contractList;
        }

        public void setContractList(List<UserContractEntity> contractList) {
            this.contractList = contractList;
        }
    }

}
