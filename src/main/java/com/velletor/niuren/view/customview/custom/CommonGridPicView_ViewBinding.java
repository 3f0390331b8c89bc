/*
 * Binds the sixteen annotated view fields of CommonGridPicView to their views and clears them
 * again, following ButterKnife's generated-binding pattern. The constructor looks up each id in
 * the source view and casts the result, and unbind nulls the same fields. A binding can be cleared
 * once; a second unbind throws.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class CommonGridPicView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks a cleared binding.
   */
  private CommonGridPicView target;

  @UiThread
  public CommonGridPicView_ViewBinding(CommonGridPicView target) {
    // The custom view is its own layout root, so it also serves as the lookup source.
    this(target, target);
  }

  @UiThread
  public CommonGridPicView_ViewBinding(CommonGridPicView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.gvs_container = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'gvs_container'", GridViewWithScroll.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_to_play = Utils.findRequiredViewAsType(source, R.id.iv_to_play, "field 'iv_to_play'", ImageView.class);
    target.iv_image_tuijian = Utils.findRequiredViewAsType(source, R.id.iv_image_tuijian, "field 'iv_image_tuijian'", ImageView.class);
    target.tv_tuijian_title = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_title, "field 'tv_tuijian_title'", TextView.class);
    target.tv_tuijian_shoucang_count = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_shoucang_count, "field 'tv_tuijian_shoucang_count'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_image_changwen = Utils.findRequiredViewAsType(source, R.id.iv_image_changwen, "field 'iv_image_changwen'", ImageView.class);
    target.ll_title_root = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'll_title_root'", LinearLayout.class);
    target.ll_tuijian_root = Utils.findRequiredViewAsType(source, R.id.ll_tuijian_root, "field 'll_tuijian_root'", LinearLayout.class);
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    // The field tv_create_time is bound to the id tv_create_time_in, so renaming either side must
    // keep this pairing.
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time_in, "field 'tv_create_time'", TextView.class);
    target.ll_content_root = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'll_content_root'", LinearLayout.class);
    target.gvs_tuijian_container = Utils.findRequiredViewAsType(source, R.id.gvs_tuijian_container, "field 'gvs_tuijian_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGridPicView target = this.target;
    // Guards against a double unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references, so the custom view no longer holds them after
    // unbind.
    target.gvs_container = null;
    target.rl_image = null;
    target.iv_image = null;
    target.iv_to_play = null;
    target.iv_image_tuijian = null;
    target.tv_tuijian_title = null;
    target.tv_tuijian_shoucang_count = null;
    target.tv_content = null;
    target.iv_image_changwen = null;
    target.ll_title_root = null;
    target.ll_tuijian_root = null;
    target.mNiceVideoPlayer = null;
    target.rl_video = null;
    target.tv_create_time = null;
    target.ll_content_root = null;
    target.gvs_tuijian_container = null;
  }
}
