/*
 * Binds the views of HongBaoMapActivity for ButterKnife. The constructor looks up each required
 * view in the source view, casts it and stores it in the matching field of the activity. It also
 * attaches a debouncing click listener to eight views, and every one of those listeners forwards
 * to target.onViewClick. Those eight views are also kept in this object so that unbind can detach
 * their listeners. unbind is single-use: it drops the target, nulls every field it set and removes
 * the listeners, and a second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.linescrollview.LineScrollView;

/**
 * Owns the link between one activity and its views from construction until unbind; the activity
 * must keep this instance to release its views later.
 */
public class HongBaoMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect that it was
   * already called.
   */
  private HongBaoMapActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener, so unbind can remove that
   * listener even when the activity has no field for the view.
   */
  private View view7f09024a;

  private View view7f09047a;

  private View view7f0904da;

  private View view7f090554;

  private View view7f090529;

  private View view7f0904df;

  private View view7f090498;

  private View view7f090453;

  @UiThread
  public HongBaoMapActivity_ViewBinding(HongBaoMapActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoMapActivity_ViewBinding(final HongBaoMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type; the quoted text is only used in that error message.
    target.iv_huangguan = Utils.findRequiredViewAsType(source, R.id.iv_huangguan, "field 'iv_huangguan'", ImageView.class);
    target.iv_owener_img = Utils.findRequiredViewAsType(source, R.id.iv_owener_img, "field 'iv_owener_img'", ImageView.class);
    target.tv_owener = Utils.findRequiredViewAsType(source, R.id.tv_owener, "field 'tv_owener'", TextView.class);
    target.rl_owener = Utils.findRequiredViewAsType(source, R.id.rl_owener, "field 'rl_owener'", LinearLayout.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_timer_notice = Utils.findRequiredViewAsType(source, R.id.tv_timer_notice, "field 'tv_timer_notice'", TextView.class);
    // The view is looked up untyped first because it serves two roles: it is cast into the
    // iv_yaoqing field and it also receives the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_yaoqing, "field 'iv_yaoqing' and method 'onViewClick'");
    target.iv_yaoqing = Utils.castView(view, R.id.iv_yaoqing, "field 'iv_yaoqing'", ImageView.class);
    view7f09024a = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables, so a fast double tap
    // results in a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onViewClick has to tell the sources apart by the view
        // it receives.
        target.onViewClick(p0);
      }
    });
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    target.linelist_lsv = Utils.findRequiredViewAsType(source, R.id.linelist_lsv, "field 'linelist_lsv'", LineScrollView.class);
    target.tv_click_view = Utils.findRequiredViewAsType(source, R.id.tv_click_view, "field 'tv_click_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fahongbao, "field 'iv_fahongbao' and method 'onViewClick'");
    target.iv_fahongbao = Utils.castView(view, R.id.iv_fahongbao, "field 'iv_fahongbao'", ImageView.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_chengqu = Utils.findRequiredViewAsType(source, R.id.tv_chengqu, "field 'tv_chengqu'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.main_linear_top, "field 'mTopLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.main_linear_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.mTopLine = Utils.findRequiredViewAsType(source, R.id.main_shake_top_line, "field 'mTopLine'", ImageView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.main_shake_bottom_line, "field 'mBottomLine'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.main_shake_top = Utils.findRequiredViewAsType(source, R.id.main_shake_top, "field 'main_shake_top'", ImageView.class);
    target.main_shake_bottom = Utils.findRequiredViewAsType(source, R.id.main_shake_bottom, "field 'main_shake_bottom'", ImageView.class);
    target.rl_yaoyiyao = Utils.findRequiredViewAsType(source, R.id.rl_yaoyiyao, "field 'rl_yaoyiyao'", RelativeLayout.class);
    target.tv_my_renwu = Utils.findRequiredViewAsType(source, R.id.tv_my_renwu, "field 'tv_my_renwu'", TextView.class);
    // This and the following listener views have no field on the activity; only this binding holds
    // a reference to them.
    view = Utils.findRequiredView(source, R.id.iv_qiang, "method 'onViewClick'");
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shuaxin, "method 'onViewClick'");
    view7f090554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_bantu, "method 'onViewClick'");
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hongbao, "method 'onViewClick'");
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jiaoyou, "method 'onViewClick'");
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhangdan, "method 'onViewClick'");
    view7f090453 = view;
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
    // Reads and clears the target before anything else, so a repeated call hits the exception
    // instead of writing to fields that were already cleared.
    HongBaoMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the view references after unbind; any code in the
    // activity that uses these fields later gets null.
    target.iv_huangguan = null;
    target.iv_owener_img = null;
    target.tv_owener = null;
    target.rl_owener = null;
    target.tv_notice = null;
    target.tv_timer = null;
    target.tv_timer_notice = null;
    target.iv_yaoqing = null;
    target.tv_rmb = null;
    target.linelist_lsv = null;
    target.tv_click_view = null;
    target.iv_fahongbao = null;
    target.tv_chengqu = null;
    target.mTopLayout = null;
    target.mBottomLayout = null;
    target.mTopLine = null;
    target.mBottomLine = null;
    target.tv_msg = null;
    target.main_shake_top = null;
    target.main_shake_bottom = null;
    target.rl_yaoyiyao = null;
    target.tv_my_renwu = null;

    // The listeners are removed before the references are dropped, because each listener captures
    // the activity and would otherwise keep it reachable from the view.
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f090554.setOnClickListener(null);
    view7f090554 = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
  }
}
