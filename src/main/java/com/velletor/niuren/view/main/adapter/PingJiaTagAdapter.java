/*
 * Shows DictEntity items as tags that can be toggled, and keeps the chosen ones in mSelectedList,
 * which callers read through getSelectedList. Each tap adds or removes the entity and then redraws
 * the whole list, so every background follows the current selection. setData does not clear the
 * selection, so entries chosen before new data arrives remain selected.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.DictEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PingJiaTagAdapter extends BaseListViewAdapter {
    /**
     * Membership is decided by contains and remove, that is by DictEntity.equals. The list keeps
     * the entities in the order they were tapped.
     */
    private ArrayList<DictEntity> mSelectedList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so a caller's changes show up in the adapter at
     * the next redraw.
     */
    public ArrayList<DictEntity> getSelectedList() {
        return mSelectedList;
    }

    public PingJiaTagAdapter(Context c, int itemLayoutId) {
        super(c, itemLayoutId);
    }

    @Override
    public void setData(List mDatas) {
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {

        if (checkObject(item)) {
            final DictEntity dictEntity = (DictEntity)item;
            TextView tv_title = (TextView)helper.getView(R.id.tv_title);
            setText(tv_title, dictEntity.getDictValue());

            // Only the background marks the state, since the text colour is white in both
            // branches.
            if (mSelectedList.contains(dictEntity)){
                tv_title.setBackgroundResource(R.drawable.shape_bg_shixin_52bceb_round_20);
                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                tv_title.setBackgroundResource(R.drawable.shape_bg_shixin_light_blue_round_20);
                tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            setOnClickListener(tv_title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the same tag removes it. notifyDataSetChanged then rebinds
                    // every visible row, so the new background appears at once.
                    if (mSelectedList.contains(dictEntity)){
                        mSelectedList.remove(dictEntity);
                    }else {
                        mSelectedList.add(dictEntity);
                    }
                    notifyDataSetChanged();

                }
            });

        }

    }
}
