/*
 * Binds the course-list activity's two view fields to views found by id, and clears them again in
 * unbind; unbind may run only once per binding object.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class KeChengListActivity_ViewBinding implements Unbinder {
  private KeChengListActivity target;

  @UiThread
  public KeChengListActivity_ViewBinding(KeChengListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeChengListActivity_ViewBinding(KeChengListActivity target, View source) {
    this.target = target;

    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListViewInScroll.class);
    target.rlv_kecheng_list = Utils.findRequiredViewAsType(source, R.id.rlv_kecheng_list, "field 'rlv_kecheng_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeChengListActivity target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.rlv_kecheng_list = null;
  }
}
