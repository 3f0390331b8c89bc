// Stand-in for the picker's item interface (com.contrarywind, not served): the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
