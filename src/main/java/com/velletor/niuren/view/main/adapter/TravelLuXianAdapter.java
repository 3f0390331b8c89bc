/*
 * Lists routes as tappable titles and lets the user pick one. The pick is kept as a list position
 * plus the route's id and name, which callers read through getRouteID and getRouteName. A tap in
 * convert stores the choice and redraws the list, and setData clears the choice before new data
 * arrives.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.network.response.RouteListResponseVo;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

import java.util.List;

/**
 * Desc:路线适配器
 */
public class TravelLuXianAdapter extends BaseListViewAdapter {

    /**
     * Id of the chosen route; setData resets it to 0 whenever a new list arrives.
     */
    private int mRouteID;
    private String mRouteName;
    /**
     * Position of the highlighted row, or -1 for none; no row has position -1, so no row draws as
     * selected.
     */
    private int mSelectPosition = -1;

    public TravelLuXianAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
    }

    public int getRouteID()
    {
        return mRouteID;
    }

    public String getRouteName()
    {
        return mRouteName;
    }

    /**
     * Changes only the name, leaving mRouteID and the highlighted position as they are.
     */
    public void setRouteName(String name)
    {
        mRouteName = name;
    }

    @Override
    public void setData(List mDatas)
    {
        mSelectPosition = -1;
        mRouteID = 0;
        super.setData(mDatas);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, final int position)
    {
        final RouteListResponseVo.DataBean bean = (RouteListResponseVo.DataBean) item;
        if (checkObject(bean))
        {
            TextView tv = ((TextView) helper.getView(R.id.tv_title));
            setText(tv, bean.getRouteName());

            // Selection is tracked by list position, not route id, so setData clears it.
            if(position == mSelectPosition)
            {
                tv.setBackgroundResource(R.drawable.shape_bg_shixin_light_blue_round_20);
            }else
            {
                tv.setBackgroundResource(R.drawable.shape_bg_shixin_light_gray_round20);
            }

            setOnClickListener(tv, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping the already-selected row does nothing, so a second tap cannot
                    // unselect it.
                    if(position != mSelectPosition)
                    {
                        mSelectPosition = position;
                        mRouteID = bean.getId();
                        mRouteName = bean.getRouteName();
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }
}
