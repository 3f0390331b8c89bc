/*
 * Stores the grid with id gvs_container, found under source, in
 * HunHeSelectPhotoView.gvs_container, and clears it again on unbind. The one-argument constructor
 * searches the target view itself.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;

public class HunHeSelectPhotoView_ViewBinding implements Unbinder {
  private HunHeSelectPhotoView target;

  @UiThread
  public HunHeSelectPhotoView_ViewBinding(HunHeSelectPhotoView target) {
    this(target, target);
  }

  @UiThread
  public HunHeSelectPhotoView_ViewBinding(HunHeSelectPhotoView target, View source) {
    this.target = target;

    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridViewWithScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HunHeSelectPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind call fails at the check above with
    // IllegalStateException.
    this.target = null;

    target.gvs_container = null;
  }
}
