/*
 * Binds QunChengYuanActivity's list view, empty view and refresh layout to its annotated fields by
 * resource id, and clears them again in unbind().
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class QunChengYuanActivity_ViewBinding implements Unbinder {
  private QunChengYuanActivity target;

  /**
   * Looks the views up under the window's decor view, so the content view must be set first.
   */
  @UiThread
  public QunChengYuanActivity_ViewBinding(QunChengYuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QunChengYuanActivity_ViewBinding(QunChengYuanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.lev_emptyview = Utils.findRequiredViewAsType(source, R.id.lev_emptyview, "field 'lev_emptyview'", ListEmptyView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind() fail with IllegalStateException.
    QunChengYuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.lev_emptyview = null;
    target.mRefreshLayout = null;
  }
}
