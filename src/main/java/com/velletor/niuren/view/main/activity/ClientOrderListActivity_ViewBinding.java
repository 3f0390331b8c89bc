/*
 * Finds the tab pager view by id, under the activity's decor view or a supplied root, and stores
 * it in mCommonTabPagerView. unbind nulls that field and the stored target, and throws if called a
 * second time.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class ClientOrderListActivity_ViewBinding implements Unbinder {
  private ClientOrderListActivity target;

  @UiThread
  public ClientOrderListActivity_ViewBinding(ClientOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientOrderListActivity_ViewBinding(ClientOrderListActivity target, View source) {
    this.target = target;

    // Throws at bind time if ctpv_content_container is missing or is not a CommonTabPagerView.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
