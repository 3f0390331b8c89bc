/*
 * Fills one contact row from a PersonEntity: a type label chosen by the person's adult state, and
 * the person's name, both written through the base adapter's setText.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.PersonEntity;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * desc:联系人适配器
 */
public class TravelContacterAdapter extends BaseListViewAdapter
{
    public TravelContacterAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position)
    {
        PersonEntity entity = (PersonEntity) item;
        int adultState = entity.getAdultState();
        // Only the value 1 picks the ertong_maohao label; every other value, including 0 or any
        // unexpected number, falls through to chengren_maohao.
        if(1 == adultState)
        {
            setText(((TextView) helper.getView(R.id.tv_people_type)),mContext.getString(R.string.ertong_maohao));
        }else
        {
            setText(((TextView) helper.getView(R.id.tv_people_type)),mContext.getString(R.string.chengren_maohao));
        }

        String name = entity.getName();
        // An empty or null name still writes an empty string, so the name view is always
        // overwritten and never keeps text from an earlier bind.
        if(TextUtils.isEmpty(name))
        {
            setText(((TextView) helper.getView(R.id.tv_people_name)), "");
        }else
        {
            setText(((TextView) helper.getView(R.id.tv_people_name)), name);
        }
    }
}
