/*
 * Finds the four views that the activity marks with @BindView under a root view and stores them in
 * its fields, failing when one is missing or of the wrong type. The one-argument constructor uses
 * the window's decor view as that root. unbind clears those fields and works only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.moudleview.headview.ZuLinShangPinHeadView;

public class ZuLinShangPinListActivity_ViewBinding implements Unbinder {
  private ZuLinShangPinListActivity target;

  @UiThread
  public ZuLinShangPinListActivity_ViewBinding(ZuLinShangPinListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuLinShangPinListActivity_ViewBinding(ZuLinShangPinListActivity target, View source) {
    this.target = target;

    // The message text names the field, so a lookup failure reports which field it was.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    target.paixu_bar = Utils.findRequiredViewAsType(source, R.id.paixu_bar, "field 'paixu_bar'", ZuLinShangPinHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinShangPinListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
    target.paixu_bar = null;
  }
}
