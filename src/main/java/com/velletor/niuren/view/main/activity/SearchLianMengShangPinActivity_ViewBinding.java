/*
 * Connects SearchLianMengShangPinActivity to its layout. It finds each bound view by id, stores it
 * in the activity's field, and routes clicks on tv_right_text to onViewClick through a debouncing
 * listener. unbind releases all of this once.
 */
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
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.moudleview.headview.LianMengShangPinSearchHeadView;

public class SearchLianMengShangPinActivity_ViewBinding implements Unbinder {
  private SearchLianMengShangPinActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view2131755446;

  @UiThread
  public SearchLianMengShangPinActivity_ViewBinding(SearchLianMengShangPinActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLianMengShangPinActivity_ViewBinding(final SearchLianMengShangPinActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'empty_view'", ListEmptyView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'mFlowLayout'", TagFlowLayout.class);
    target.search_head = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'search_head'", LianMengShangPinSearchHeadView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
    view2131755446 = view;
    // The debouncing listener drops a repeated click that arrives before the current one is
    // handled, so finish runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLianMengShangPinActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds references to them.
    target.et_search_bar = null;
    target.empty_view = null;
    target.mFlowLayout = null;
    target.search_head = null;
    target.mRefreshLayout = null;
    target.mLvConntainer = null;

    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
