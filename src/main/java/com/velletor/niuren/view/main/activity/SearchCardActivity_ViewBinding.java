/*
 * Binds SearchCardActivity's views and clicks in ButterKnife style. The constructor looks up each
 * required view in the layout and stores it in the activity's fields. It also hooks the
 * clear-history and right-text views to onViewClick. unbind undoes this: it nulls those fields and
 * detaches both click listeners, so the binder no longer holds the activity or its views.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

public class SearchCardActivity_ViewBinding implements Unbinder {
  private SearchCardActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755630;

  private View view2131755446;

  @UiThread
  public SearchCardActivity_ViewBinding(SearchCardActivity target) {
    // Binds against the window's decor view, so it needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCardActivity_ViewBinding(final SearchCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type.
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.fl_history_root = Utils.findRequiredViewAsType(source, R.id.fl_history_root, "field 'fl_history_root'", FrameLayout.class);
    target.ll_history_content = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'll_history_content'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'flowLayout'", TagFlowLayout.class);
    target.lev_empty_view = Utils.findRequiredViewAsType(source, R.id.lev_empty_view, "field 'lev_empty_view'", ListEmptyView.class);
    target.tl_root = Utils.findRequiredViewAsType(source, R.id.tl_root, "field 'tl_root'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClick'");
    view2131755630 = view;
    // ButterKnife's DebouncingOnClickListener ignores quick repeat clicks and passes the clicked
    // view on, so onViewClick can switch on its id.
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
    SearchCardActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_bar = null;
    target.fl_history_root = null;
    target.ll_history_content = null;
    target.flowLayout = null;
    target.lev_empty_view = null;
    target.tl_root = null;
    target.mRefreshLayout = null;
    target.mLvConntainer = null;

    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
