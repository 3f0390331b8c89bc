/*
 * Response for one page of CollectEntity items plus the total page count. The list getter returns
 * null, not an empty list, when no list was filled in.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.CollectEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class CollectListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CollectEntity> collectList;
        private int pageTotalNum;

        public List<CollectEntity> getCollectList() {
            return collectList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
