/*
 * Looks up the three views of YiGouGouWuKaActivity by id, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches a given view. Each lookup passes the expected view type and a
 * description of the target field.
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

public class YiGouGouWuKaActivity_ViewBinding implements Unbinder {
  private YiGouGouWuKaActivity target;

  @UiThread
  public YiGouGouWuKaActivity_ViewBinding(YiGouGouWuKaActivity target) {
    // Delegates with the decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiGouGouWuKaActivity_ViewBinding(YiGouGouWuKaActivity target, View source) {
    this.target = target;

    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: a second call finds target null and throws IllegalStateException.
    // target is cleared before the fields are nulled.
    YiGouGouWuKaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvConntainer = null;
    target.mRefreshLayout = null;
    target.empty_view = null;
  }
}
