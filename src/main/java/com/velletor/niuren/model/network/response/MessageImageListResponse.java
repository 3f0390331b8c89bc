/*
 * Response whose data holds two separate ActivityImageVo lists, leftImageList and rightImageList.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityImageVo;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MessageImageListResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each getter returns its list by reference, and either list may be null while the other
         * is set.
         */
        private ArrayList<ActivityImageVo> leftImageList;
        private ArrayList<ActivityImageVo> rightImageList;

        public ArrayList<ActivityImageVo> getLeftImageList() {
            return leftImageList;
        }

        public ArrayList<ActivityImageVo> getRightImageList() {
            return rightImageList;
        }
    }
}
