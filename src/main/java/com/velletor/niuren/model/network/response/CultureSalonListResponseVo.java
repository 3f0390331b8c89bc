/*
 * Response whose data wraps one CultureSalonEntity, not a list. Reading it takes getData and then
 * getCultureSalonData, and either may return null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CultureSalonEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class CultureSalonListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CultureSalonEntity cultureSalonData;

        public CultureSalonEntity getCultureSalonData() {
            return cultureSalonData;
        }
    }
}
