/*
 * Response whose data is itself a list of DataBean entries, each holding a title string and a
 * content string.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class FaqListResponseVo extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The class is static, so entries can be created without an outer response instance.
     */
    public static class DataBean {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
