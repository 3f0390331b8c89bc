// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): picks from up to three linked
// wheels, each listing the children of the item picked in the wheel before it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private final NumberPicker[] mWheel = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        mListener = listener;
    }

    /** options2 and options3 may be null for fewer wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mWheels.removeAllViews();
        mWheel[0] = mWheel[1] = mWheel[2] = null;
        int count = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < count; i++) {
            final int index = i;
            mWheel[i] = addWheel(null);
            mWheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // a new pick resets the wheels after it to their first item
                    for (int j = index + 1; j < 3 && mWheel[j] != null; j++) {
                        fill(j, 0);
                    }
                }
            });
        }
        for (int i = 0; i < count; i++) {
            fill(i, 0);
        }
    }

    private List<?> itemsOf(int wheel) {
        int i1 = mWheel[0].getValue();
        if (wheel == 0) return mOptions1;
        if (wheel == 1) return i1 < mOptions2.size() ? mOptions2.get(i1) : null;
        int i2 = mWheel[1].getValue();
        return i1 < mOptions3.size() && i2 < mOptions3.get(i1).size() ? mOptions3.get(i1).get(i2) : null;
    }

    private void fill(int wheel, int value) {
        List<?> items = itemsOf(wheel);
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, size)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        NumberPicker picker = mWheel[wheel];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.min(value, texts.length - 1));
        picker.setEnabled(size > 0);
    }

    @Override
    protected void onConfirm(View clickView) {
        if (mListener != null && mWheel[0] != null) {
            mListener.onOptionsSelect(mWheel[0].getValue(), mWheel[1] != null ? mWheel[1].getValue() : 0,
                    mWheel[2] != null ? mWheel[2].getValue() : 0, clickView);
        }
    }
}
