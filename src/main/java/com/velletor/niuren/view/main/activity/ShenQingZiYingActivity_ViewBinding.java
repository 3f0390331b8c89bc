/*
 * Wires views from the layout into ShenQingZiYingActivity's fields and routes clicks on five views
 * to its onViewClick. The constructor looks up each required view by id and casts it to the
 * field's type. For each clickable view it installs a debouncing listener and keeps that view in a
 * private field of this binding. unbind reverses all of this: it nulls every target field,
 * detaches each listener and clears the kept views, and it can succeed only once per binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;

public class ShenQingZiYingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShenQingZiYingActivity target;

  /**
   * These five fields keep the views that received click listeners, so unbind can still detach
   * those listeners after the target's own fields are cleared. Three of them have no matching
   * field on the target.
   */
  private View llShangpinRootView;

  private View tvApplyView;

  private View llWechatView;

  private View llAlipayView;

  private View llYuezhifuView;

  @UiThread
  public ShenQingZiYingActivity_ViewBinding(ShenQingZiYingActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole window hierarchy
    // of the activity. The activity's content view must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenQingZiYingActivity_ViewBinding(final ShenQingZiYingActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing from the layout or has another class, findRequiredViewAsType fails at
    // once with the quoted description in its message, instead of leaving the field null.
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_shangpin_root, "field 'll_shangpin_root' and method 'onViewClick'");
    target.ll_shangpin_root = Utils.castView(view, R.id.ll_shangpin_root, "field 'll_shangpin_root'", LinearLayout.class);
    llShangpinRootView = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // fast double tap reaches onViewClick once. All five click views share onViewClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tv_kucun'", TextView.class);
    target.tv_apply_rule = Utils.findRequiredViewAsType(source, R.id.tv_apply_rule, "field 'tv_apply_rule'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onViewClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_log_content = Utils.findRequiredViewAsType(source, R.id.tv_log_content, "field 'tv_log_content'", TextView.class);
    target.tv_baozhengjin = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjin, "field 'tv_baozhengjin'", TextView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.iv_yuezhifu = Utils.findRequiredViewAsType(source, R.id.iv_yuezhifu, "field 'iv_yuezhifu'", ImageView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    // The three payment rows are click targets only. The activity gets no field for them, so their
    // views are held solely by this binding.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClick'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuezhifu, "method 'onViewClick'");
    llYuezhifuView = view;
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
    ShenQingZiYingActivity target = this.target;
    // A null target marks a binding that was already unbound, so a second call to unbind throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_good_img = null;
    target.tv_title = null;
    target.ll_shangpin_root = null;
    target.tv_price = null;
    target.tv_kucun = null;
    target.tv_apply_rule = null;
    target.et_content = null;
    target.tv_apply = null;
    target.tv_log_content = null;
    target.tv_baozhengjin = null;
    target.ll_pay = null;
    target.tv_xiaoliang = null;
    target.mSnplMomentAddPhotos = null;
    target.mIvWechat = null;
    target.iv_yuezhifu = null;
    target.mIvAlipay = null;
    target.tv_yue = null;

    // Each anonymous listener holds the activity. Removing the listeners from the views drops that
    // reference once the fields above are cleared.
    llShangpinRootView.setOnClickListener(null);
    llShangpinRootView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llYuezhifuView.setOnClickListener(null);
    llYuezhifuView = null;
  }
}
