/*
 * Binds BuySafeActivity's @BindView fields to views under a root view and forwards clicks on
 * ll_buy_baoxian to onViewClick. The constructor fills six activity fields and keeps the clickable
 * view with a debouncing listener attached. unbind clears the fields, removes that listener and
 * throws on a second call.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class BuySafeActivity_ViewBinding implements Unbinder {
  private BuySafeActivity target;

  /**
   * ll_buy_baoxian has no activity field, so this reference is the only way unbind can detach its
   * listener.
   */
  private View ll_buy_baoxian_view;

  @UiThread
  public BuySafeActivity_ViewBinding(BuySafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySafeActivity_ViewBinding(final BuySafeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if pw_webview is missing or is not a ProgressWebView, so setup fails at once rather
    // than leaving mWebView null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
    target.tv_jingnei = Utils.findRequiredViewAsType(source, R.id.tv_jingnei, "field 'tv_jingnei'", TextView.class);
    target.rg_root = Utils.findRequiredViewAsType(source, R.id.rg_root, "field 'rg_root'", RadioGroup.class);
    target.rb_haohua = Utils.findRequiredViewAsType(source, R.id.rb_haohua, "field 'rb_haohua'", RadioButton.class);
    target.rb_quanmian = Utils.findRequiredViewAsType(source, R.id.rb_quanmian, "field 'rb_quanmian'", RadioButton.class);
    target.rb_jingji = Utils.findRequiredViewAsType(source, R.id.rb_jingji, "field 'rb_jingji'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_baoxian, "method 'onViewClick'");
    ll_buy_baoxian_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySafeActivity target = this.target;
    // A null target means unbind already ran, so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tv_jingnei = null;
    target.rg_root = null;
    target.rb_haohua = null;
    target.rb_quanmian = null;
    target.rb_jingji = null;

    ll_buy_baoxian_view.setOnClickListener(null);
    ll_buy_baoxian_view = null;
  }
}
