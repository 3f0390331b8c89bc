/*
 * Pairs an image address with a jump address; imgUrl can be replaced through its setter, while
 * jumpUrl has no setter and stays null unless deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {

    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
