/*
 * Connects LuYanFragment's bound fields to views found by id in the inflated layout, and sends
 * clicks on the icon and the create button to onViewClick, following ButterKnife's Unbinder
 * contract. The constructor does every lookup and fails with the quoted field description when a
 * required view is missing or has the wrong type. unbind clears the fields and detaches the click
 * listeners again.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.custom.TwoCategoryLuYanNavigationView;

public class LuYanFragment_ViewBinding implements Unbinder {
  private LuYanFragment target;

  /**
   * Held only so that unbind can remove the click listeners set in the constructor.
   */
  private View ivRightImgView;
  private View tvUserCreateView;

  @UiThread
  public LuYanFragment_ViewBinding(final LuYanFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.rv_conntainer, "field 'mLvConntainer'", RecyclerView.class);
    target.ll_title_root = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'll_title_root'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    // Views that also need a listener are found first and then cast. DebouncingOnClickListener
    // drops rapid repeat clicks before they reach onViewClick.
    View view = Utils.findRequiredView(source, R.id.iv_right_img, "field 'iv_right_img' and method 'onViewClick'");
    target.iv_right_img = Utils.castView(view, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    ivRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
    // space_view is bound as a plain View, so no type check is made.
    target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
    view = Utils.findRequiredView(source, R.id.tv_user_create, "field 'tv_user_create' and method 'onViewClick'");
    target.tv_user_create = Utils.castView(view, R.id.tv_user_create, "field 'tv_user_create'", TextView.class);
    tvUserCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", TwoCategoryLuYanNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuYanFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its views, so any use after unbind
    // sees null.
    target.mRefreshLayout = null;
    target.mLvConntainer = null;
    target.ll_title_root = null;
    target.empty_view = null;
    target.iv_right_img = null;
    target.rl_title_bar = null;
    target.space_view = null;
    target.tv_user_create = null;
    target.category_view = null;

    // Clearing the listeners stops the two views from holding the fragment through their click
    // callbacks.
    ivRightImgView.setOnClickListener(null);
    ivRightImgView = null;
    tvUserCreateView.setOnClickListener(null);
    tvUserCreateView = null;
  }
}
