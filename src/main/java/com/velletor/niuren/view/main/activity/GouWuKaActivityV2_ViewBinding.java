/*
 * Binds GouWuKaActivityV2's list, refresh layout and empty view fields to views by id, and sends
 * clicks on see_gouwuka to onViewClick. Each required lookup throws if the id is missing or the
 * view is of another type. unbind nulls the fields, removes the click listener and may run only
 * once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class GouWuKaActivityV2_ViewBinding implements Unbinder {
  private GouWuKaActivityV2 target;

  private View view2131755610;

  @UiThread
  public GouWuKaActivityV2_ViewBinding(GouWuKaActivityV2 target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuKaActivityV2_ViewBinding(final GouWuKaActivityV2 target, View source) {
    this.target = target;

    View view;
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    view = Utils.findRequiredView(source, R.id.see_gouwuka, "method 'onViewClick'");
    // Kept so unbind can remove the click listener it sets below.
    view2131755610 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before calling onViewClick.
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
    GouWuKaActivityV2 target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.mRefreshLayout = null;
    target.empty_view = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    view2131755610.setOnClickListener(null);
    view2131755610 = null;
  }
}
