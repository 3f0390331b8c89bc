/*
 * Serves a fixed list of fragments to a ViewPager, with titles from a parallel list.
 * FragmentPagerAdapter calls getItem only for a page whose fragment it has not yet attached.
 */
package com.velletor.niuren.view.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the string at the same index.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached with it.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list yields an empty title: three fragments with two titles give
        // "" for position 2.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
