/*
 * Describes one item of a header media list: an image address plus a video flag that defaults to
 * false, so isVideo() reports false unless setVideo(true) is called or the flag is deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class NiuRenDetailHeadImageDataBean implements Serializable {

    private String imgUrl;
    private boolean video;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
