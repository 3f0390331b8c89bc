/*
 * Records one logged operation: its name and time, an optional button label with its address, and
 * attached images or a video with its cover image. No setters are declared, and any absent String
 * or the image list reads as null, so callers check before use.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class OrderLogVo implements Serializable {

    private String btnName;
    private String btnUrl;
    private List<String> imgList;
    private String optName;
    private long optTime;
    private String videoImg;
    private String videoUrl;

    public String getBtnName() {
        return btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getOptName() {
        return optName;
    }

    public long getOptTime() {
        return optTime;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
