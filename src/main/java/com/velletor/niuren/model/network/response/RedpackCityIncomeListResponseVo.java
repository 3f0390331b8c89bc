/*
 * Response for one page of BillDetailEntity items and the total page count, both held in DataBean.
 * The list comes back by reference and may be null.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.BillDetailEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class RedpackCityIncomeListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<BillDetailEntity> billDetailList;
        private int pageTotalNum;

        public ArrayList<BillDetailEntity> getBillDetailList() {
            return billDetailList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
