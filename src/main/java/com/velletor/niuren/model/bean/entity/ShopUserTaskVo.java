/*
 * Describes one task row for a shop user: its id, state, class type and text, plus the label,
 * state and colour of a button to show with it. The class only holds values. No method maps
 * taskState to showBtnState or showBtnName, so callers must set all three themselves.
 */
package com.velletor.niuren.model.bean.entity;

public class ShopUserTaskVo {
    private int taskId;
    private int taskState;
    private int classType;
    private String taskContent;
    private int showBtnState;
    /**
     * The colour is a free-form String, and its format is not checked here.
     */
    private String color;
    private String showBtnName;

    public String getShowBtnName() {
        return showBtnName;
    }

    public void setShowBtnName(String showBtnName) {
        this.showBtnName = showBtnName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public int getShowBtnState() {
        return showBtnState;
    }

    public void setShowBtnState(int showBtnState) {
        this.showBtnState = showBtnState;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
