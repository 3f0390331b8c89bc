/*
 * Connects ShouKuanSheZhiActivity's annotated fields to views found under a root view. It also
 * attaches click listeners that forward to onViewClicked for the nine ids in its @OnClick list.
 * Every view given a listener is kept in a field so unbind can detach it later. unbind then clears
 * the activity's view fields. The layout must already be inflated when a constructor runs, because
 * each required lookup fails if its id is missing from the root.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShouKuanSheZhiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private ShouKuanSheZhiActivity target;

  /**
   * Each of the nine view fields below holds one view that received a click listener, kept only so
   * unbind can remove that listener.
   */
  private View view2131755959;

  private View view2131755210;

  private View view2131755208;

  private View view2131755964;

  private View view2131755838;

  private View view2131755840;

  private View view2131755844;

  private View view2131755848;

  private View view2131755966;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before this is constructed.
   */
  @UiThread
  public ShouKuanSheZhiActivity_ViewBinding(ShouKuanSheZhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouKuanSheZhiActivity_ViewBinding(final ShouKuanSheZhiActivity target, View source) {
    this.target = target;

    View view;
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.ll_moren_root = Utils.findRequiredViewAsType(source, R.id.ll_moren_root, "field 'll_moren_root'", LinearLayout.class);
    target.ll_default_layout = Utils.findRequiredViewAsType(source, R.id.ll_default_layout, "field 'll_default_layout'", LinearLayout.class);
    target.ll_wechat_root = Utils.findRequiredViewAsType(source, R.id.ll_wechat_root, "field 'll_wechat_root'", LinearLayout.class);
    target.ll_alipay_root = Utils.findRequiredViewAsType(source, R.id.ll_alipay_root, "field 'll_alipay_root'", LinearLayout.class);
    // tv_change is both a bound field and a click target, so it is looked up once, cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    view2131755959 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. This guards against a double tap opening a screen twice. Each listener passes
    // the clicked view on, and onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_wechat_name = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tv_wechat_name'", TextView.class);
    target.tv_alipay_name = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tv_alipay_name'", TextView.class);
    target.tv_alipay_account = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tv_alipay_account'", TextView.class);
    target.ll_gonghangka = Utils.findRequiredViewAsType(source, R.id.ll_gonghangka, "field 'll_gonghangka'", LinearLayout.class);
    target.tv_gonghangka_name = Utils.findRequiredViewAsType(source, R.id.tv_gonghangka_name, "field 'tv_gonghangka_name'", TextView.class);
    target.tv_gonghangka_account = Utils.findRequiredViewAsType(source, R.id.tv_gonghangka_account, "field 'tv_gonghangka_account'", TextView.class);
    target.ll_zhaohangka = Utils.findRequiredViewAsType(source, R.id.ll_zhaohangka, "field 'll_zhaohangka'", LinearLayout.class);
    target.tv_zhaohangka = Utils.findRequiredViewAsType(source, R.id.tv_zhaohangka, "field 'tv_zhaohangka'", TextView.class);
    target.tv_zhaohangka_account = Utils.findRequiredViewAsType(source, R.id.tv_zhaohangka_account, "field 'tv_zhaohangka_account'", TextView.class);
    // ll_wechat has no field in the activity; it is looked up only so that its clicks reach
    // onViewClicked. The same holds for the later click-only ids.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    view2131755210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongshang, "method 'onViewClicked'");
    view2131755964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_wechat, "method 'onViewClicked'");
    view2131755838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_alipay, "method 'onViewClicked'");
    view2131755840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gonghangka, "method 'onViewClicked'");
    view2131755844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhaohangka, "method 'onViewClicked'");
    view2131755848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhaohang, "method 'onViewClicked'");
    view2131755966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target reference is cleared before anything else, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShouKuanSheZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later callback that touches them,
    // such as a late network response reaching applyData, would fail.
    target.mIvWechat = null;
    target.mIvAlipay = null;
    target.ll_moren_root = null;
    target.ll_default_layout = null;
    target.ll_wechat_root = null;
    target.ll_alipay_root = null;
    target.tv_change = null;
    target.tv_wechat_name = null;
    target.tv_alipay_name = null;
    target.tv_alipay_account = null;
    target.ll_gonghangka = null;
    target.tv_gonghangka_name = null;
    target.tv_gonghangka_account = null;
    target.ll_zhaohangka = null;
    target.tv_zhaohangka = null;
    target.tv_zhaohangka_account = null;

    // Removing each listener stops clicks from reaching an activity that has been unbound, and
    // dropping the reference lets the view be released.
    view2131755959.setOnClickListener(null);
    view2131755959 = null;
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755964.setOnClickListener(null);
    view2131755964 = null;
    view2131755838.setOnClickListener(null);
    view2131755838 = null;
    view2131755840.setOnClickListener(null);
    view2131755840 = null;
    view2131755844.setOnClickListener(null);
    view2131755844 = null;
    view2131755848.setOnClickListener(null);
    view2131755848 = null;
    view2131755966.setOnClickListener(null);
    view2131755966 = null;
  }
}
