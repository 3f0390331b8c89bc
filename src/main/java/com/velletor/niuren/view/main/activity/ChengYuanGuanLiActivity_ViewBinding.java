/*
 * Binds the activity's views by resource id and sends clicks on the remove and cancel views to
 * onViewClicked. Its constructor fills the activity's fields and keeps the two clickable views,
 * and unbind clears all of them. Both clicks go through Butter Knife's DebouncingOnClickListener,
 * which ignores a second click posted in the same frame.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ChengYuanGuanLiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind to mark these bindings as cleared.
   */
  private ChengYuanGuanLiActivity target;

  private View viewYichu;
  private View viewCancle;

  @UiThread
  public ChengYuanGuanLiActivity_ViewBinding(ChengYuanGuanLiActivity target) {
    // Uses the window's decor view as the root for all the id lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChengYuanGuanLiActivity_ViewBinding(final ChengYuanGuanLiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or has another type.
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // One view serves both as the mTvYichu field and as a click source, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_yichu, "field 'mTvYichu' and method 'onViewClicked'");
    target.mTvYichu = Utils.castView(view, R.id.tv_yichu, "field 'mTvYichu'", TextView.class);
    // Kept so unbind can remove the click listener later.
    viewYichu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_search_user = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'et_search_user'", ClearableEditText.class);
    // The cancel view has no field in the activity; it is only held here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengYuanGuanLiActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.mRefreshLayout = null;
    target.mTvYichu = null;
    target.et_search_user = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewYichu.setOnClickListener(null);
    viewYichu = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
