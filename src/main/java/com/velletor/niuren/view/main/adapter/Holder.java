package com.velletor.niuren.view.main.adapter;

/**
 * The views of one BaseViewPagerAdapter page, looked up once when the page is made.
 */
public interface Holder {
}
