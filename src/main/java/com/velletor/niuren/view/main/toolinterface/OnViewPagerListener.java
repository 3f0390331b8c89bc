/*
 * Callbacks for a paging view: init finished, page released, page selected.
 */
package com.velletor.niuren.view.main.toolinterface;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
