/*
 * Holds the response body for a page of user videos: the BaseResponse fields plus a data object
 * with the video entities and the total page count. The class offers getters only.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class UserVideoListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageTotalNum;
        private List<UserVideoEntity> userVideoList;

        public int getPageTotalNum() {
            return pageTotalNum;
        }

        public List<UserVideoEntity> getUserVideoList() {
            return userVideoList;
        }
    }
}
