/*
 * Holds a pushed message's content with its push id and push type; all three are read-only and
 * read null, 0 and 0 until deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    private String content;
    private int pushId;
    private int pushType;

    public String getContent() {
        return content;
    }

    public int getPushId() {
        return pushId;
    }

    public int getPushType() {
        return pushType;
    }
}
