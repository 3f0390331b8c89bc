/*
 * Connects ItemTouchHelper gestures to a BaseRecyclerViewAdapter. Long-press drag and swipe are
 * each off until enabled by their setter. Each step of a drag calls swapData with the two adapter
 * positions, and a swipe to start or end calls deleteData for that row. The adapter is told by
 * dragItem when a drag begins and by releaseItem when the row's interaction ends.
 */
package com.velletor.niuren.view.customview.toolview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;

/**
 * Lets a BaseRecyclerViewAdapter's rows be dragged to a new place and, when enabled, swiped away:
 * a drag swaps neighbouring rows, a swipe deletes the row.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseRecyclerViewAdapter mAdapter;
    /**
     * isItemViewSwipeEnabled and isLongPressDragEnabled return these flags, and both start false.
     */
    private boolean mSwipeEnable;
    private boolean mDragEnable;

    public ItemTouchHelperCallback(BaseRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public void setDragEnable(boolean dragEnable) {
        mDragEnable = dragEnable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mDragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mSwipeEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag is allowed in all four directions, so it works in grids as well as lists; swipe is
        // horizontal only.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.swapData(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true reports the move as done, so the helper carries on the drag from the
        // target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.deleteData(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the drag state triggers dragItem; swipe and idle states go to the superclass alone.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mAdapter.dragItem();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the interaction on a row ends, after a swipe as well as a drag, so
        // releaseItem can arrive without an earlier dragItem.
        mAdapter.releaseItem();
    }
}
