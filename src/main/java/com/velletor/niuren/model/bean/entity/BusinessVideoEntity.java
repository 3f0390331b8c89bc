/*
 * Serializable record of one video: title, name, cover picture url, int length, int type and video
 * url.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class BusinessVideoEntity implements Serializable {

    /**
     * title is the only field with a setter. The other values keep whatever they were filled with.
     */
    private String title;
    private String videoName;
    private String videoPicUrl;
    private int videoTime;
    private int videoType;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
