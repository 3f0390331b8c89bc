/*
 * Links the tab pager view in the inflated layout to the fragment's field and clears that field on
 * unbind. unbind can run only once per binding.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class BossHomeOrderFragment_ViewBinding implements Unbinder {
  private BossHomeOrderFragment target;

  @UiThread
  public BossHomeOrderFragment_ViewBinding(BossHomeOrderFragment target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossHomeOrderFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
