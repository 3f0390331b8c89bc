/*
 * Binds TravelListFragment's tab container and create-prompt text view from its inflated layout.
 * Clicks on the prompt go to wantCreate through a debouncing listener. unbind clears every bound
 * field and the listener, and may run only once per binding.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class TravelListFragment_ViewBinding implements Unbinder {
  private TravelListFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View viewTvUserCreate;

  @UiThread
  public TravelListFragment_ViewBinding(final TravelListFragment target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_user_create, "field 'tv_user_create' and method 'wantCreate'");
    target.tv_user_create = Utils.castView(view, R.id.tv_user_create, "field 'tv_user_create'", TextView.class);
    viewTvUserCreate = view;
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
    final TravelListFragment target = this.target;
    // A second unbind finds target already null and throws, instead of failing later on the
    // cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
    target.tv_user_create = null;

    viewTvUserCreate.setOnClickListener(null);
    viewTvUserCreate = null;
  }
}
