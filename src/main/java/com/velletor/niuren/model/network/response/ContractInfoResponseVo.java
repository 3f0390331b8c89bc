/*
 * Carries one UserContractEntity as the data payload of a BaseResponse; the accessors keep and
 * return that same reference.
 */
package com.velletor.niuren.model.network.response;

import com.velletor.niuren.model.bean.entity.UserContractEntity;
import com.velletor.niuren.model.network.core.BaseResponse;

public class ContractInfoResponseVo extends BaseResponse {
    private UserContractEntity data;

    public UserContractEntity getData() {
        return data;
    }

    public void setData(UserContractEntity data) {
        this.data = data;
    }
}
