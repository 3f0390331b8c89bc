/*
 * Add and remove callbacks taking the triggering View and a position.
 */
package com.velletor.niuren.view.main.toolinterface;

import android.view.View;

public interface ShopCartInterface {

    void add(View target, int position);

    void remove(View target, int position);
}
