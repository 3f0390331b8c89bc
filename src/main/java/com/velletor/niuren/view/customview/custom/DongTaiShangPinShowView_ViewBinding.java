/*
 * Connects DongTaiShangPinShowView's RecyclerView and spacer fields to views by id, and clears
 * them in unbind, which throws IllegalStateException if called twice.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class DongTaiShangPinShowView_ViewBinding implements Unbinder {
  private DongTaiShangPinShowView target;

  @UiThread
  public DongTaiShangPinShowView_ViewBinding(DongTaiShangPinShowView target) {
    this(target, target);
  }

  @UiThread
  public DongTaiShangPinShowView_ViewBinding(DongTaiShangPinShowView target, View source) {
    this.target = target;

    target.rv_quan_container = Utils.findRequiredViewAsType(source, R.id.rv_quan_container, "field 'rv_quan_container'", RecyclerView.class);
    // The spacer is fetched as a plain View, so only its presence under source is required, not a
    // particular class.
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DongTaiShangPinShowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_quan_container = null;
    target.view_space = null;
  }
}
