/*
 * Describes one level with id, name and image, none of which has a setter, plus a type that
 * setType can change in place; type reads 0 until set or deserialized.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ShopUserLevelVo implements Serializable {

    private int levelId;
    private String levelImg;
    private String levelName;
    private int type;

    public int getLevelId() {
        return levelId;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
