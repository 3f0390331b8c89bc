/*
 * Holds a rich-text page (HTML, a title, a show-title flag and a code) together with an id
 * assigned when the object is created. Only dataID lacks a setter.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class RichTextCacheDataBean implements Serializable {

    private int code;
    /**
     * The field initializer runs only when the constructor runs; Java deserialization does not
     * rerun it for a Serializable class, so a restored copy keeps the id it was saved with.
     */
    private long dataID = nextDataID();
    private String htmlData;
    private boolean showTitle;
    private String title;

    // 上次分配的编号：每个新建的对象一个不同的编号，序列化后的副本凭它找回原条目
    private static long sLastDataID;

    /**
     * Returns a value greater than every earlier one in this process: the larger of the current
     * clock and the last id plus one. With sLastDataID at 1000 and the clock also at 1000, it
     * returns 1001; with the clock at 5000, it returns 5000. synchronized keeps two threads from
     * receiving the same id.
     */
    private static synchronized long nextDataID() {
        sLastDataID = Math.max(System.currentTimeMillis(), sLastDataID + 1);
        return sLastDataID;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getDataID() {
        return dataID;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
