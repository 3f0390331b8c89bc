/*
 * Shows dictionary entries as plain text rows, one per item, with no selection state or click
 * handling; setData only forwards to the base class.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

public class XuanZeMoKuaiAdapter extends BaseListViewAdapter {


    public XuanZeMoKuaiAdapter(Context context, int itemLayoutId) {
        super(context,itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        TextView title = (TextView) helper.getView(R.id.tv_text);
        DictEntity dataBean = (DictEntity) item;
        // A null item gets an empty string, so a reused row view does not keep the text of the
        // item it showed before.
        if (dataBean != null) {
            setText(title, dataBean.getDictValue());
        } else {
            setText(title, "");
        }
    }
}
