/*
 * Binds CommonZengSongActivity's annotated views and its click handler. The constructor looks up
 * each required view under the source view, casts it to the field's type and stores it on the
 * target. It also routes clicks on tv_right_text to onViewClick through a debouncing listener.
 * unbind reverses this by nulling the fields and detaching the click listener.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class CommonZengSongActivity_ViewBinding implements Unbinder {
  private CommonZengSongActivity target;

  private View view2131755446;

  @UiThread
  public CommonZengSongActivity_ViewBinding(CommonZengSongActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonZengSongActivity_ViewBinding(final CommonZengSongActivity target, View source) {
    this.target = target;

    View view;
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.tl_root = Utils.findRequiredViewAsType(source, R.id.tl_root, "field 'tl_root'", RelativeLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
    // Kept so unbind can detach the click listener later.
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
    CommonZengSongActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_bar = null;
    target.tl_root = null;
    target.empty_view = null;
    target.mRefreshLayout = null;
    target.mLvConntainer = null;

    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
