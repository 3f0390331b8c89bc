/*
 * Connects the order-detail activity's view fields to the views in its layout, and clears them
 * again later. The constructor looks up each id under a root view and stores the typed view on the
 * activity. unbind reverses this exactly once; a second call throws. The one-argument constructor
 * searches from the window's decor view, so the activity's content must already be set.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class ShangPinOrderDetailActivity_ViewBinding implements Unbinder {
    private ShangPinOrderDetailActivity target;

    @UiThread
    public ShangPinOrderDetailActivity_ViewBinding(ShangPinOrderDetailActivity target) {
        // Delegates with the decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangPinOrderDetailActivity_ViewBinding(ShangPinOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view found is not of the
        // given class; the quoted string names the field in that error.
        target.lv_order_good = Utils.findRequiredViewAsType(source, R.id.lv_order_good, "field 'lv_order_good'", ListViewInScroll.class);
        target.lv_order_history = Utils.findRequiredViewAsType(source, R.id.lv_order_history, "field 'lv_order_history'", ListViewInScroll.class);
        target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
        target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
        target.tv_goutong = Utils.findRequiredViewAsType(source, R.id.tv_goutong, "field 'tv_goutong'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_gouwuka = Utils.findRequiredViewAsType(source, R.id.tv_gouwuka, "field 'tv_gouwuka'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShangPinOrderDetailActivity target = this.target;
        // target is cleared just below, so a repeated unbind finds null here and fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once unbinding is
        // done.
        target.lv_order_good = null;
        target.lv_order_history = null;
        target.ll_order_info = null;
        target.iv_user_head = null;
        target.tv_goutong = null;
        target.tv_user_name = null;
        target.tv_gouwuka = null;
    }
}
