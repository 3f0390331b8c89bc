/*
 * Binds the tab pager view of MyHongBaoListActivity into its mCommonTabPagerView field and clears
 * the field again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it only works once the activity's layout has been set.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class MyHongBaoListActivity_ViewBinding implements Unbinder {
  private MyHongBaoListActivity target;

  @UiThread
  public MyHongBaoListActivity_ViewBinding(MyHongBaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHongBaoListActivity_ViewBinding(MyHongBaoListActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a CommonTabPagerView; the
    // quoted text names the field in that error.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHongBaoListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
