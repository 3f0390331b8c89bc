/*
 * Binds GouWuKaActivity's list view, refresh layout and empty view to its fields by id. Each
 * lookup throws if the view is missing or of another type. unbind nulls the three fields and may
 * be called only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class GouWuKaActivity_ViewBinding implements Unbinder {
  private GouWuKaActivity target;

  @UiThread
  public GouWuKaActivity_ViewBinding(GouWuKaActivity target) {
    // Looks views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GouWuKaActivity_ViewBinding(GouWuKaActivity target, View source) {
    this.target = target;

    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuKaActivity target = this.target;
    // Throws on a second unbind because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.mRefreshLayout = null;
    target.empty_view = null;
  }
}
