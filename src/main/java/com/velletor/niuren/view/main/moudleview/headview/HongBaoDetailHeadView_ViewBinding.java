/*
 * Binds sixteen child views of a HongBaoDetailHeadView to its fields and clears them again on
 * unbind. The constructor looks up each view in the source view by id and casts it to the field's
 * declared type. unbind nulls those same sixteen fields. The views must already exist in the
 * source when the binding is built, and unbind works only once per binding.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.PileView;

public class HongBaoDetailHeadView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. Afterwards it is null, which is how a second unbind is
   * detected.
   */
  private HongBaoDetailHeadView target;

  @UiThread
  public HongBaoDetailHeadView_ViewBinding(HongBaoDetailHeadView target) {
    // Passes the target as its own source, so every id is searched for inside the target's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public HongBaoDetailHeadView_ViewBinding(HongBaoDetailHeadView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw. The quoted "field '…'" text
    // names the field in that error, so the layout must contain all sixteen ids with matching
    // types.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_red_price = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'tv_red_price'", TextView.class);
    target.tv_redpackDistance = Utils.findRequiredViewAsType(source, R.id.tv_redpackDistance, "field 'tv_redpackDistance'", TextView.class);
    target.stackImageGroup = Utils.findRequiredViewAsType(source, R.id.stack_image_group, "field 'stackImageGroup'", PileView.class);
    target.tv_receiveUserCount = Utils.findRequiredViewAsType(source, R.id.tv_receiveUserCount, "field 'tv_receiveUserCount'", TextView.class);
    target.ll_guanggao = Utils.findRequiredViewAsType(source, R.id.ll_guanggao, "field 'll_guanggao'", LinearLayout.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
    target.tv_mianze = Utils.findRequiredViewAsType(source, R.id.tv_mianze, "field 'tv_mianze'", TextView.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.ll_zan_count = Utils.findRequiredViewAsType(source, R.id.ll_zan_count, "field 'll_zan_count'", LinearLayout.class);
    target.tv_to_finish = Utils.findRequiredViewAsType(source, R.id.tv_to_finish, "field 'tv_to_finish'", TextView.class);
    target.tv_renwu_notice = Utils.findRequiredViewAsType(source, R.id.tv_renwu_notice, "field 'tv_renwu_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoDetailHeadView target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so after this point the
    // binding holds no view.
    this.target = null;

    // Fields are nulled in the same order they were bound, so the view no longer keeps references
    // to its child views after unbinding.
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_red_price = null;
    target.tv_redpackDistance = null;
    target.stackImageGroup = null;
    target.tv_receiveUserCount = null;
    target.ll_guanggao = null;
    target.rlv_list = null;
    target.tv_content = null;
    target.tv_link = null;
    target.tv_mianze = null;
    target.tv_zan_count = null;
    target.iv_zan = null;
    target.ll_zan_count = null;
    target.tv_to_finish = null;
    target.tv_renwu_notice = null;
  }
}
