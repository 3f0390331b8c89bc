/*
 * Assigns the eleven @BindView fields of ZuLinShangPinItemView by looking each id up in a source
 * view tree, and sets them back to null on unbind. The contact buttons tv_goutong and
 * tv_lianxi_maijia are not bound here; the item view finds those itself. After the first unbind
 * the binding counts as cleared, and any later call throws.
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

public class ZuLinShangPinItemView_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null marks the bindings as cleared.
   */
  private ZuLinShangPinItemView target;

  @UiThread
  public ZuLinShangPinItemView_ViewBinding(ZuLinShangPinItemView target) {
    // Searches the item view's own tree, so its layout must already be inflated when this runs.
    this(target, target);
  }

  @UiThread
  public ZuLinShangPinItemView_ViewBinding(ZuLinShangPinItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    // The layout has to keep every one of these ids.
    target.ll_user_title = Utils.findRequiredViewAsType(source, R.id.ll_user_title, "field 'll_user_title'", LinearLayout.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.ll_goutong_maijia = Utils.findRequiredViewAsType(source, R.id.ll_goutong_maijia, "field 'll_goutong_maijia'", LinearLayout.class);
    target.ll_good_layout = Utils.findRequiredViewAsType(source, R.id.ll_good_layout, "field 'll_good_layout'", LinearLayout.class);
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_spec = Utils.findRequiredViewAsType(source, R.id.tv_good_spec, "field 'tv_good_spec'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    // et_mark is looked up as a TextView, which matches the field's declared type in the item
    // view.
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinShangPinItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a second unbind reaches the exception instead of clearing
    // again.
    this.target = null;

    target.ll_user_title = null;
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.ll_goutong_maijia = null;
    target.ll_good_layout = null;
    target.iv_good_img = null;
    target.tv_good_name = null;
    target.tv_good_spec = null;
    target.tv_good_price = null;
    target.ll_remark = null;
    target.et_mark = null;
  }
}
