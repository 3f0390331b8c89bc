/*
 * Binds tv_coin_count and tv_coin_count_v2 of a NiuBiShangChengActivity by id, searching the decor
 * view unless another root is passed, and nulls both on unbind. An absent id or a view of another
 * type fails during construction.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class NiuBiShangChengActivity_ViewBinding implements Unbinder {
    private NiuBiShangChengActivity target;

    @UiThread
    public NiuBiShangChengActivity_ViewBinding(NiuBiShangChengActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NiuBiShangChengActivity_ViewBinding(NiuBiShangChengActivity target, View source) {
        this.target = target;
        target.tv_coin_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tv_coin_count'", TextView.class);
        target.tv_coin_count_v2 = Utils.findRequiredViewAsType(source, R.id.tv_coin_count_v2, "field 'tv_coin_count_v2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NiuBiShangChengActivity target = this.target;
        // target is nulled first, so calling unbind twice throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_coin_count = null;
        target.tv_coin_count_v2 = null;
    }
}
