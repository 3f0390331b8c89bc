/*
 * Wires AllWeiXiuFragment's four annotated view fields by id from the inflated layout and nulls
 * them on unbind. It implements Unbinder directly and chains to no parent binding.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class AllWeiXiuFragment_ViewBinding implements Unbinder {
  private AllWeiXiuFragment target;

  @UiThread
  public AllWeiXiuFragment_ViewBinding(AllWeiXiuFragment target, View source) {
    this.target = target;

    // The view with this id must implement the RefreshLayout interface; otherwise the lookup
    // throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWeiXiuFragment target = this.target;
    // target is cleared right after this check, so repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLvConntainer = null;
    target.empty_view = null;
    // Only the bound view fields are cleared. List data and paging state in the fragment stay as
    // they are.
    target.iv_back_to_top = null;
  }
}
