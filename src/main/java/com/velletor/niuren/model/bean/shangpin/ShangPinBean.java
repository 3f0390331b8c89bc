/*
 * Holds a three-level category tree: each ShangPinBean owns a list of BBean, and each BBean owns a
 * list of CBean, every level carrying a text value and an integer number. The top two levels
 * implement IPickerViewData and return their dictValue as picker text; CBean does not.
 */
package com.velletor.niuren.model.bean.shangpin;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 *
 *         商品类别
 *
 */

public class ShangPinBean implements IPickerViewData {

    /**
     * Defaults to an empty string rather than null, so getPickerViewText yields null only if
     * setDictValue was given null.
     */
    private String dictValue = "";
    private int dictNo;
    /**
     * Child level; it stays null until setB is called, and the setter stores the caller's list
     * itself.
     */
    private List<BBean> B;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public int getDictNo() {
        return dictNo;
    }

    public void setDictNo(int dictNo) {
        this.dictNo = dictNo;
    }

    public List<BBean> getB() {
        return B;
    }

    public void setB(List<BBean> b) {
        this.B = b;
    }

    @Override
    public String getPickerViewText() {
        return dictValue;
    }

    /**
     * Second level: the same value and number fields as the parent, plus the third-level CBean
     * entries in C.
     */
    public static class BBean implements IPickerViewData  {
        private String dictValue = "";
        private int dictNo;
        private List<BBean.CBean> C;

        @Override
        public String getPickerViewText() {
            return dictValue;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public int getDictNo() {
            return dictNo;
        }

        public void setDictNo(int dictNo) {
            this.dictNo = dictNo;
        }

        public List<BBean.CBean> getC() {
            return C;
        }

        public void setC(List<BBean.CBean> c) {
            this.C = c;
        }

        /**
         * Leaf level with only a value and a number; without IPickerViewData it supplies no picker
         * text of its own.
         */
        public static class CBean {
            private String dictValue = "";
            private int dictNo;

            public String getDictValue() {
                return dictValue;
            }

            public void setDictValue(String dictValue) {
                this.dictValue = dictValue;
            }

            public int getDictNo() {
                return dictNo;
            }

            public void setDictNo(int dictNo) {
                this.dictNo = dictNo;
            }
        }
    }
}
