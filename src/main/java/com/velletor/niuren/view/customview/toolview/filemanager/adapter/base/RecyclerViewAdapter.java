/*
 * Keeps the list it is given and leaves each bind to the row's holder, passing the holder and this
 * adapter so the holder can read its item. Each bind also sets a click listener that reports the
 * row's current position. refresh, addItem, removeItem and removeLast change the list and send the
 * matching notification, so changes made through them keep the rows in step.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Adapter over a list whose rows are RecyclerViewHolders; tells an OnItemClickListener of taps on
 * a row.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * The caller's list itself, not a copy, so outside changes show only after a notify call.
     */
    protected List<T> mList;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewAdapter(List<T> list) {
        mList = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The holder is passed as its own argument through the raw type, hence the warning; a
        // subclass must declare itself as VH, as TitleHolder does.
        holder.onBindViewHolder(holder, this, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not bind time, because addItem and removeItem shift rows
                // without rebinding them; NO_POSITION means the row is being removed or not yet
                // laid out, and the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, but getItem and the change methods need a real list.
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public List<T> getAdapterData() {
        return mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void refresh(List<T> list) {
        // Replaces the reference and redraws every row, without item animations.
        mList = list;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mList.add(item);
        // The new item goes at the end, so its position is the new size minus one.
        notifyItemInserted(mList.size() - 1);
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void removeLast() {
        // An empty list is left as it is.
        if (!mList.isEmpty()) {
            removeItem(mList.size() - 1);
        }
    }
}
