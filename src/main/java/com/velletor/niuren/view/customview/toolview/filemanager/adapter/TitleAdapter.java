/*
 * Binds a list of FileMsgTitlePath items to one-text rows: the adapter inflates a TitleHolder per
 * row, and the holder fills its text from the adapter's item at that position.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewHolder;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgTitlePath;

import java.util.List;

/**
 * The breadcrumb bar of the file picker: one crumb per directory entered, showing its name.
 */
public class TitleAdapter extends RecyclerViewAdapter<FileMsgTitlePath> {

    private final LayoutInflater mInflater;

    public TitleAdapter(Context context, List<FileMsgTitlePath> list) {
        super(list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(mInflater.inflate(R.layout.item_file_msg_title, parent, false));
    }

    /**
     * Typed on itself, so RecyclerViewAdapter's call passes this same holder as the holder
     * argument.
     */
    static class TitleHolder extends RecyclerViewHolder<TitleHolder> {
        final TextView tvTitle;

        TitleHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated row and kept for every later bind.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_file_msg_title);
        }

        @Override
        public void onBindViewHolder(TitleHolder holder, RecyclerViewAdapter adapter, int position) {
            // getItem returns Object, so the cast relies on the adapter holding only
            // FileMsgTitlePath items, which its generic type ensures.
            holder.tvTitle.setText(((FileMsgTitlePath) adapter.getItem(position)).getNameState());
        }
    }
}
