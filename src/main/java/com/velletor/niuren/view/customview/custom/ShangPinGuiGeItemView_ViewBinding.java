/*
 * Binds each field of ShangPinGuiGeItemView to its view by id in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType fails at bind time if an id is absent or has
 * another view type, so the layout and the field list must stay in step.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShangPinGuiGeItemView_ViewBinding implements Unbinder {
  private ShangPinGuiGeItemView target;

  @UiThread
  public ShangPinGuiGeItemView_ViewBinding(ShangPinGuiGeItemView target) {
    // Uses the row itself as the view to search, since it holds the inflated layout.
    this(target, target);
  }

  @UiThread
  public ShangPinGuiGeItemView_ViewBinding(ShangPinGuiGeItemView target, View source) {
    this.target = target;

    // The string names the field in the error message when the lookup fails.
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.et_guige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'et_guige'", EditText.class);
    target.et_kucun = Utils.findRequiredViewAsType(source, R.id.et_kucun, "field 'et_kucun'", EditText.class);
    target.tv_price_text = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tv_price_text'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinGuiGeItemView target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_guige = null;
    target.et_guige = null;
    target.et_kucun = null;
    target.tv_price_text = null;
    target.et_price = null;
    target.iv_del = null;
  }
}
