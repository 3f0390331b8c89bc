package com.velletor.niuren.model.bean.citypicker;

/**
 * Implemented by items shown in a picker; each item supplies its own display text. It is the
 * picker library's own item type, so the picker shows that text.
 */
public interface IPickerViewData extends com.contrarywind.interfaces.IPickerViewData {
    /**
     * @return 返回需要显示的Text
     */
    String getPickerViewText();
}
