/*
 * Looks up each view field of CommonEditAddressView by its resource id and assigns it, then sets
 * them back to null on unbind.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class CommonEditAddressView_ViewBinding implements Unbinder {
  private CommonEditAddressView target;

  @UiThread
  public CommonEditAddressView_ViewBinding(CommonEditAddressView target) {
    // With no separate source view, the target itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommonEditAddressView_ViewBinding(CommonEditAddressView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error raised when it is missing or of another type.
    target.ll_edit_layout = Utils.findRequiredViewAsType(source, R.id.ll_edit_layout, "field 'll_edit_layout'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearableEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearableEditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", ClearableEditText.class);
    target.tv_del_address = Utils.findRequiredViewAsType(source, R.id.tv_del_address, "field 'tv_del_address'", TextView.class);
    target.btn_save_info = Utils.findRequiredViewAsType(source, R.id.btn_save_info, "field 'btn_save_info'", TextView.class);
    target.ll_show_layout = Utils.findRequiredViewAsType(source, R.id.ll_show_layout, "field 'll_show_layout'", LinearLayout.class);
    target.tv_first_line = Utils.findRequiredViewAsType(source, R.id.tv_first_line, "field 'tv_first_line'", TextView.class);
    target.tv_second_line = Utils.findRequiredViewAsType(source, R.id.tv_second_line, "field 'tv_second_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEditAddressView target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the view's references to its child views, so they can be released
    // after unbinding.
    target.ll_edit_layout = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_area = null;
    target.et_address = null;
    target.tv_del_address = null;
    target.btn_save_info = null;
    target.ll_show_layout = null;
    target.tv_first_line = null;
    target.tv_second_line = null;
  }
}
