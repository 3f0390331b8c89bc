/*
 * Binds the eight view fields of ZuLinOrderDetailActivity by layout id and clears them again. A
 * constructor looks up each id under a root view and casts it to the field's type, failing if any
 * id is absent. unbind nulls the stored target and then each field, and it throws if called a
 * second time.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class ZuLinOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private ZuLinOrderDetailActivity target;

  @UiThread
  public ZuLinOrderDetailActivity_ViewBinding(ZuLinOrderDetailActivity target) {
    // Searches from the decor view, so the whole window's layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuLinOrderDetailActivity_ViewBinding(ZuLinOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup must succeed in turn. A missing id or a view of the wrong class throws an error
    // that names the field in quotes, and the fields after it are left unset.
    target.lv_order_good = Utils.findRequiredViewAsType(source, R.id.lv_order_good, "field 'lv_order_good'", ZuLinShangPinItemView.class);
    target.lv_order_history = Utils.findRequiredViewAsType(source, R.id.lv_order_history, "field 'lv_order_history'", ListViewInScroll.class);
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_goutong = Utils.findRequiredViewAsType(source, R.id.tv_goutong, "field 'tv_goutong'", TextView.class);
    target.ll_goutong_maijia = Utils.findRequiredViewAsType(source, R.id.ll_goutong_maijia, "field 'll_goutong_maijia'", LinearLayout.class);
    target.tv_notice_msg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tv_notice_msg'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZuLinOrderDetailActivity target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves every bound field null, so the activity must not touch these views after unbinding.
    target.lv_order_good = null;
    target.lv_order_history = null;
    target.ll_order_info = null;
    target.iv_user_head = null;
    target.tv_goutong = null;
    target.ll_goutong_maijia = null;
    target.tv_notice_msg = null;
    target.tv_user_name = null;
  }
}
