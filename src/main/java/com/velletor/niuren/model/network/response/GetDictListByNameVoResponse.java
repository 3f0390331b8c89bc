/*
 * Carries a List of DictEntity as the data payload of a BaseResponse. It is typed as the List
 * interface rather than ArrayList, so any List implementation can be set.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

import java.util.List;

public class GetDictListByNameVoResponse extends BaseResponse {
    private List<DictEntity> data;

    public List<DictEntity> getData(){
        return data;
    }
    public void setData(List<DictEntity> data){
        this.data = data;
    }
}
