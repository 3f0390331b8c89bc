/*
 * Response whose data pairs a GroupBuyEntity with an int payState. payState reads 0 when unfilled,
 * the same as a real 0 value.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.GroupBuyEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class GroupBuyInfoResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupBuyEntity groupBuy;
        private int payState;

        public GroupBuyEntity getGroupBuy() {
            return groupBuy;
        }

        public int getPayState() {
            return payState;
        }
    }
}
