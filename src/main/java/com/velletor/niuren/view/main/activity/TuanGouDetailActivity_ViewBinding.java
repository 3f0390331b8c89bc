/*
 * Connects TuanGouDetailActivity's mWebView field to the pw_webview view in a given root, or the
 * window's decor view when none is passed. A missing view makes the lookup throw. unbind clears
 * the field and can be called only once; a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class TuanGouDetailActivity_ViewBinding implements Unbinder {
    private TuanGouDetailActivity target;

    @UiThread
    public TuanGouDetailActivity_ViewBinding(TuanGouDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuanGouDetailActivity_ViewBinding(TuanGouDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a ProgressWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TuanGouDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
