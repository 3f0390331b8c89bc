/*
 * Binds BossAllShangPinFragment's tab pager view by id and clears it on unbind.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class BossAllShangPinFragment_ViewBinding implements Unbinder {
  private BossAllShangPinFragment target;

  @UiThread
  public BossAllShangPinFragment_ViewBinding(BossAllShangPinFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a CommonTabPagerView.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossAllShangPinFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
