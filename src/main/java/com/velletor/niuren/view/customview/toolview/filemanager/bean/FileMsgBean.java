/*
 * A mutable bean with a getter and setter for each field and no checks. FileAdapter reads
 * holderType as the row's view type, where 1 picks the separator layout and any other value the
 * file row.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.bean;

/**
 * One row of the file list: a file or directory (holderType 0) or the separator line after it
 * (holderType 1), and whether the user has picked it.
 */
public class FileMsgBean {

    private String name;
    private String path;
    /**
     * Null until set; there is no default type.
     */
    private FileMsgType fileMsgType;
    private int childCount;
    private long size;
    /**
     * Defaults to 0, so a bean whose type is never set shows as a file row.
     */
    private int holderType;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileMsgType getFileMsgType() {
        return fileMsgType;
    }

    public void setFileMsgType(FileMsgType fileMsgType) {
        this.fileMsgType = fileMsgType;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
