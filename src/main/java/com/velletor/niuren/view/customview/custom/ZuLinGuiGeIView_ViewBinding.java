/*
 * Butter Knife binding for ZuLinGuiGeIView: the constructor looks up the two LinearLayouts by id
 * in the source view and assigns them to the target's fields, and unbind sets them back to null.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ZuLinGuiGeIView_ViewBinding implements Unbinder {
  private ZuLinGuiGeIView target;

  @UiThread
  public ZuLinGuiGeIView_ViewBinding(ZuLinGuiGeIView target) {
    // With one argument, the target view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public ZuLinGuiGeIView_ViewBinding(ZuLinGuiGeIView target, View source) {
    this.target = target;

    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.ll_add_guige = Utils.findRequiredViewAsType(source, R.id.ll_add_guige, "field 'll_add_guige'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinGuiGeIView target = this.target;
    // Unbinding works once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_guige = null;
    target.ll_add_guige = null;
  }
}
