/*
 * Binds headline strings to a single text view per row, showing each item as plain text after HTML
 * parsing. Every row opens the same top-news detail web page when tapped, whatever item it shows.
 */
package com.velletor.niuren.view.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewAdapter;
import com.velletor.niuren.view.main.adapter.base.listview.BaseListViewHolder;

/**
 * 顶尖头条
 */

public class DingJianTouTiaoAdapter extends BaseListViewAdapter {


    public DingJianTouTiaoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void convert(BaseListViewHolder holder, Object item, int position) {
        if (!checkObject(item)) {
            return;
        }
        final String contentEntity = (String) item;
        TextView tv_text = (TextView) holder.getView(R.id.tv_text);
        // Html.fromHtml parses tags and entities, and toString drops the resulting styling spans,
        // so only the plain text is shown.
        setText(tv_text, Html.fromHtml(contentEntity).toString());
        setOnClickListener(holder.getView(R.id.tv_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is fixed to the base URL plus one path, with no item or position in it.
                JumpUtil.startCommonWebActivity(mContext, Constants.BASE_URL + "system/getTopNewsDetail");
            }
        });
    }
}
