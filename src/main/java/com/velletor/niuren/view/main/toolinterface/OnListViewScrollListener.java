package com.velletor.niuren.view.main.toolinterface;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

/**
 * Scroll listener of a ListView or GridView that reports, on each scroll, how many pixels the
 * content has moved up from its top. Rows above the screen count with the height they had when
 * last seen.
 */
public abstract class OnListViewScrollListener implements AbsListView.OnScrollListener {

    private final SparseIntArray mRowHeights = new SparseIntArray();

    public abstract void scrollY(int y);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        int step = 1;
        int spacing = 0;
        if (view instanceof GridView) {
            step = Math.max(1, ((GridView) view).getNumColumns());
            spacing = ((GridView) view).getVerticalSpacing();
        } else if (view instanceof ListView) {
            spacing = ((ListView) view).getDividerHeight();
        }
        for (int i = 0; i < view.getChildCount(); i += step) {
            mRowHeights.put(firstVisibleItem + i, view.getChildAt(i).getHeight() + spacing);
        }
        int y = view.getPaddingTop() - first.getTop();
        for (int position = firstVisibleItem - step; position >= 0; position -= step) {
            y += mRowHeights.get(position);
        }
        scrollY(y);
    }
}
