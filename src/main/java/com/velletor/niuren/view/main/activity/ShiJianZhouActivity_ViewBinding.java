/*
 * Wires views from the layout into ShiJianZhouActivity's fields and attaches a single click
 * handler. The constructor looks up each required view by id and casts it to the field's type.
 * Only iv_rongqi, stored as mShoppingCart, gets a debouncing listener that calls onClickView, and
 * that view is also kept here. unbind nulls the eight fields, detaches that one listener and can
 * succeed only once per binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.customview.toolview.audiorecord.ChatInputLayout;

public class ShiJianZhouActivity_ViewBinding implements Unbinder {
  private ShiJianZhouActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after unbind clears
   * mShoppingCart.
   */
  private View mShoppingCartView;

  @UiThread
  public ShiJianZhouActivity_ViewBinding(ShiJianZhouActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiJianZhouActivity_ViewBinding(final ShiJianZhouActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the field and the click target are the same
    // instance. A missing id or a wrong class fails here rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_rongqi, "field 'mShoppingCart' and method 'onClickView'");
    target.mShoppingCart = Utils.castView(view, R.id.iv_rongqi, "field 'mShoppingCart'", ImageView.class);
    mShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Each remaining lookup is required, so a layout that lacks any of these ids fails during
    // binding rather than later when the field is used.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.tl_root, "field 'mMainLayout'", RelativeLayout.class);
    target.space_view = Utils.findRequiredViewAsType(source, R.id.space_view, "field 'space_view'", Space.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", ChatInputLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiJianZhouActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShoppingCart = null;
    target.mMainLayout = null;
    target.space_view = null;
    target.mRefreshLayout = null;
    target.mLvConntainer = null;
    target.mInputLayout = null;
    target.ll_progress = null;
    target.round_flikerbar = null;

    // Detaching the listener removes the view's reference to the activity, which the anonymous
    // listener holds.
    mShoppingCartView.setOnClickListener(null);
    mShoppingCartView = null;
  }
}
