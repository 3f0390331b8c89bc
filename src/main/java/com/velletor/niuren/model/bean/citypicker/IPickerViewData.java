package com.velletor.niuren.model.bean.citypicker;

/**
 * Implemented by items shown in a picker; each item supplies its own display text.
 */
public interface IPickerViewData {
    /**
     * @return 返回需要显示的Text
     */
    String getPickerViewText();
}
