/*
 * Response whose data holds a single collectState int. getData returns null when data was never
 * filled, so callers must check it before reading the state.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

public class AddCollectResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int collectState;

        public int getCollectState() {
            return collectState;
        }
    }
}
