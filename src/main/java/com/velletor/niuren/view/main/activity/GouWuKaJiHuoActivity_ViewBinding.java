/*
 * Binds GouWuKaJiHuoActivity's mWebView field to the ProgressWebView with id pw_webview and clears
 * it on unbind. The lookup throws if that view is missing or of another type, and unbinding twice
 * throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class GouWuKaJiHuoActivity_ViewBinding implements Unbinder {
  private GouWuKaJiHuoActivity target;

  @UiThread
  public GouWuKaJiHuoActivity_ViewBinding(GouWuKaJiHuoActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuKaJiHuoActivity_ViewBinding(GouWuKaJiHuoActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuKaJiHuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
