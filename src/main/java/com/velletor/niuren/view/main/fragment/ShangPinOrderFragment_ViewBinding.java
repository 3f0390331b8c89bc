/*
 * Binds the fragment's tab pager field to the view with id ctpv_content_container, and clears the
 * field again on unbind. findRequiredViewAsType fails if that view is missing or is of another
 * type.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ChildOrderTabPagerView;

public class ShangPinOrderFragment_ViewBinding implements Unbinder {
  private ShangPinOrderFragment target;

  @UiThread
  public ShangPinOrderFragment_ViewBinding(ShangPinOrderFragment target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", ChildOrderTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinOrderFragment target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
