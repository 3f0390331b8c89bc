/*
 * Backs a ViewPager with one newly inflated view per position and never reuses views, since
 * destroyItem only detaches them. The page view is also the key object handed back to the pager,
 * and isViewFromObject compares keys by identity. A null data list acts as an empty one.
 */
package com.velletor.niuren.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velletor.niuren.view.main.adapter.Holder;

import java.util.ArrayList;

/**
 * Pager adapter of one page per item: each page inflates getResourceId, gets its Holder from
 * getViewHolder and is filled by setViewData.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected ArrayList<T> mData;

    public BaseViewPagerAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int getResourceId();

    protected abstract void setViewData(View convertView, Holder holder, int position);

    protected abstract Holder getViewHolder(View convertView);

    public T getItem(int position) {
        // An out-of-range position or a null list gives null instead of throwing, e.g. position 3
        // of a 3-item list.
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so the container's layout params apply, while the view is added
        // once, explicitly, after it has been bound.
        View convertView = LayoutInflater.from(mContext).inflate(getResourceId(), container, false);
        setViewData(convertView, getViewHolder(convertView), position);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
