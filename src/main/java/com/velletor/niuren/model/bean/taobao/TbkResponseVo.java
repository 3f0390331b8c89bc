/*
 * Extends BaseResponse with one data field holding the TbkResponseData payload, which stays null
 * until setData runs.
 */
package com.velletor.niuren.model.bean.taobao;

import com.velletor.niuren.model.network.core.BaseResponse;

/**
 *         淘宝联盟 返回
 */

public class TbkResponseVo extends BaseResponse {


    private TbkResponseData data ;

    public TbkResponseData getData() {
        return data;
    }

    public void setData(TbkResponseData data) {
        this.data = data;
    }
}
