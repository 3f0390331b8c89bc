/*
 * Response for one page of OrderEvaluateEntity items and the total page count. The list comes back
 * by reference, and getData or getEvaluateList may return null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.OrderEvaluateEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class TenantEvaluateListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<OrderEvaluateEntity> evaluateList;
        private int pageTotalNum;

        public ArrayList<OrderEvaluateEntity> getEvaluateList() {
            return evaluateList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
