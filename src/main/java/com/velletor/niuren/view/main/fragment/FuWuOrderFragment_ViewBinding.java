/*
 * Binds mCommonTabPagerView of FuWuOrderFragment to the ChildOrderTabPagerView with id
 * ctpv_content_container inside the source view. unbind later sets that field back to null.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ChildOrderTabPagerView;

public class FuWuOrderFragment_ViewBinding implements Unbinder {
  private FuWuOrderFragment target;

  @UiThread
  public FuWuOrderFragment_ViewBinding(FuWuOrderFragment target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", ChildOrderTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuWuOrderFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
