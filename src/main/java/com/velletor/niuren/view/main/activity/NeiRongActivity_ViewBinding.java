/*
 * Binds NeiRongActivity's tab pager field to its view by id and clears that field again on unbind.
 * The one-argument constructor searches the window's decor view for the id.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class NeiRongActivity_ViewBinding implements Unbinder {
  private NeiRongActivity target;

  @UiThread
  public NeiRongActivity_ViewBinding(NeiRongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeiRongActivity_ViewBinding(NeiRongActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a CommonTabPagerView, naming the field in the
    // message.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeiRongActivity target = this.target;
    // Target is nulled the first time, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
