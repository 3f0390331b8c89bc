/*
 * Adds one int collectMode to RequestVo; being a primitive, it reads 0 until setCollectMode is
 * called.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class SettingDefaultPayRequestVo extends RequestVo {

    private int collectMode;

    public int getCollectMode() {
        return collectMode;
    }

    public void setCollectMode(int collectMode) {
        this.collectMode = collectMode;
    }
}
