/*
 * Holds one salon: its id and remark, nine int activity ids named ninth through seventeenth, and a
 * list of CultureSalonActEntity records. Each field has a plain getter and setter. Nothing links
 * the nine ids to the actId values of the list entries.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;
import java.util.List;

public class CultureSalonEntity implements Serializable {
    /**
     * These are nine separate fields rather than an array, so code that reads them by position
     * must call each getter by name. Each reads 0 until set.
     */
    private int ninthActId;
    private int tenthActId;
    private int eleventhActId;
    private int twelfthActId;
    private int thirteenthActId;
    private int fourteenthActId;
    private int fifteenthActId;
    private int sixteenthActId;
    private int seventeenthActId;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalonId() {
        return salonId;
    }

    public void setSalonId(int salonId) {
        this.salonId = salonId;
    }

    /**
     * Declared after the methods that use it, which Java allows for fields; getSalonId and
     * setSalonId above read and write this field.
     */
    private int salonId  ;
    /**
     * Reached only through getSlonAcList and setSlonAcList. It stays null until set, and the
     * getter returns the stored list reference itself.
     */
    private List<CultureSalonActEntity> slonAcList;

    public int getNinthActId() {
        return ninthActId;
    }

    public void setNinthActId(int ninthActId) {
        this.ninthActId = ninthActId;
    }

    public int getTenthActId() {
        return tenthActId;
    }

    public void setTenthActId(int tenthActId) {
        this.tenthActId = tenthActId;
    }

    public int getEleventhActId() {
        return eleventhActId;
    }

    public void setEleventhActId(int eleventhActId) {
        this.eleventhActId = eleventhActId;
    }

    public int getTwelfthActId() {
        return twelfthActId;
    }

    public void setTwelfthActId(int twelfthActId) {
        this.twelfthActId = twelfthActId;
    }

    public int getThirteenthActId() {
        return thirteenthActId;
    }

    public void setThirteenthActId(int thirteenthActId) {
        this.thirteenthActId = thirteenthActId;
    }

    public int getFourteenthActId() {
        return fourteenthActId;
    }

    public void setFourteenthActId(int fourteenthActId) {
        this.fourteenthActId = fourteenthActId;
    }

    public int getFifteenthActId() {
        return fifteenthActId;
    }

    public void setFifteenthActId(int fifteenthActId) {
        this.fifteenthActId = fifteenthActId;
    }

    public int getSixteenthActId() {
        return sixteenthActId;
    }

    public void setSixteenthActId(int sixteenthActId) {
        this.sixteenthActId = sixteenthActId;
    }

    public int getSeventeenthActId() {
        return seventeenthActId;
    }

    public void setSeventeenthActId(int seventeenthActId) {
        this.seventeenthActId = seventeenthActId;
    }

    public List<CultureSalonActEntity> getSlonAcList() {
        return slonAcList;
    }

    public void setSlonAcList(List<CultureSalonActEntity> slonAcList) {
        this.slonAcList = slonAcList;
    }
}
