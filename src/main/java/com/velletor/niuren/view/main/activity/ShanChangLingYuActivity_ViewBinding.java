/*
 * Binds ShanChangLingYuActivity's grid field to the view with id gvs_in_room_container, searching
 * the window's decor view when only the activity is given. unbind clears the field and the stored
 * target; calling it twice throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;

public class ShanChangLingYuActivity_ViewBinding implements Unbinder {
  private ShanChangLingYuActivity target;

  @UiThread
  public ShanChangLingYuActivity_ViewBinding(ShanChangLingYuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShanChangLingYuActivity_ViewBinding(ShanChangLingYuActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a GridViewWithScroll.
    target.mGvsInRoomContainer = Utils.findRequiredViewAsType(source, R.id.gvs_in_room_container, "field 'mGvsInRoomContainer'", GridViewWithScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShanChangLingYuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvsInRoomContainer = null;
  }
}
