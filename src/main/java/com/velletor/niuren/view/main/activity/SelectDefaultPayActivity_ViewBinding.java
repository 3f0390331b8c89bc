/*
 * Binds SelectDefaultPayActivity's annotated view fields to views found under a root view and
 * sends clicks on the four option rows to onClickView. unbind reverses all of this. The four View
 * fields keep the clickable rows so unbind can remove their listeners, and a null target marks the
 * binding as already cleared.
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

public class SelectDefaultPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private SelectDefaultPayActivity target;

  /**
   * This and the next three fields hold the WeChat, Alipay, ll_gonghangka and ll_zhaohangka rows,
   * in that order, so unbind can detach their click listeners.
   */
  private View view2131755210;

  private View view2131755208;

  private View view2131755843;

  private View view2131755847;

  @UiThread
  public SelectDefaultPayActivity_ViewBinding(SelectDefaultPayActivity target) {
    // Uses the activity window's decor view as the root to search, so this constructor needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDefaultPayActivity_ViewBinding(final SelectDefaultPayActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not of the given type; the quoted
    // text names the field in that error.
    target.iv_edit_wechat = Utils.findRequiredViewAsType(source, R.id.iv_edit_wechat, "field 'iv_edit_wechat'", ImageView.class);
    target.iv_edit_alipay = Utils.findRequiredViewAsType(source, R.id.iv_edit_alipay, "field 'iv_edit_alipay'", ImageView.class);
    target.iv_gonghangka = Utils.findRequiredViewAsType(source, R.id.iv_gonghangka, "field 'iv_gonghangka'", ImageView.class);
    target.iv_zhaohangka = Utils.findRequiredViewAsType(source, R.id.iv_zhaohangka, "field 'iv_zhaohangka'", ImageView.class);
    // Each clickable row is found once, cast into its field, kept for unbind and given a listener;
    // the description names both the field and the method so an error points at either.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat_root' and method 'onClickView'");
    target.ll_wechat_root = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat_root'", LinearLayout.class);
    view2131755210 = view;
    // Taps repeated in quick succession are filtered, so a fast double tap reaches onClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay_root' and method 'onClickView'");
    target.ll_alipay_root = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay_root'", LinearLayout.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_wechat_name = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tv_wechat_name'", TextView.class);
    target.tv_alipay_name = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tv_alipay_name'", TextView.class);
    target.tv_alipay_account = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tv_alipay_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gonghangka, "field 'll_gonghangka' and method 'onClickView'");
    target.ll_gonghangka = Utils.castView(view, R.id.ll_gonghangka, "field 'll_gonghangka'", LinearLayout.class);
    view2131755843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_gonghangka_name = Utils.findRequiredViewAsType(source, R.id.tv_gonghangka_name, "field 'tv_gonghangka_name'", TextView.class);
    target.tv_gonghangka_account = Utils.findRequiredViewAsType(source, R.id.tv_gonghangka_account, "field 'tv_gonghangka_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhaohangka, "field 'll_zhaohangka' and method 'onClickView'");
    target.ll_zhaohangka = Utils.castView(view, R.id.ll_zhaohangka, "field 'll_zhaohangka'", LinearLayout.class);
    view2131755847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_zhaohangka_name = Utils.findRequiredViewAsType(source, R.id.tv_zhaohangka_name, "field 'tv_zhaohangka_name'", TextView.class);
    target.tv_zhaohangka_account = Utils.findRequiredViewAsType(source, R.id.tv_zhaohangka_account, "field 'tv_zhaohangka_account'", TextView.class);
  }

  /**
   * Takes target first and sets the field to null before clearing, so a repeated call fails at the
   * check instead of clearing twice. It then nulls every bound field and removes the row listeners
   * so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectDefaultPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_edit_wechat = null;
    target.iv_edit_alipay = null;
    target.iv_gonghangka = null;
    target.iv_zhaohangka = null;
    target.ll_wechat_root = null;
    target.ll_alipay_root = null;
    target.tv_wechat_name = null;
    target.tv_alipay_name = null;
    target.tv_alipay_account = null;
    target.ll_gonghangka = null;
    target.tv_gonghangka_name = null;
    target.tv_gonghangka_account = null;
    target.ll_zhaohangka = null;
    target.tv_zhaohangka_name = null;
    target.tv_zhaohangka_account = null;

    // Each listener is removed before its stored row reference is dropped, since the reference is
    // needed to reach the view.
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755843.setOnClickListener(null);
    view2131755843 = null;
    view2131755847.setOnClickListener(null);
    view2131755847 = null;
  }
}
