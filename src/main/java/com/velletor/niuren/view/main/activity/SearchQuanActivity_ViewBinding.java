/*
 * Connects SearchQuanActivity to its layout: it finds each bound view by id, stores it in the
 * activity's fields, and routes clicks on the clear-history and right-text views to onViewClick.
 * It must be created after the activity's layout is set, because each lookup requires its view to
 * exist. unbind reverses all of this and may run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

public class SearchQuanActivity_ViewBinding implements Unbinder {
  private SearchQuanActivity target;

  /**
   * Kept so unbind can detach the listener from the clear-history view.
   */
  private View view2131755630;

  private View view2131755446;

  @UiThread
  public SearchQuanActivity_ViewBinding(SearchQuanActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuanActivity_ViewBinding(final SearchQuanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it; a missing view or a wrong type fails here, at
    // bind time, and not later in the activity.
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.rl_toot = Utils.findRequiredViewAsType(source, R.id.rl_toot, "field 'rl_toot'", RelativeLayout.class);
    target.fl_history_root = Utils.findRequiredViewAsType(source, R.id.fl_history_root, "field 'fl_history_root'", FrameLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'flowLayout'", TagFlowLayout.class);
    target.lev_empty_view = Utils.findRequiredViewAsType(source, R.id.lev_empty_view, "field 'lev_empty_view'", ListEmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClick'");
    view2131755630 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClick.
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
    SearchQuanActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.et_search_bar = null;
    target.rl_toot = null;
    target.fl_history_root = null;
    target.flowLayout = null;
    target.lev_empty_view = null;
    target.mRefreshLayout = null;
    target.gvs_container = null;

    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
