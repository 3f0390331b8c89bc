/*
 * Connects FuWuDetailActivity's bound fields and its click method to the views of its layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * the web view, the buy text and the bottom bar, and sends clicks on the buy and communicate views
 * to onClickView through debouncing listeners. unbind clears those fields and listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class FuWuDetailActivity_ViewBinding implements Unbinder {
  private FuWuDetailActivity target;

  /**
   * These keep the two clickable views so that unbind can detach their listeners.
   */
  private View view2131755355;

  private View view2131755895;

  @UiThread
  public FuWuDetailActivity_ViewBinding(FuWuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuWuDetailActivity_ViewBinding(final FuWuDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
    // Throws if the layout has no such view, and the message names the field and method that need
    // it.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClickView'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131755355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_buy_bottom_root = Utils.findRequiredViewAsType(source, R.id.ll_buy_bottom_root, "field 'll_buy_bottom_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goutong, "method 'onClickView'");
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FuWuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.tv_buy = null;
    target.ll_buy_bottom_root = null;

    view2131755355.setOnClickListener(null);
    view2131755355 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;
  }
}
