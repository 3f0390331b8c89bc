package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.moudleview.headview.LianMengShangPinSearchHeadView;

/**
 * Binds XingJiShangPinActivity's annotated view fields to views in its layout by id, and sends
 * clicks on tv_right_text to onViewClick. unbind clears those fields and removes the click
 * listener, and it may run only once.
 */
public class XingJiShangPinActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private XingJiShangPinActivity target;

  private View view2131755446;

  @UiThread
  public XingJiShangPinActivity_ViewBinding(XingJiShangPinActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XingJiShangPinActivity_ViewBinding(XingJiShangPinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'empty_view'", ListEmptyView.class);
    target.search_head = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'search_head'", LianMengShangPinSearchHeadView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    // The clicked view is kept so that unbind can remove its listener.
    view2131755446 = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled.
    view2131755446.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XingJiShangPinActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.et_search_bar = null;
    target.empty_view = null;
    target.search_head = null;
    target.mRefreshLayout = null;
    target.mLvConntainer = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
