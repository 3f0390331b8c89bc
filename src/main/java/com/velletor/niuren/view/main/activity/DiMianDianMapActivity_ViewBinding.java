/*
 * Binds the views of DiMianDianMapActivity's layout into the activity's fields and sends taps on
 * the iv_jiaoyou view to its onViewClick method. The constructor finds each required view by id
 * under the source view and casts it to the field's type. unbind nulls those fields, removes the
 * single click listener, and may run once per binding object.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class DiMianDianMapActivity_ViewBinding implements Unbinder {
  private DiMianDianMapActivity target;

  /**
   * The activity has no field for this view, so this binding holds the only reference and uses it
   * in unbind to remove the listener.
   */
  private View ivJiaoyouView;

  @UiThread
  public DiMianDianMapActivity_ViewBinding(DiMianDianMapActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiMianDianMapActivity_ViewBinding(final DiMianDianMapActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_pic_list = Utils.findRequiredViewAsType(source, R.id.rlv_pic_list, "field 'rlv_pic_list'", RecyclerView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.tv_dianming = Utils.findRequiredViewAsType(source, R.id.tv_dianming, "field 'tv_dianming'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.rl_daozhequ = Utils.findRequiredViewAsType(source, R.id.rl_daozhequ, "field 'rl_daozhequ'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_sum_gouwuka = Utils.findRequiredViewAsType(source, R.id.tv_sum_gouwuka, "field 'tv_sum_gouwuka'", TextView.class);
    target.ll_sum_gouwuka = Utils.findRequiredViewAsType(source, R.id.ll_sum_gouwuka, "field 'll_sum_gouwuka'", LinearLayout.class);
    target.tv_miaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tv_miaoshu'", TextView.class);
    // The error text names only the method, because this view is looked up for its click handler
    // and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_jiaoyou, "method 'onViewClick'");
    ivJiaoyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiMianDianMapActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_pic_list = null;
    target.ll_title = null;
    target.rl_show = null;
    target.tv_dianming = null;
    target.tv_contact = null;
    target.rl_daozhequ = null;
    target.tv_address = null;
    target.tv_sum_gouwuka = null;
    target.ll_sum_gouwuka = null;
    target.tv_miaoshu = null;

    // Detaching the listener drops the last link from this view to the activity's handler.
    ivJiaoyouView.setOnClickListener(null);
    ivJiaoyouView = null;
  }
}
