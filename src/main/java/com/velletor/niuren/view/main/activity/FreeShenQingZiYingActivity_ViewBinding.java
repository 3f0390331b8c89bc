/*
 * Connects the activity's six view fields to views looked up by id under a root view, and clears
 * them again when unbound. The one-argument constructor uses the window's decor view as that root.
 * Each lookup requires the view to exist and to have the given type, and fails otherwise.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;

public class FreeShenQingZiYingActivity_ViewBinding implements Unbinder {
  private FreeShenQingZiYingActivity target;

  @UiThread
  public FreeShenQingZiYingActivity_ViewBinding(FreeShenQingZiYingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeShenQingZiYingActivity_ViewBinding(FreeShenQingZiYingActivity target, View source) {
    this.target = target;

    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeShenQingZiYingActivity target = this.target;
    // Because target is set to null below, a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the activity is no longer held by this binding, even
    // before its fields are cleared.
    this.target = null;

    target.tv_apply = null;
    target.et_content = null;
    target.tv_msg = null;
    target.ll_msg = null;
    target.tv_notice = null;
    target.mSnplMomentAddPhotos = null;
  }
}
