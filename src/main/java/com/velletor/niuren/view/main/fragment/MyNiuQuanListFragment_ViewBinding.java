/*
 * Binds MyNiuQuanListFragment's grid and refresh layout from the inflated root view, and clears
 * them again on unbind.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;

public class MyNiuQuanListFragment_ViewBinding implements Unbinder {
  private MyNiuQuanListFragment target;

  @UiThread
  public MyNiuQuanListFragment_ViewBinding(MyNiuQuanListFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails here at bind time.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNiuQuanListFragment target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvs_container = null;
    target.mRefreshLayout = null;
  }
}
