/*
 * Read-only pair of application text and an image list. getApplyImgList hands back the stored list
 * itself, so changes made to it show up in this object.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserApplyEntity implements Serializable {

    private String applyContent;
    private ArrayList<String> applyImgList;

    public String getApplyContent() {
        return applyContent;
    }

    public ArrayList<String> getApplyImgList() {
        return applyImgList;
    }
}
