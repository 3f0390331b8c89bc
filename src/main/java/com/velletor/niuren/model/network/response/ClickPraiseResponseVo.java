/*
 * Response whose data bundles four ints: the collect count and state, and the praise count and
 * state.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class ClickPraiseResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All four are primitive ints, so a missing value reads as 0 and cannot be told apart from
         * a real zero.
         */
        private int collectCount;
        private int collectState;
        private int praiseCount;
        private int praiseState;

        public int getCollectCount() {
            return collectCount;
        }

        public int getCollectState() {
            return collectState;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getPraiseState() {
            return praiseState;
        }
    }
}
