/*
 * Adds one String openState to RequestVo. Its setter stores any String, not only the two codes
 * noted on the field, and it is null until set.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SettingTenantResourceStateRequestVo extends RequestVo {

    //1-开启 2-关闭
    private String openState;

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }
}
