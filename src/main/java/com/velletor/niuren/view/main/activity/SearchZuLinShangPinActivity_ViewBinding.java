/*
 * Connects SearchZuLinShangPinActivity's refresh layout, empty view, grid, sort bar and search bar
 * to their fields by id, and unbind sets them back to null. No click listeners are attached here;
 * the activity sets its own. The one-argument constructor uses the window decor view, so the
 * content view must already be set.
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
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.moudleview.headview.ZuLinShangPinHeadView;

public class SearchZuLinShangPinActivity_ViewBinding implements Unbinder {
  private SearchZuLinShangPinActivity target;

  @UiThread
  public SearchZuLinShangPinActivity_ViewBinding(SearchZuLinShangPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchZuLinShangPinActivity_ViewBinding(SearchZuLinShangPinActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    target.paixu_bar = Utils.findRequiredViewAsType(source, R.id.paixu_bar, "field 'paixu_bar'", ZuLinShangPinHeadView.class);
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZuLinShangPinActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
    target.paixu_bar = null;
    target.et_search_bar = null;
  }
}
