/*
 * Binds the grid view of AllModelActivity to its field and clears it again on unbind. The
 * one-argument constructor looks the view up in the window's decor view, and the two-argument one
 * uses any given root.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;

public class AllModelActivity_ViewBinding implements Unbinder {
  private AllModelActivity target;

  @UiThread
  public AllModelActivity_ViewBinding(AllModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllModelActivity_ViewBinding(AllModelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so a layout without
    // this grid fails at bind time.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_in_room_container, "field 'gvs_container'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllModelActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvs_container = null;
  }
}
