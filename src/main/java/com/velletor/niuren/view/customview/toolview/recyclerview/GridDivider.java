/*
 * Item decoration that reserves a gap after each item except the last in its row, and below each
 * item except those in the last row, then paints the gaps in one colour. getItemOffsets works out
 * both gaps from the adapter position, item count and span count. onDraw calls it again for each
 * visible child to know where to paint. Under a horizontal linear manager the two gaps swap sides.
 */
package com.velletor.niuren.view.customview.toolview.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of dividerWidth pixels in the given colour between the items of a grid or a list: after
 * every column but the last and under every row but the last.
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    /**
     * The colour is resolved once from the resource when the decoration is constructed.
     */
    private final Paint mPaint = new Paint();

    public GridDivider(Context context, int dividerWidth, int colorRes) {
        mDividerWidth = dividerWidth;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A view with no adapter position gets -1 here and no offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Managers other than GridLayoutManager count as one span, and any manager that is not a
        // LinearLayoutManager is treated as vertical.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        boolean vertical = !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        boolean lastInLine = (position + 1) % spanCount == 0;
        // The last row holds (count-1)%spanCount+1 items. With 3 spans and 7 items that is 1, so
        // only position 6 is in the last row; with 6 items it is 3, covering positions 3 to 5.
        // lastInLine marks positions 2 and 5. With one span every item is lastInLine.
        boolean inLastLine = position >= count - ((count - 1) % spanCount + 1);
        int across = lastInLine ? 0 : mDividerWidth;
        int along = inLastLine ? 0 : mDividerWidth;
        // In vertical layout the across gap is the right side and the along gap the bottom;
        // horizontal swaps them.
        if (vertical) {
            outRect.set(0, 0, across, along);
        } else {
            outRect.set(0, 0, along, across);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            offsets.setEmpty();
            // Reusing getItemOffsets keeps the painted strips matched to the reserved gaps. The
            // right strip runs down by the bottom gap to fill the corner where both gaps meet.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom, mPaint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, mPaint);
            }
        }
    }
}
