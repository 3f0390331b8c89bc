/*
 * Binds DianPuActivity's refresh layout, empty view and grid into the activity's fields by view
 * id, and nulls them again in unbind. No listeners are set, so unbind only clears the fields, and
 * it may run once per binding object.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;

public class DianPuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the bindings were already cleared.
   */
  private DianPuActivity target;

  @UiThread
  public DianPuActivity_ViewBinding(DianPuActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianPuActivity_ViewBinding(DianPuActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    // The field name differs from the id, so the id gvs_container fills mLvConntainer.
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianPuActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
  }
}
