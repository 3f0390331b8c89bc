/*
 * Shows each DictEntity item's dictValue in the row's text view, or an empty string for a null
 * item. It attaches no click handling of its own.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class SelectCountryAdapter extends BaseListViewAdapter {

    public SelectCountryAdapter(Context context, int item_layout) {
        super(context, item_layout);
    }

    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        TextView title = (TextView) helper.getView(R.id.tv_text);

        // Items must be DictEntity instances, or the cast throws ClassCastException.
        DictEntity dataBean = (DictEntity) item;

        if (dataBean != null) {
            setText(title, dataBean.getDictValue());
        } else {
            setText(title, "");
        }

    }
}
