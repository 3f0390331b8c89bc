/*
 * Read-only Serializable record of one activity theme: names, image, image count, type, owner user
 * id and creation time, with no setters.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class ActivityThemeEntity implements Serializable {

    private String businessName;
    private int chatRoomId;
    private long createTime;
    private int imageCount;
    /**
     * themeId is a String, matching ActivityImageVo.resourceThemeId, while chatRoomId is an int as
     * in ActivityMessageEntity.
     */
    private String themeId;
    private String themeImg;
    private String themeName;
    private int themeType;
    private int userId;

    public String getBusinessName() {
        return businessName;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getThemeImg() {
        return themeImg;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeType() {
        return themeType;
    }

    public int getUserId() {
        return userId;
    }
}
