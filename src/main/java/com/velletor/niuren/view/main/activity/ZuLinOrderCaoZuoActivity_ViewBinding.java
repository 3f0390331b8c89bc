/*
 * Binds nineteen views of ZuLinOrderCaoZuoActivity into its fields by layout id and later clears
 * them. A constructor runs one findRequiredViewAsType call per field against a root view, so every
 * listed id must exist in the layout with a compatible type. unbind reverses this: it takes the
 * stored target, clears it, and nulls each field it set. It must be called at most once per
 * binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;

public class ZuLinOrderCaoZuoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is set to null by unbind, so a null value
   * means the bindings are already cleared.
   */
  private ZuLinOrderCaoZuoActivity target;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's window
   * hierarchy can be found.
   */
  @UiThread
  public ZuLinOrderCaoZuoActivity_ViewBinding(ZuLinOrderCaoZuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field, using the quoted description, if the id
   * is missing under source or the view is not of the given class. The first failing line stops
   * the binding, and the fields after it stay unset.
   */
  @UiThread
  public ZuLinOrderCaoZuoActivity_ViewBinding(ZuLinOrderCaoZuoActivity target, View source) {
    this.target = target;

    // The lookups run in the order the fields are listed. A Switch, EditText, LinearLayout or one
    // of the custom views is requested per id, so the layout must declare a matching type.
    target.sw_dangmian_jiaoyi = Utils.findRequiredViewAsType(source, R.id.sw_dangmian_jiaoyi, "field 'sw_dangmian_jiaoyi'", Switch.class);
    target.ll_liyou_layout = Utils.findRequiredViewAsType(source, R.id.ll_liyou_layout, "field 'll_liyou_layout'", LinearLayout.class);
    target.tv_liyou_title = Utils.findRequiredViewAsType(source, R.id.tv_liyou_title, "field 'tv_liyou_title'", TextView.class);
    target.et_liyou_text = Utils.findRequiredViewAsType(source, R.id.et_liyou_text, "field 'et_liyou_text'", EditText.class);
    target.ll_wuliu_layout = Utils.findRequiredViewAsType(source, R.id.ll_wuliu_layout, "field 'll_wuliu_layout'", LinearLayout.class);
    target.et_wuliugongsi = Utils.findRequiredViewAsType(source, R.id.et_wuliugongsi, "field 'et_wuliugongsi'", EditText.class);
    target.et_wuliudanhao = Utils.findRequiredViewAsType(source, R.id.et_wuliudanhao, "field 'et_wuliudanhao'", EditText.class);
    target.ll_img_layout = Utils.findRequiredViewAsType(source, R.id.ll_img_layout, "field 'll_img_layout'", LinearLayout.class);
    // The field name differs from the layout id here: id snpl_moment_add_photos is stored in
    // mSnplMomentAddPhotos.
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.ll_tuihuo_info = Utils.findRequiredViewAsType(source, R.id.ll_tuihuo_info, "field 'll_tuihuo_info'", LinearLayout.class);
    target.et_tuihuo_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_tuihuo_lianxiren, "field 'et_tuihuo_lianxiren'", EditText.class);
    target.et_tuihuo_lianxi = Utils.findRequiredViewAsType(source, R.id.et_tuihuo_lianxi, "field 'et_tuihuo_lianxi'", EditText.class);
    // The field is named rl_video, but the view is requested as a LinearLayout, so the layout
    // element must be a LinearLayout or a subclass.
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", LinearLayout.class);
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SquareImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinOrderCaoZuoActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding itself no longer
    // points at the activity.
    this.target = null;

    // Nulling every field drops the activity's references to the bound views. After this, any code
    // that reads these fields sees null.
    target.sw_dangmian_jiaoyi = null;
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
    target.rl_video = null;
    target.siv_image = null;
    target.iv_close = null;
    target.iv_play = null;
    target.ll_progress = null;
    target.round_flikerbar = null;
  }
}
