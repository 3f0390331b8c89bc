/*
 * Response for one page of NoticeEntity items and the total page count. getData and getNoticeList
 * can each be null, and the list is shared by reference.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class NoticeListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NoticeEntity> noticeList;
        private int pageTotalNum;

        public List<NoticeEntity> getNoticeList() {
            return noticeList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
