/*
 * Connects ChengDetailActivity's fields to the views in its layout and sends clicks on three of
 * those views to onViewClick. The constructor looks up each required view by id and casts it to
 * the field's type. It then sets click listeners on the buy, other-areas and user-head views and
 * keeps those views so unbind can detach them. unbind clears every field and listener and may run
 * only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class ChengDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChengDetailActivity target;

  /**
   * Kept only so that unbind can remove the listeners from these views.
   */
  private View buyView;
  private View othersView;
  private View userHeadView;

  @UiThread
  public ChengDetailActivity_ViewBinding(ChengDetailActivity target) {
    // Uses the window's decor view as the root for finding every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChengDetailActivity_ViewBinding(final ChengDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_areaName = Utils.findRequiredViewAsType(source, R.id.tv_areaName, "field 'tv_areaName'", TextView.class);
    target.iv_owener_img = Utils.findRequiredViewAsType(source, R.id.iv_owener_img, "field 'iv_owener_img'", ImageView.class);
    target.tv_owener = Utils.findRequiredViewAsType(source, R.id.tv_owener, "field 'tv_owener'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_tequan = Utils.findRequiredViewAsType(source, R.id.tv_tequan, "field 'tv_tequan'", ProgressWebView.class);
    // tv_buy is both a field and a click target, so one lookup serves both and is then cast.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    buyView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_ori_price = Utils.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tv_ori_price'", TextView.class);
    target.tv_date_line = Utils.findRequiredViewAsType(source, R.id.tv_date_line, "field 'tv_date_line'", TextView.class);
    target.iv_huangguan = Utils.findRequiredViewAsType(source, R.id.iv_huangguan, "field 'iv_huangguan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_others, "method 'onViewClick'");
    othersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onViewClick'");
    userHeadView = view;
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
    ChengDetailActivity target = this.target;
    // A second call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_areaName = null;
    target.iv_owener_img = null;
    target.tv_owener = null;
    target.tv_price = null;
    target.tv_tequan = null;
    target.tv_buy = null;
    target.tv_ori_price = null;
    target.tv_date_line = null;
    target.iv_huangguan = null;

    // Removing the listeners stops the views from still calling into the activity after unbinding.
    buyView.setOnClickListener(null);
    buyView = null;
    othersView.setOnClickListener(null);
    othersView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
  }
}
