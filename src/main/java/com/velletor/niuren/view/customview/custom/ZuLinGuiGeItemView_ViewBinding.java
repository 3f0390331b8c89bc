/*
 * Wires the eight child views of a ZuLinGuiGeItemView layout into the target's fields by resource
 * id, and sets them back to null on unbind. The one-argument constructor searches the target's own
 * view tree. After the first unbind the binding counts as cleared, and any later call throws.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ZuLinGuiGeItemView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. Null afterwards means the bindings are already cleared.
   */
  private ZuLinGuiGeItemView target;

  @UiThread
  public ZuLinGuiGeItemView_ViewBinding(ZuLinGuiGeItemView target) {
    // Uses the target as the root to search, so the target must already contain its inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public ZuLinGuiGeItemView_ViewBinding(ZuLinGuiGeItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type. Every id below must therefore exist in the layout.
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_kucun = Utils.findRequiredViewAsType(source, R.id.et_kucun, "field 'et_kucun'", EditText.class);
    target.et_rizuzu_price = Utils.findRequiredViewAsType(source, R.id.et_rizuzu_price, "field 'et_rizuzu_price'", TextView.class);
    target.et_yuezu_price = Utils.findRequiredViewAsType(source, R.id.et_yuezu_price, "field 'et_yuezu_price'", EditText.class);
    target.et_rizu_qizu = Utils.findRequiredViewAsType(source, R.id.et_rizu_qizu, "field 'et_rizu_qizu'", EditText.class);
    target.et_yuezuzu_qizu = Utils.findRequiredViewAsType(source, R.id.et_yuezuzu_qizu, "field 'et_yuezuzu_qizu'", EditText.class);
    target.et_rizu_zumanjisong = Utils.findRequiredViewAsType(source, R.id.et_rizu_zumanjisong, "field 'et_rizu_zumanjisong'", EditText.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinGuiGeItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are, so a repeated unbind fails the null check above instead of
    // running twice.
    this.target = null;

    target.et_guige = null;
    target.et_kucun = null;
    target.et_rizuzu_price = null;
    target.et_yuezu_price = null;
    target.et_rizu_qizu = null;
    target.et_yuezuzu_qizu = null;
    target.et_rizu_zumanjisong = null;
    target.iv_del = null;
  }
}
