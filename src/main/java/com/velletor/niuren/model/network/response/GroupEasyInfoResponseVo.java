/*
 * Response whose data pairs a GroupEntity groupInfo with an int userBlance. An unfilled userBlance
 * reads as 0, the same as a real 0.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class GroupEasyInfoResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupEntity groupInfo;
        private int userBlance;

        public GroupEntity getGroupInfo() {
            return groupInfo;
        }

        public int getUserBlance() {
            return userBlance;
        }
    }
}
