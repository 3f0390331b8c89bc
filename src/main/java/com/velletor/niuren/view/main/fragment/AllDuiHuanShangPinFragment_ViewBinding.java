/*
 * ButterKnife binding for AllDuiHuanShangPinFragment: the constructor finds ctpv_content_container
 * in source and assigns it, typed as CommonTabPagerView_V_Small, to mCommonTabPagerView. unbind
 * nulls that field and drops its target, so a second unbind throws IllegalStateException.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView_V_Small;

public class AllDuiHuanShangPinFragment_ViewBinding implements Unbinder {
  private AllDuiHuanShangPinFragment target;

  @UiThread
  public AllDuiHuanShangPinFragment_ViewBinding(AllDuiHuanShangPinFragment target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView_V_Small.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDuiHuanShangPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
