/*
 * Binds mCommonTabPagerView and tv_user_create from the activity's view tree and routes taps on
 * tv_user_create to wantCreate. unbind clears both fields and removes that click listener, so the
 * view no longer calls back into the activity.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class TravelNiuRenListActivity_ViewBinding implements Unbinder {
  private TravelNiuRenListActivity target;

  /**
   * Keeps the clickable view so unbind can still remove its listener after the activity's fields
   * are nulled.
   */
  private View view2131757017;

  @UiThread
  public TravelNiuRenListActivity_ViewBinding(TravelNiuRenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNiuRenListActivity_ViewBinding(final TravelNiuRenListActivity target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
    View view;
    // One lookup serves both the field assignment and the click listener. The description string
    // is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_user_create, "field 'tv_user_create' and method 'wantCreate'");
    target.tv_user_create = Utils.castView(view, R.id.tv_user_create, "field 'tv_user_create'", TextView.class);
    view2131757017 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so wantCreate is not run
    // twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantCreate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNiuRenListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
    target.tv_user_create = null;

    // The listener is removed before the reference is dropped; without this step the view would
    // keep the activity reachable through the anonymous listener.
    view2131757017.setOnClickListener(null);
    view2131757017 = null;
  }
}
