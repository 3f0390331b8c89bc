/*
 * Binds SheZhiGuanLiYuanActivity's list, refresh layout and search box to its fields, and unbind
 * clears them once. No click listeners are set here, so unbinding only nulls the fields.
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
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class SheZhiGuanLiYuanActivity_ViewBinding implements Unbinder {
  private SheZhiGuanLiYuanActivity target;

  @UiThread
  public SheZhiGuanLiYuanActivity_ViewBinding(SheZhiGuanLiYuanActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhiGuanLiYuanActivity_ViewBinding(SheZhiGuanLiYuanActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws, and the quoted text names the field in the
    // message.
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.et_search_user = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'et_search_user'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhiGuanLiYuanActivity target = this.target;
    // Calling unbind twice fails rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.mRefreshLayout = null;
    target.et_search_user = null;
  }
}
