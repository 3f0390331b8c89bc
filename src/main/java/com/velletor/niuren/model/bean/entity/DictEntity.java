package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class DictEntity implements Serializable {

    private int id;
    private String dictImg;
    private String dictName;
    private int dictNo;
    private String dictValue;

    public int getId() {
        return id;
    }

    public String getDictImg() {
        return dictImg;
    }

    public String getDictName() {
        return dictName;
    }

    public int getDictNo() {
        return dictNo;
    }

    public void setDictNo(int dictNo) {
        this.dictNo = dictNo;
    }

    public String getDictValue() {
        return dictValue;
    }
}
