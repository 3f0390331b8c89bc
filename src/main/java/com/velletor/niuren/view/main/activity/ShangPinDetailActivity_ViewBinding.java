/*
 * Binds the ProgressWebView with id pw_webview into ShangPinDetailActivity.mWebView, and clears
 * that field again on unbind.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class ShangPinDetailActivity_ViewBinding implements Unbinder {
  private ShangPinDetailActivity target;

  @UiThread
  public ShangPinDetailActivity_ViewBinding(ShangPinDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched, so this must run after
    // the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangPinDetailActivity_ViewBinding(ShangPinDetailActivity target, View source) {
    this.target = target;

    // Throws when pw_webview is missing from the layout or is not a ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinDetailActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
