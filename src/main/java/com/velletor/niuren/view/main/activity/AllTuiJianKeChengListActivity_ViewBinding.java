/*
 * Binds the tab pager view of AllTuiJianKeChengListActivity to its field and clears it on unbind.
 * Without an explicit root, the lookup uses the window's decor view.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class AllTuiJianKeChengListActivity_ViewBinding implements Unbinder {
  private AllTuiJianKeChengListActivity target;

  @UiThread
  public AllTuiJianKeChengListActivity_ViewBinding(AllTuiJianKeChengListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTuiJianKeChengListActivity_ViewBinding(AllTuiJianKeChengListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, so the layout
    // chosen by attachLayoutRes must provide this id.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTuiJianKeChengListActivity target = this.target;
    // After one unbind, target is null and any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
