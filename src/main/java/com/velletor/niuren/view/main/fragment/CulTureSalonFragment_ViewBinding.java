/*
 * Binds the salon fragment's two containers and its empty view to views in a layout, by resource
 * id, and clears them again in unbind. A missing id or a view of the wrong type makes the
 * constructor throw.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class CulTureSalonFragment_ViewBinding implements Unbinder {
  private CulTureSalonFragment target;

  @UiThread
  public CulTureSalonFragment_ViewBinding(CulTureSalonFragment target, View source) {
    this.target = target;

    target.ll_culture_salon_container_am = Utils.findRequiredViewAsType(source, R.id.ll_culture_salon_container_am, "field 'll_culture_salon_container_am'", LinearLayout.class);
    target.ll_culture_salon_container_pm = Utils.findRequiredViewAsType(source, R.id.ll_culture_salon_container_pm, "field 'll_culture_salon_container_pm'", LinearLayout.class);
    target.lv_enmpty_view = Utils.findRequiredViewAsType(source, R.id.lv_enmpty_view, "field 'lv_enmpty_view'", ListEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CulTureSalonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared. A second unbind then fails the null check
    // above instead of clearing again.
    this.target = null;

    target.ll_culture_salon_container_am = null;
    target.ll_culture_salon_container_pm = null;
    target.lv_enmpty_view = null;
  }
}
