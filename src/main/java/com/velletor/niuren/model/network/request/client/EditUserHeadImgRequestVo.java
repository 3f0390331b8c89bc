/*
 * Carries the new head image for a profile photo change; its single setter fills it.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

/**
 * 修改头像
 */
public class EditUserHeadImgRequestVo extends RequestVo {

    private String headImg;

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
