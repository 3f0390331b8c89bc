/*
 * A named chapter grouping a list of BusinessVideoEntity. The getter returns the stored list
 * itself, which is null when the source supplied none.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class VideoChapterEntity implements Serializable {

    private List<BusinessVideoEntity> businessVideoList;
    private String chapterName;

    public List<BusinessVideoEntity> getBusinessVideoList() {
        return businessVideoList;
    }

    public String getChapterName() {
        return chapterName;
    }
}
