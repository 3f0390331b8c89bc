package com.velletor.niuren.view.customview.toolview.filemanager.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a RecyclerViewAdapter that binds itself from the adapter's item at its position.
 */
public abstract class RecyclerViewHolder<VH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(VH holder, RecyclerViewAdapter adapter, int position);
}
