/*
 * Multi-select list of dictionary entries drawn as rounded toggle chips. Tapping a title adds its
 * entry to selectedList or removes it, then redraws the list. On each redraw, convert styles a row
 * as filled theme colour if its entry is in selectedList and as white otherwise. getSelectedList
 * hands out that same list, so callers read the current selection.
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

public class ShangChangLingYuAdapter extends BaseListViewAdapter {

    /**
     * Membership is tested with contains and remove, which compare through DictEntity.equals. The
     * list only changes through taps or through a caller holding the returned reference.
     */
    private ArrayList<DictEntity> selectedList=new ArrayList<>();

    public ShangChangLingYuAdapter(Context context, int item_layout) {
        super(context, item_layout);
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<DictEntity> getSelectedList() {
        return selectedList;
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position) {
        TextView title = (TextView) helper.getView(R.id.tv_text);

        DictEntity dataBean = (DictEntity) item;

        // Style is chosen before the text on every bind, so a reused row never keeps the look of a
        // previously shown entry.
        if (selectedList.contains(dataBean)){
            title.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_20);
            title.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            title.setBackgroundResource(R.drawable.shape_bg_shixin_white_round_20);
            title.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        if (dataBean != null) {
            setText(title, dataBean.getDictValue());
        } else {
            setText(title, "");
        }


        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( selectedList.contains(dataBean)){
                    selectedList.remove(dataBean);
                }else {
                    selectedList.add(dataBean);
                }

                // Rebinds the visible rows so the tapped chip switches between filled and white
                // style.
                notifyDataSetChanged();

            }
        });
    }
}
