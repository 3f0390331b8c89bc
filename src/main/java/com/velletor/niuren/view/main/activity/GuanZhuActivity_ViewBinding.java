/*
 * Binds GuanZhuActivity's title root layout and tab pager fields to views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view. Each ButterKnife lookup throws if the id is missing or the view has a different type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class GuanZhuActivity_ViewBinding implements Unbinder {
  private GuanZhuActivity target;

  @UiThread
  public GuanZhuActivity_ViewBinding(GuanZhuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanZhuActivity_ViewBinding(GuanZhuActivity target, View source) {
    this.target = target;

    target.ll_title_root = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'll_title_root'", LinearLayout.class);
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanZhuActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws. After it
    // returns, both activity fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title_root = null;
    target.mCommonTabPagerView = null;
  }
}
