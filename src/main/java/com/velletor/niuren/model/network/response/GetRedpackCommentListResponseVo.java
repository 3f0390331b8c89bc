/*
 * Response for one page of CommentEntity items and the total page count, both wrapped in DataBean.
 * Both getData and getCommentList can return null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CommentEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class GetRedpackCommentListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CommentEntity> commentList;
        private int pageTotalNum;

        public List<CommentEntity> getCommentList() {
            return commentList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
