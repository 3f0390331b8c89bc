/*
 * Connects the seven @BindView fields of CultureSalonItemView to the views in its layout and
 * releases them. The constructor finds each id under the source view and casts it to the field's
 * type; unbind clears those fields and the stored target.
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

public class CultureSalonItemView_ViewBinding implements Unbinder {
  private CultureSalonItemView target;

  @UiThread
  public CultureSalonItemView_ViewBinding(CultureSalonItemView target) {
    // The item view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public CultureSalonItemView_ViewBinding(CultureSalonItemView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field name in the message, so
    // view_culture_salon_item needs all seven ids.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvActImage = Utils.findRequiredViewAsType(source, R.id.iv_act_image, "field 'mIvActImage'", ImageView.class);
    target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
    target.mTvActName = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'mTvActName'", TextView.class);
    target.mTvActPrice = Utils.findRequiredViewAsType(source, R.id.tv_act_price, "field 'mTvActPrice'", TextView.class);
    target.mTvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'mTvActContent'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureSalonItemView target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mIvActImage = null;
    target.ll_root_layout = null;
    target.mTvActName = null;
    target.mTvActPrice = null;
    target.mTvActContent = null;
    target.mBtnSubmit = null;
  }
}
