/*
 * Connects AllFuWuActivity's single CommonTabPagerView field to the ctpv_content_container view in
 * its layout, and clears that field on unbind.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class AllFuWuActivity_ViewBinding implements Unbinder{
    private AllFuWuActivity target;

    @UiThread
    public AllFuWuActivity_ViewBinding(AllFuWuActivity target) {
        // Searches for the view from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllFuWuActivity_ViewBinding(AllFuWuActivity target, View source) {
        this.target = target;

        // Throws when the layout has no view with this id or the view is not a CommonTabPagerView.
        target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllFuWuActivity target = this.target;
        // unbind may run only once; after it, target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTabPagerView = null;

    }
}
