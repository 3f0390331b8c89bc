/*
 * Wraps the given adapter in HeaderAdapter, which puts one full row per header before the items:
 * the header's container in the first column, invisible blanks of its height in the rest.
 * Positions below headerCells() are header cells; later positions are shifted down by that count
 * before reaching the wrapped adapter or the click listeners. Adding or removing a header tells
 * the wrapper to refresh.
 */
package com.velletor.niuren.view.customview.toolview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with header views above its items, each header as wide as the grid. The headers take
 * the first rows; the positions given to the item click listeners count the adapter's items only.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Each header view sits in its own FullWidthLayout; list order is row order.
     */
    private final ArrayList<FrameLayout> mHeaders = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View view) {
        FrameLayout container = new FullWidthLayout(getContext());
        // A view can have only one parent, so it leaves any earlier parent before going into the
        // container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        mHeaders.add(container);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        for (int i = 0; i < mHeaders.size(); i++) {
            // Matched by identity of the view inside each container; a view never added leaves the
            // grid unchanged.
            if (mHeaders.get(i).getChildAt(0) == view) {
                mHeaders.remove(i).removeView(view);
                if (mHeaderAdapter != null) {
                    mHeaderAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mHeaderAdapter != null) {
            // Stops the previous adapter from notifying the previous wrapper once it is replaced.
            mHeaderAdapter.mAdapter.unregisterDataSetObserver(mHeaderAdapter.mObserver);
        }
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header cells are dropped. With 3 columns and 2 headers there are 6
                // header cells, so position 7 reaches the listener as item 1.
                if (position >= headerCells()) {
                    listener.onItemClick(parent, view, position - headerCells(), id);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener == null ? null : new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Header cells report the long click as not handled and never reach the listener.
                return position >= headerCells() && listener.onItemLongClick(parent, view, position - headerCells(), id);
            }
        });
    }

    private int columns() {
        // A column count below one is treated as one, so the division and remainder in getView
        // never use zero.
        return Math.max(1, getNumColumns());
    }

    /** Each header fills one row: itself in the first column, blanks of its height after it. */
    private int headerCells() {
        return mHeaders.size() * columns();
    }

    /** Measures to the grid's inner width whatever column width it is given. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid offers the container one column's width; this replaces it with the grid's
            // measured width less padding, clamped to zero.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** An empty cell as high as the header of its row. */
    private static class BlankView extends View {
        private final View mHeader;

        BlankView(Context context, View header) {
            super(context);
            mHeader = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the header's last measured height so the blanks keep the header row at one
            // height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeader.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;
        private DataSetObserver mObserver;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            adapter.registerDataSetObserver(mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // Example: 2 columns, 1 header and 5 items give 7.
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public boolean isEmpty() {
            // Only wrapped items count, so headers alone do not make the grid non-empty.
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled through isEnabled, so all items are enabled only with no
            // headers.
            return mHeaders.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mAdapter.isEnabled(position - headerCells());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mAdapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : mAdapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions of this type are kept out of view recycling, so a header container is
            // never handed to the wrapped adapter as a convertView.
            return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER : mAdapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return mAdapter.getView(position - headerCells(), convertView, parent);
            }
            // With 3 columns, position 4 is header row 1, column 1, so it gets a blank sized to
            // that header; position 3 gets the container itself.
            FrameLayout header = mHeaders.get(position / columns());
            return position % columns() == 0 ? header : new BlankView(getContext(), header);
        }
    }
}
