/*
 * Turns each FileMsgBean of the shared list into a row, choosing the layout from the bean's
 * holderType; binding and clicks come from RecyclerViewAdapter and the holder classes.
 */
package com.velletor.niuren.view.customview.toolview.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewAdapter;
import com.velletor.niuren.view.customview.toolview.filemanager.adapter.base.RecyclerViewHolder;
import com.velletor.niuren.view.customview.toolview.filemanager.bean.FileMsgBean;

import java.util.List;

/**
 * The file list: a FileHolder row for each entry of holderType 0, a LineHolder separator for
 * holderType 1.
 */
public class FileAdapter extends RecyclerViewAdapter<FileMsgBean> {

    private final LayoutInflater mInflater;

    public FileAdapter(Context context, List<FileMsgBean> list) {
        super(list);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's holderType is the view type, so RecyclerView recycles separators and file
        // rows in separate pools.
        return mList.get(position).getHolderType();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only 1 gives a separator; 0 and any other value give a file row.
        if (viewType == 1) {
            return new LineHolder(mInflater.inflate(R.layout.item_file_msg_line, parent, false));
        }
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // view itself.
        return new FileHolder(mInflater.inflate(R.layout.item_file_msg, parent, false));
    }
}
