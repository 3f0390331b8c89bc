/*
 * Connects the search activity to its layout. The constructor looks up each bound view by id under
 * a root view, stores it in the activity's fields and routes clicks on the clear-history and
 * right-text views to onViewClick through debouncing listeners. unbind reverses this by clearing
 * every field, detaching both listeners and dropping the activity reference. The activity must not
 * use its view fields after unbind.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;
import com.velletor.niuren.view.main.moudleview.headview.TaoBaoShangPinHeadView;

public class SearchTaoBaoShangPinActivity_ViewBinding implements Unbinder {
  private SearchTaoBaoShangPinActivity target;

  /**
   * Holds the clear-history view so unbind can detach its click listener.
   */
  private View view2131755630;

  /**
   * Holds the right-text view so unbind can detach its click listener.
   */
  private View view2131755446;

  @UiThread
  public SearchTaoBaoShangPinActivity_ViewBinding(SearchTaoBaoShangPinActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTaoBaoShangPinActivity_ViewBinding(final SearchTaoBaoShangPinActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.paixu_bar = Utils.findRequiredViewAsType(source, R.id.paixu_bar, "field 'paixu_bar'", TaoBaoShangPinHeadView.class);
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    target.fl_history_root = Utils.findRequiredViewAsType(source, R.id.fl_history_root, "field 'fl_history_root'", FrameLayout.class);
    target.ll_history_content = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'll_history_content'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'flowLayout'", TagFlowLayout.class);
    target.lev_empty_view = Utils.findRequiredViewAsType(source, R.id.lev_empty_view, "field 'lev_empty_view'", ListEmptyView.class);
    target.tl_root = Utils.findRequiredViewAsType(source, R.id.tl_root, "field 'tl_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClick'");
    view2131755630 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one and
    // forwards the rest to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
    view2131755446 = view;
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
    SearchTaoBaoShangPinActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paixu_bar = null;
    target.et_search_bar = null;
    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
    target.fl_history_root = null;
    target.ll_history_content = null;
    target.flowLayout = null;
    target.lev_empty_view = null;
    target.tl_root = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
