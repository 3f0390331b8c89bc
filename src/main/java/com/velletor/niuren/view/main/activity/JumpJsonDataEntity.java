package com.velletor.niuren.view.main.activity;

/**
 * 任务跳转 params 的 JSON 数据，redpackTaskJump 的 35、37、38 分支读取。
 */
public class JumpJsonDataEntity {
    private String firstString;
    private int firstInt;

    public String getFirstString() {
        return firstString;
    }

    public int getFirstInt() {
        return firstInt;
    }
}
