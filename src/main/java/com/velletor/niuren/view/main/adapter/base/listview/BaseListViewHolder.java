package com.velletor.niuren.view.main.adapter.base.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of BaseListViewAdapter. The row view keeps its holder as tag, so a recycled row
 * reuses the views it has already looked up.
 */
public class BaseListViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView when there is one, otherwise inflates layoutId.
     */
    public static BaseListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof BaseListViewHolder) {
            return (BaseListViewHolder) convertView.getTag();
        }
        return new BaseListViewHolder(context, parent, layoutId);
    }

    /**
     * The view with this id in the row, looked up once; null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
