/*
 * Assigns the activity's seven view fields by looking up ids under a root view, and sets them back
 * to null in unbind. The one-argument constructor uses the window's decor view as that root, so
 * every id must be present in the activity's content. unbind works only once per binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class ShangJiaLianMengActivity_ViewBinding implements Unbinder {
  private ShangJiaLianMengActivity target;

  @UiThread
  public ShangJiaLianMengActivity_ViewBinding(ShangJiaLianMengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangJiaLianMengActivity_ViewBinding(ShangJiaLianMengActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and of this class; the quoted field name is what the
    // lookup reports when it fails.
    target.lv_lianmeng_dengji = Utils.findRequiredViewAsType(source, R.id.lv_lianmeng_dengji, "field 'lv_lianmeng_dengji'", ListView.class);
    target.tv_xingji = Utils.findRequiredViewAsType(source, R.id.tv_xingji, "field 'tv_xingji'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", RatingBar.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangJiaLianMengActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.lv_lianmeng_dengji = null;
    target.tv_xingji = null;
    target.tv_level = null;
    target.iv_user_head = null;
    target.mRefreshLayout = null;
    target.le_empty = null;
    target.mLvConntainer = null;
  }
}
