/*
 * Drop-down popup that shows a grid of category cells backed by CategoryPopAdapter. initView
 * builds the grid and the adapter from the inflated layout. setData uses both, so it must come
 * after initView; each call replaces the adapter data with ten "ssss" entries and installs the
 * given item click listener.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseDownMenuPopupWindow;
import com.velletor.niuren.view.main.adapter.CategoryPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeQuanCategoryPop extends BaseDownMenuPopupWindow {
    public HomeQuanCategoryPop(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected boolean touchable() {
        return false;
    }

    @Override
    public void initView(View convertView) {
        mGvsInRoomContainer = (GridView) convertView.findViewById(R.id.gvs_in_room_container);
        mCategoryPopAdapter=new CategoryPopAdapter(mContext,R.layout.item_category_pop);
        mGvsInRoomContainer.setAdapter(mCategoryPopAdapter);
    }

    /**
     * A null listener is accepted and clears any listener set on the grid earlier.
     */
    public void setData(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
        List<String> categoryDataList=new ArrayList<>();
        for(int i=0;i<10;i++){
            categoryDataList.add("ssss");
        }
        mCategoryPopAdapter.setData(categoryDataList);
        mGvsInRoomContainer.setOnItemClickListener(onItemClickListener);
    }

    private GridView mGvsInRoomContainer;
    private CategoryPopAdapter mCategoryPopAdapter;
}
