/*
 * Holds a row whose view needs no data: the constructor only passes the view up and binding does
 * nothing, so the row looks the same at every position.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.adapter;

import android.view.View;

import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewHolder;

public class LineHolder extends RecyclerViewHolder<LineHolder> {

    public LineHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(LineHolder lineHolder, RecyclerViewAdapter adapter, int position) {
    }
}
