/*
 * Binds the activity's address editor view from a root view, using the decor view when only the
 * activity is given. The lookup throws if the id is missing or the view has a different type.
 * unbind clears the field once, and a repeated call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonEditAddressView;

public class AddOrEditShouHuoAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditShouHuoAddressActivity target;

  @UiThread
  public AddOrEditShouHuoAddressActivity_ViewBinding(AddOrEditShouHuoAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditShouHuoAddressActivity_ViewBinding(AddOrEditShouHuoAddressActivity target,
      View source) {
    this.target = target;

    target.edit_address_view = Utils.findRequiredViewAsType(source, R.id.edit_address_view, "field 'edit_address_view'", CommonEditAddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditShouHuoAddressActivity target = this.target;
    // The first unbind sets the target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_address_view = null;
  }
}
