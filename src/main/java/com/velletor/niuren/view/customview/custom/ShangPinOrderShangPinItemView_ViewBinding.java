/*
 * Binds each field of ShangPinOrderShangPinItemView to its view by id, using the row itself as the
 * source, and clears them on unbind. findRequiredViewAsType throws if an id is missing from the
 * layout or has an unexpected view type, which surfaces a mismatch between the layout and the
 * fields as soon as the row is bound. After unbind the fields are null, so the row's setters must
 * not be called again, and a second unbind throws IllegalStateException.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShangPinOrderShangPinItemView_ViewBinding implements Unbinder {
  private ShangPinOrderShangPinItemView target;

  @UiThread
  public ShangPinOrderShangPinItemView_ViewBinding(ShangPinOrderShangPinItemView target) {
    // The row passes itself as both target and source view.
    this(target, target);
  }

  @UiThread
  public ShangPinOrderShangPinItemView_ViewBinding(ShangPinOrderShangPinItemView target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this view cannot be found or cast.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_spec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tv_good_spec'", TextView.class);
    target.tv_dianping = Utils.findRequiredViewAsType(source, R.id.tv_dianping, "field 'tv_dianping'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_ziying = Utils.findRequiredViewAsType(source, R.id.iv_ziying, "field 'iv_ziying'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinOrderShangPinItemView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding itself no longer keeps the
    // row alive.
    this.target = null;

    target.ll_root = null;
    target.iv_good_img = null;
    target.tv_good_name = null;
    target.tv_good_spec = null;
    target.tv_dianping = null;
    target.tv_good_price = null;
    target.tv_count = null;
    target.iv_ziying = null;
  }
}
