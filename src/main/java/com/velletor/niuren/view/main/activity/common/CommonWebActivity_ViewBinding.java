/*
 * Binds three required views of CommonWebActivity and clears them again. The constructor looks up
 * the web view, the tool-bar root and the image view in the given root view, which defaults to the
 * window's decor view, and stores them on the activity. unbind() nulls those fields and can run
 * only once.
 */
package com.velletor.niuren.view.main.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
      target.rl_tool_root=  Utils.findRequiredViewAsType(source, R.id.rl_tool_root, "field 'rl_tool_root'", RelativeLayout.class);

      target. iv_shoucang=   Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind, or an unbind after a previous one, has no target left and throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mWebView = null;
      target.rl_tool_root = null;
      target.iv_shoucang = null;


  }
}
