/*
 * Butter Knife binding for ShangPinGuiGeIView. It looks up both LinearLayouts, ll_guige and
 * ll_add_guige, and nulls them on unbind.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShangPinGuiGeIView_ViewBinding implements Unbinder {
  private ShangPinGuiGeIView target;

  @UiThread
  public ShangPinGuiGeIView_ViewBinding(ShangPinGuiGeIView target) {
    this(target, target);
  }

  @UiThread
  public ShangPinGuiGeIView_ViewBinding(ShangPinGuiGeIView target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or isn't a LinearLayout, so the layout must
    // contain both ids.
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.ll_add_guige = Utils.findRequiredViewAsType(source, R.id.ll_add_guige, "field 'll_add_guige'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinGuiGeIView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_guige = null;
    target.ll_add_guige = null;
  }
}
