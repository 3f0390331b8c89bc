/*
 * Shows category dictionary values with a single highlighted entry. setSelectPosition records the
 * chosen index and redraws the rows, and convert gives only the row at that index the highlighted
 * background.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class CategoryPopAdapter extends BaseListViewAdapter {

    public CategoryPopAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Compared against the row position in convert, so -1 or any index past the end highlights
     * nothing.
     */
    private int selectPosition = -1;//-1: nothing selected

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        DictEntity dictEntity = (DictEntity) item;
        TextView textView = helper.getView(R.id.tv_text);
        // A null entry leaves the text untouched, but its background is still set below.
        if (checkObject(dictEntity)) {
            setText(textView, dictEntity.getDictValue());
        }
        if (position == selectPosition) {
            textView.setBackgroundResource(R.drawable.shape_bg_shixin_b9d3ee_round5);
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_shixin_white_round5);
        }
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // A full redraw is needed so the previously highlighted row also returns to white.
        notifyDataSetChanged();
    }
}
