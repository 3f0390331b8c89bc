/*
 * ButterKnife binder that looks up R.id.pw_webview under the given root view, assigns it to the
 * activity's mWebView, and clears that field again on unbind.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class ZuLinDetailActivity_ViewBinding implements Unbinder {
  private ZuLinDetailActivity target;

  @UiThread
  public ZuLinDetailActivity_ViewBinding(ZuLinDetailActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuLinDetailActivity_ViewBinding(ZuLinDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinDetailActivity target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
