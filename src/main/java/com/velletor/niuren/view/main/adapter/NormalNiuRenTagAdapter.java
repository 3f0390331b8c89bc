/*
 * Shows each item as a plain string in tv_title. It serves as the tag grid adapter for the user
 * list above, fed with the pieces split from a user's territory. setData only forwards to the base
 * class.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class NormalNiuRenTagAdapter extends BaseListViewAdapter {

    public NormalNiuRenTagAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        setText((TextView) helper.getView(R.id.tv_title), (String)item);
    }
}
