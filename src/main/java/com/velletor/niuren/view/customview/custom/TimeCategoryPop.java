/*
 * Shows a drop-down popup that combines a grid of DictEntity categories with two date pickers and
 * a search button. initView connects the grid to a CategoryPopAdapter and builds one
 * TimePickerView for each of mEtStart and mEtEnd. Each picker writes its formatted date into
 * mStartTime or mEndTime and echoes it on its label. setData then supplies the grid items, the
 * grid click handler and the OnTimeSearchListener, so it has to run after initView has created the
 * grid and adapter. Every show clears both times, and the search button hands the current pair to
 * the listener.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.customview.BaseDownMenuPopupWindow;
import com.velletor.niuren.view.main.adapter.CategoryPopAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeCategoryPop extends BaseDownMenuPopupWindow {
    private GridView mGvsInRoomContainer;
    private CategoryPopAdapter mCategoryPopAdapter;
    private TextView mEtEnd;
    private TimePickerView pvStart;
    private TextView mEtStart;
    private TimePickerView pvEnd;
    /**
     * Stays null until the start picker reports a date after the latest show, and is passed on
     * unchanged to OnTimeSearch.
     */
    private String mStartTime;
    private String mEndTime;
    private OnTimeSearchListener onTimeSearchListener;
    private View mSpace;

    public TimeCategoryPop(Context context, @LayoutRes int contentView) {
        super(context, contentView);
    }

    @Override
    protected boolean touchable() {
        return false;
    }

    @Override
    public void initView(View contentView) {
        mGvsInRoomContainer = (GridView) contentView.findViewById(R.id.gvs_in_room_container);
        mCategoryPopAdapter = new CategoryPopAdapter(mContext, R.layout.item_category_pop);
        mGvsInRoomContainer.setAdapter(mCategoryPopAdapter);

        mEtStart = (TextView) contentView.findViewById(R.id.et_start);
        // The select and select-change callbacks do the same work, so mStartTime and the label
        // follow the wheel as it scrolls, not only when the choice is confirmed.
        pvStart  = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartTime = getTime(date);
                mEtStart.setText(mContext.getString(R.string.qishishijian) + mStartTime);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                mStartTime = getTime(date);
                mEtStart.setText(mContext.getString(R.string.qishishijian) + mStartTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        mEtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvStart.show(mEtStart);
            }
        });


        mEtEnd = (TextView) contentView.findViewById(R.id.et_end);
        // Works like the start picker, but writes mEndTime and the mEtEnd label.
        pvEnd = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndTime = getTime(date);
                mEtEnd.setText(mContext.getString(R.string.jieshushijian) + mEndTime);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                mEndTime = getTime(date);
                mEtEnd.setText(mContext.getString(R.string.jieshushijian) + mEndTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        mEtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvEnd.show(mEtEnd);
            }
        });

        contentView.findViewById(R.id.btn_time_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is only set through setData. Either time may still be null here if
                // its picker was not touched since the last show.
                if (null != onTimeSearchListener) {
                    onTimeSearchListener.OnTimeSearch(mStartTime, mEndTime);
                }
            }
        });
        mSpace = contentView.findViewById(R.id.space_view);
        // Taps on space_view dismiss the popup, while the grid and pickers stay built for the next
        // show.
        mSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Formats with the pattern year-month-day hour:minute in the default locale and time zone, so
     * the hour and minute come from the Date the picker returns even though those wheels are
     * hidden.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Replaces the grid items, the grid click handler and the time search listener in one call; a
     * null onTimeSearchListener makes the search button do nothing.
     */
    public void setData(ArrayList<DictEntity> data, AdapterView.OnItemClickListener onItemClickListener, OnTimeSearchListener onTimeSearchListener) {

        mCategoryPopAdapter.setData(data);
        mGvsInRoomContainer.setOnItemClickListener(onItemClickListener);
        this.onTimeSearchListener = onTimeSearchListener;
    }

    /**
     * Only forwards the index to the adapter; no range check is made here.
     */
    public void setSelectPosition(int selectPosition) {
        mCategoryPopAdapter.setSelectPosition(selectPosition);
    }

    /**
     * The labels and mStartTime and mEndTime are reset here, so the search button only sends
     * times picked during this opening.
     */
    @Override
    public void show(View parent) {
        super.show(parent);
        mStartTime = null;
        mEndTime = null;
        mEtEnd.setText(mContext.getString(R.string.jieshushijian));
        mEtStart.setText(mContext.getString(R.string.qishishijian));
    }


    /**
     * Receives the two formatted strings, either of which may be null.
     */
    public interface OnTimeSearchListener {
        public void OnTimeSearch(String start, String end);
    }
}
