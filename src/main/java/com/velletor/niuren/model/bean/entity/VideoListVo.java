/*
 * Read-only summary of a video for list display: cover URL, title, and praise and view counts.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class VideoListVo implements Serializable {

    private int praiseCount;
    private String videoPicUrl;
    private String videoTitle;
    private int viewCount;

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getViewCount() {
        return viewCount;
    }
}
