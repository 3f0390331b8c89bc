/*
 * Binds the single RecyclerView field of CommonQuanShowView by id and nulls it on unbind,
 * following ButterKnife's generated-binding pattern; unbinding twice throws IllegalStateException.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CommonQuanShowView_ViewBinding implements Unbinder {
  private CommonQuanShowView target;

  @UiThread
  public CommonQuanShowView_ViewBinding(CommonQuanShowView target) {
    // The view is its own layout root, so it doubles as the lookup source.
    this(target, target);
  }

  @UiThread
  public CommonQuanShowView_ViewBinding(CommonQuanShowView target, View source) {
    this.target = target;

    // Throws if rv_quan_container is missing from the view or is not a RecyclerView.
    target.rv_quan_container = Utils.findRequiredViewAsType(source, R.id.rv_quan_container, "field 'rv_quan_container'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuanShowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_quan_container = null;
  }
}
