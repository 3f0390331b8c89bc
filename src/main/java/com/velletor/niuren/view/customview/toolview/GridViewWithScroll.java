package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures to the height of all its rows, so the outer
 * view does the scrolling.
 */
public class GridViewWithScroll extends GridView {

    public GridViewWithScroll(Context context) {
        super(context);
    }

    public GridViewWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
