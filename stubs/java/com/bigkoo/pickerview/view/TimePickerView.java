// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): picks a date and time with a
// wheel for each shown field; it starts at the current time, and the fields not shown keep it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener mSelectListener;
    private final OnTimeSelectChangeListener mChangeListener;
    private final boolean[] mType;
    private final NumberPicker[] mWheel = new NumberPicker[6];
    private final Calendar mTime = Calendar.getInstance();

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener selectListener, OnTimeSelectChangeListener changeListener) {
        super(context);
        mType = type;
        mSelectListener = selectListener;
        mChangeListener = changeListener;
    }

    @Override
    public void show(View v) {
        if (mWheels.getChildCount() == 0) {
            for (int i = 0; i < 6; i++) {
                if (i < mType.length && mType[i]) {
                    final int index = i;
                    mWheel[i] = addWheel(UNITS[i]);
                    mWheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            onWheel(index, newVal);
                        }
                    });
                }
            }
            updateWheels();
        }
        super.show(v);
    }

    private void onWheel(int index, int value) {
        if (index == 1) {
            value -= 1; // the wheel shows months from 1
        }
        if (index <= 1) {
            // keep the day inside the new month, e.g. 31 March becomes 30 April
            int day = mTime.get(Calendar.DAY_OF_MONTH);
            mTime.set(Calendar.DAY_OF_MONTH, 1);
            mTime.set(FIELDS[index], value);
            mTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mTime.set(FIELDS[index], value);
        }
        updateWheels();
        if (mChangeListener != null) {
            mChangeListener.onTimeSelectChanged(mTime.getTime());
        }
    }

    private void updateWheels() {
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, mTime.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (mWheel[i] != null) {
                mWheel[i].setMinValue(ranges[i][0]);
                mWheel[i].setMaxValue(ranges[i][1]);
                mWheel[i].setValue(mTime.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        if (mSelectListener != null) {
            mSelectListener.onTimeSelect(mTime.getTime(), clickView);
        }
    }
}
