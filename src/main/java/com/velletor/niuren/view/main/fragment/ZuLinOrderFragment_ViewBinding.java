/*
 * Looks up the host fragment's tab pager view and assigns it to its field, then clears that field
 * on unbind.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ChildOrderTabPagerView;

public class ZuLinOrderFragment_ViewBinding implements Unbinder {
  private ZuLinOrderFragment target;

  @UiThread
  public ZuLinOrderFragment_ViewBinding(ZuLinOrderFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the view is missing or has another type.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", ChildOrderTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinOrderFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
