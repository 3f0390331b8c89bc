/*
 * Looks up twelve views of ShangPinOrderCaoZuoActivity by id under a given root and stores them in
 * the activity's fields; unbind sets every one of those fields back to null. The one-argument
 * constructor searches the activity window, so it must run after the layout has been set. Every
 * lookup is required, so a layout that lacks any of these ids, or holds a view of a different type
 * under one, fails at binding time rather than later when the field is used.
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

public class ShangPinOrderCaoZuoActivity_ViewBinding implements Unbinder {
  private ShangPinOrderCaoZuoActivity target;

  @UiThread
  public ShangPinOrderCaoZuoActivity_ViewBinding(ShangPinOrderCaoZuoActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangPinOrderCaoZuoActivity_ViewBinding(ShangPinOrderCaoZuoActivity target,
      View source) {
    // The target is kept so that unbind can later clear exactly these fields.
    this.target = target;

    target.ll_liyou_layout = Utils.findRequiredViewAsType(source, R.id.ll_liyou_layout, "field 'll_liyou_layout'", LinearLayout.class);
    target.tv_liyou_title = Utils.findRequiredViewAsType(source, R.id.tv_liyou_title, "field 'tv_liyou_title'", TextView.class);
    target.et_liyou_text = Utils.findRequiredViewAsType(source, R.id.et_liyou_text, "field 'et_liyou_text'", EditText.class);
    target.ll_wuliu_layout = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_layout, "field 'll_wuliu_layout'", LinearLayout.class);
    target.et_wuliugongsi = Utils.findRequiredViewAsType(source, R.id.et_wuliugongsi, "field 'et_wuliugongsi'", EditText.class);
    target.et_wuliudanhao = Utils.findRequiredViewAsType(source, R.id.et_wuliudanhao, "field 'et_wuliudanhao'", EditText.class);
    target.ll_img_layout = Utils.findRequiredViewAsType(source, R.id.ll_img_layout, "field 'll_img_layout'", LinearLayout.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.ll_tuihuo_info = Utils.findRequiredViewAsType(source, R.id.ll_tuihuo_info, "field 'll_tuihuo_info'", LinearLayout.class);
    target.et_tuihuo_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_tuihuo_lianxiren, "field 'et_tuihuo_lianxiren'", EditText.class);
    target.et_tuihuo_lianxi = Utils.findRequiredViewAsType(source, R.id.et_tuihuo_lianxi, "field 'et_tuihuo_lianxi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangPinOrderCaoZuoActivity target = this.target;
    // Calling unbind twice throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; any use after unbind sees null.
    target.ll_liyou_layout = null;
    target.tv_liyou_title = null;
    target.et_liyou_text = null;
    target.ll_wuliu_layout = null;
    target.et_wuliugongsi = null;
    target.et_wuliudanhao = null;
    target.ll_img_layout = null;
    target.mSnplMomentAddPhotos = null;
    target.tv_sure = null;
    target.ll_tuihuo_info = null;
    target.et_tuihuo_lianxiren = null;
    target.et_tuihuo_lianxi = null;
  }
}
