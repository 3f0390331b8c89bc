/*
 * Binds the fragment's sort bar, refresh layout, empty view and goods grid to their views by id.
 * Each goes through findRequiredViewAsType, which fails if the view is missing or is of another
 * type. unbind sets all four fields back to null, so the fragment must not use them after that.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.moudleview.headview.TaoBaoShangPinHeadView;

public class TaoBaoShangPinListFragment_ViewBinding implements Unbinder {
  private TaoBaoShangPinListFragment target;

  @UiThread
  public TaoBaoShangPinListFragment_ViewBinding(TaoBaoShangPinListFragment target, View source) {
    this.target = target;

    // The layout must contain all four ids; a missing one stops binding at that line.
    target.paixu_bar = Utils.findRequiredViewAsType(source, R.id.paixu_bar, "field 'paixu_bar'", TaoBaoShangPinHeadView.class);
    // mRefreshLayout is typed as the RefreshLayout interface, so the view found must implement it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoShangPinListFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paixu_bar = null;
    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
  }
}
