/*
 * Binds the activity's list view from a root view and clears it on unbind; the one-argument
 * constructor uses the window's decor view as that root.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CanYuChengYuanActivity_ViewBinding implements Unbinder {
  private CanYuChengYuanActivity target;

  @UiThread
  public CanYuChengYuanActivity_ViewBinding(CanYuChengYuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanYuChengYuanActivity_ViewBinding(CanYuChengYuanActivity target, View source) {
    this.target = target;

    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanYuChengYuanActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
  }
}
