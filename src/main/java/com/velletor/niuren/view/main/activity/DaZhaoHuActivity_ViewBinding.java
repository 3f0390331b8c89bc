/*
 * Binds DaZhaoHuActivity's single tab pager view from a root view and clears it on unbind. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class DaZhaoHuActivity_ViewBinding implements Unbinder {
  private DaZhaoHuActivity target;

  @UiThread
  public DaZhaoHuActivity_ViewBinding(DaZhaoHuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaZhaoHuActivity_ViewBinding(DaZhaoHuActivity target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaZhaoHuActivity target = this.target;
    // Null target marks bindings already cleared; repeating unbind throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
