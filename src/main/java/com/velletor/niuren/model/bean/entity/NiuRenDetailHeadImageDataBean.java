package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class NiuRenDetailHeadImageDataBean implements Serializable {

    private String imgUrl;
    private boolean video;

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isVideo() {
        return video;
    }
}
