/*
 * Binds the fields of a ShiJianZhouDetailActivity to the views in its layout and later releases
 * them. Construction looks up each of the sixteen views by resource id under one root view, checks
 * its class and assigns it to the matching field. unbind first drops the reference to the activity
 * and then sets every one of those fields back to null. The fields are usable only between
 * construction and unbind, and unbind may run just once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShiJianZhouDetailActivity_ViewBinding implements Unbinder {
  private ShiJianZhouDetailActivity target;

  @UiThread
  public ShiJianZhouDetailActivity_ViewBinding(ShiJianZhouDetailActivity target) {
    // The one-argument form searches the activity's whole window, using the decor view as the root
    // for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiJianZhouDetailActivity_ViewBinding(ShiJianZhouDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under the root or the view has another class; the
    // quoted text names the field in that error message.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_text_content = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", TextView.class);
    target.ll_msg_root = Utils.findRequiredViewAsType(source, R.id.ll_msg_root, "field 'll_msg_root'", LinearLayout.class);
    target.ll_text_content = Utils.findRequiredViewAsType(source, R.id.ll_text_content, "field 'll_text_content'", LinearLayout.class);
    target.ll_end_flag = Utils.findRequiredViewAsType(source, R.id.ll_end_flag, "field 'll_end_flag'", LinearLayout.class);
    target.tv_end_flag = Utils.findRequiredViewAsType(source, R.id.tv_end_flag, "field 'tv_end_flag'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_image_root = Utils.findRequiredViewAsType(source, R.id.rl_image_root, "field 'rl_image_root'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_audio_sound = Utils.findRequiredViewAsType(source, R.id.iv_audio_sound, "field 'iv_audio_sound'", ImageView.class);
    target.lv_comment_container = Utils.findRequiredViewAsType(source, R.id.lv_comment_container, "field 'lv_comment_container'", ListView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_second_content = Utils.findRequiredViewAsType(source, R.id.ll_second_content, "field 'll_second_content'", LinearLayout.class);
    target.tv_second_content = Utils.findRequiredViewAsType(source, R.id.tv_second_content, "field 'tv_second_content'", TextView.class);
    target.iv_second_content = Utils.findRequiredViewAsType(source, R.id.iv_second_content, "field 'iv_second_content'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiJianZhouDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity even while clearing them.
    this.target = null;

    // Nulling the fields means the activity no longer points at these views once unbinding is
    // done.
    target.iv_user_head = null;
    target.tv_text_content = null;
    target.ll_msg_root = null;
    target.ll_text_content = null;
    target.ll_end_flag = null;
    target.tv_end_flag = null;
    target.tv_user_name = null;
    target.rl_image_root = null;
    target.iv_image = null;
    target.iv_play = null;
    target.iv_audio_sound = null;
    target.lv_comment_container = null;
    target.ll_comment = null;
    target.ll_second_content = null;
    target.tv_second_content = null;
    target.iv_second_content = null;
  }
}
