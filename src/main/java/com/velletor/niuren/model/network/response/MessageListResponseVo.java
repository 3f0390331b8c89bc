/*
 * Response whose data holds a list of ActivityMessageEntity and an int notReadCount.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class MessageListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<ActivityMessageEntity> messageList;
        /**
         * notReadCount is a field of its own, so nothing here ties it to the size of messageList.
         */
        private int notReadCount;

        public ArrayList<ActivityMessageEntity> getMessageList() {
            return messageList;
        }

        public int getNotReadCount() {
            return notReadCount;
        }
    }
}
