/*
 * Butter Knife binding for SelectPhotoView. It fills gvs_container from the given source view and
 * clears it again on unbind.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;

public class SelectPhotoView_ViewBinding implements Unbinder {
  private SelectPhotoView target;

  @UiThread
  public SelectPhotoView_ViewBinding(SelectPhotoView target) {
    // Uses the view itself as the root to search for the grid.
    this(target, target);
  }

  @UiThread
  public SelectPhotoView_ViewBinding(SelectPhotoView target, View source) {
    this.target = target;

    // Throws if the layout has no gvs_container view of type GridViewWithScroll.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridViewWithScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvs_container = null;
  }
}
