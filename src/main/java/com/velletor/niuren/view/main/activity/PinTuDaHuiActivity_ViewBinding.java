/*
 * Binds the activity's web view field from the layout id pw_webview and clears it again in unbind;
 * the one-argument constructor searches the window's decor view. unbind may run only once, since
 * it clears its target.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class PinTuDaHuiActivity_ViewBinding implements Unbinder {
  private PinTuDaHuiActivity target;

  @UiThread
  public PinTuDaHuiActivity_ViewBinding(PinTuDaHuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinTuDaHuiActivity_ViewBinding(PinTuDaHuiActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinTuDaHuiActivity target = this.target;
    // The target is nulled below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
