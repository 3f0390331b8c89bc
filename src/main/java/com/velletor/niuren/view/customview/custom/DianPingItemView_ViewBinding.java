/*
 * Connects DianPingItemView's twelve annotated view fields to the views with matching ids, and
 * later releases them. Both constructors resolve the ids under a source view; the one-argument
 * form uses the target itself as that source. unbind clears the stored target first and then each
 * field, so a second call throws IllegalStateException.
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
import com.velletor.niuren.view.customview.toolview.RatingBar;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

public class DianPingItemView_ViewBinding implements Unbinder {
  private DianPingItemView target;

  @UiThread
  public DianPingItemView_ViewBinding(DianPingItemView target) {
    this(target, target);
  }

  @UiThread
  public DianPingItemView_ViewBinding(DianPingItemView target, View source) {
    this.target = target;

    // Each lookup requires the id to be present under source and the view to be of the stated
    // class. The quoted field description is the text ButterKnife puts in its error when either
    // requirement fails.
    target.iv_dianping_user_head = Utils.findRequiredViewAsType(source, R.id.iv_dianping_user_head, "field 'iv_dianping_user_head'", ImageView.class);
    target.tv_dianping_userNickname = Utils.findRequiredViewAsType(source, R.id.tv_dianping_userNickname, "field 'tv_dianping_userNickname'", TextView.class);
    target.ll_user_root = Utils.findRequiredViewAsType(source, R.id.ll_user_root, "field 'll_user_root'", LinearLayout.class);
    target.rb_dianping_rating = Utils.findRequiredViewAsType(source, R.id.rb_dianping_rating, "field 'rb_dianping_rating'", RatingBar.class);
    target.tv_shuxing = Utils.findRequiredViewAsType(source, R.id.tv_shuxing, "field 'tv_shuxing'", TextView.class);
    target.tv_dianping_fenlei = Utils.findRequiredViewAsType(source, R.id.tv_dianping_fenlei, "field 'tv_dianping_fenlei'", TextView.class);
    target.tv_dianping_content = Utils.findRequiredViewAsType(source, R.id.tv_dianping_content, "field 'tv_dianping_content'", TextView.class);
    target.ll_huifu_root = Utils.findRequiredViewAsType(source, R.id.ll_huifu_root, "field 'll_huifu_root'", LinearLayout.class);
    // CommonGridPicView needs no import because it lives in this same package.
    target.cgpv_pic_view = Utils.findRequiredViewAsType(source, R.id.cgpv_pic_view, "field 'cgpv_pic_view'", CommonGridPicView.class);
    target.tv_dianping_huifu = Utils.findRequiredViewAsType(source, R.id.tv_dianping_huifu, "field 'tv_dianping_huifu'", TextView.class);
    target.btn_dianping_huifu = Utils.findRequiredViewAsType(source, R.id.btn_dianping_huifu, "field 'btn_dianping_huifu'", TextView.class);
    target.tfl_tag_container = Utils.findRequiredViewAsType(source, R.id.tfl_tag_container, "field 'tfl_tag_container'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DianPingItemView target = this.target;
    // A null target means unbind already ran. Setting this.target to null before touching the
    // fields is what makes every repeat call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the bound views, so the fields cannot be
    // used until bound again.
    target.iv_dianping_user_head = null;
    target.tv_dianping_userNickname = null;
    target.ll_user_root = null;
    target.rb_dianping_rating = null;
    target.tv_shuxing = null;
    target.tv_dianping_fenlei = null;
    target.tv_dianping_content = null;
    target.ll_huifu_root = null;
    target.cgpv_pic_view = null;
    target.tv_dianping_huifu = null;
    target.btn_dianping_huifu = null;
    target.tfl_tag_container = null;
  }
}
