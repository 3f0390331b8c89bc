/*
 * Binds the activity's grid and refresh layout to its fields by view id, and clears both fields on
 * unbind. The one-argument constructor looks the views up in the window's decor view, while the
 * two-argument form searches the given root instead.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;

public class TuiJianNiuQuanListActivity_ViewBinding implements Unbinder {
  private TuiJianNiuQuanListActivity target;

  @UiThread
  public TuiJianNiuQuanListActivity_ViewBinding(TuiJianNiuQuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiJianNiuQuanListActivity_ViewBinding(TuiJianNiuQuanListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the view is missing or has
    // the wrong type.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianNiuQuanListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvs_container = null;
    target.mRefreshLayout = null;
  }
}
