/*
 * Supplies list rows that bind no data: convert is empty, so each row shows its layout as
 * inflated, whatever items are set.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;

import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class DaiJinQuanItemAdapter extends BaseListViewAdapter {

    public DaiJinQuanItemAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public DaiJinQuanItemAdapter(Context mContext, List mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }


    /**
     * Left empty, so the item type is never checked.
     */
    @Override
    public void convert(BaseListViewHolder helper, Object data, final int position) {

    }

}
