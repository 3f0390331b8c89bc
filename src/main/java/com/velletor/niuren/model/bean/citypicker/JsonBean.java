/*
 * Models one province of a three-level province, city and district tree. Each JsonBean holds a
 * province name and its city list, each CityBean holds its district list, and each AreaBean holds
 * a numbered district. Only the province level implements IPickerViewData, and it returns its name
 * as the picker text.
 */
package com.velletor.niuren.model.bean.citypicker;

import java.util.List;

/**
 * 省市区三级数据(assets/city.json),每级是一个字典项
 */
public class JsonBean implements IPickerViewData {

    private String dictValue;//省名
    /**
     * There is no setter, so the list stays null unless filled from outside these methods. Callers
     * that loop over cities or areas should check for null.
     */
    private List<CityBean> city;

    public String getDictValue() {
        return dictValue;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return dictValue;
    }

    public static class CityBean {

        private String dictValue;//城市名
        private List<AreaBean> area;

        public String getDictValue() {
            return dictValue;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {

            private int dictNo;//区域编号
            private String dictValue;//区域名

            public int getDictNo() {
                return dictNo;
            }

            public String getDictValue() {
                return dictValue;
            }
        }
    }
}
