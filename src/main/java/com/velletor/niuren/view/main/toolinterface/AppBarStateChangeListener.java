/*
 * Turns AppBarLayout offset callbacks into three states: each offset goes first to onOffsetChang,
 * then counts as EXPANDED at 0, COLLAPSED once its absolute value reaches the total scroll range,
 * or IDLE in between. onStateChanged fires only when that state differs from the remembered one,
 * so continuous scrolling gives one call per transition.
 */
package com.velletor.niuren.view.main.toolinterface;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum HomeAppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first in-between offset reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private HomeAppBarState mCurrentState = HomeAppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // 先于状态监听
        onOffsetChang(appBarLayout,i);
        if (i == 0) {
            if (mCurrentState != HomeAppBarState.EXPANDED) {
                onStateChanged(appBarLayout, HomeAppBarState.EXPANDED);
            }
            mCurrentState = HomeAppBarState.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != HomeAppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, HomeAppBarState.COLLAPSED);
            }
            mCurrentState = HomeAppBarState.COLLAPSED;
        } else {
            if (mCurrentState != HomeAppBarState.IDLE) {
                onStateChanged(appBarLayout, HomeAppBarState.IDLE);
            }
            mCurrentState = HomeAppBarState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, HomeAppBarState state);

    public abstract void onOffsetChang(AppBarLayout appBarLayout, int i);
}
