/*
 * Shows the title of each RichTextCacheDataBean as one list row; it adds no state or click
 * handling of its own to BaseListViewAdapter.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * Desc:服务路线适配器
 */
public class TravelFuWuLuXianAdapter extends BaseListViewAdapter
{

    public TravelFuWuLuXianAdapter(Context context, int layoutResId)
    {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseListViewHolder helper, Object item, int position)
    {

        RichTextCacheDataBean bean = (RichTextCacheDataBean) item;
        // When checkObject rejects the bean, the title view is not written at all, so it keeps
        // whatever text it held before.
        if (checkObject(bean))
            setText(((TextView) helper.getView(R.id.tv_luxian_title)), bean.getTitle());


    }
}
