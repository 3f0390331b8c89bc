/*
 * Carries a list of DictEntity directly as the data of a BaseResponse reply, with no DataBean
 * wrapper or page count.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.ArrayList;

public class UpUserBondListResponseVo extends BaseResponse {

    private ArrayList<DictEntity> data;

    public ArrayList<DictEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DictEntity> data) {
        this.data = data;
    }

}
