/*
 * Read-only Serializable record of one advertisement: an image string, a url, an int classType and
 * a classJson string.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class AdvertisementEntity implements Serializable {

    /**
     * Kept as a raw String, so any parsing into an object is left to the caller.
     */
    private String classJson;
    private int classType;
    private String picFile;
    private String url;

    public String getClassJson() {
        return classJson;
    }

    public int getClassType() {
        return classType;
    }

    public String getPicFile() {
        return picFile;
    }

    public String getUrl() {
        return url;
    }
}
