/*
 * Response for one page of ActivityThemeEntity items with the total page count. The list is
 * returned by reference, and pageTotalNum reads 0 when unfilled.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.ActivityThemeEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class MyThemeListResponseVo extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ActivityThemeEntity> activityThemeList;
        private int pageTotalNum;

        public List<ActivityThemeEntity> getActivityThemeList() {
            return activityThemeList;
        }

        public int getPageTotalNum() {
            return pageTotalNum;
        }
    }
}
