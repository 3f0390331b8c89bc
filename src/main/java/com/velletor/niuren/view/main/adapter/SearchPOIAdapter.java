/*
 * Shows the city and address fields of each PositionEntity in two text views, one row per result.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.PositionEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

public class SearchPOIAdapter extends BaseListViewAdapter {


    public SearchPOIAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        // Unlike most adapters in this package there is no checkObject guard here, so each item
        // must be a non-null PositionEntity.
        PositionEntity positionEntity = (PositionEntity) item;
        setText((TextView) helper.getView(R.id.tv_city), positionEntity.city);
        setText((TextView) helper.getView(R.id.tv_address), positionEntity.address);
    }
}
