/*
 * Binds the pager view and the search bar view of TaoBaoLianMengActivity into its fields, and
 * clears them on unbind. The single-argument constructor binds against the window's decor view.
 * Both lookups require the view to exist and to have the expected type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView_V_Small;

public class TaoBaoLianMengActivity_ViewBinding implements Unbinder {
  private TaoBaoLianMengActivity target;

  @UiThread
  public TaoBaoLianMengActivity_ViewBinding(TaoBaoLianMengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoLianMengActivity_ViewBinding(TaoBaoLianMengActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the field text names
    // the target in the error.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView_V_Small.class);
    target.tv_search_bar = Utils.findRequiredViewAsType(source, R.id.tv_search_bar, "field 'tv_search_bar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is nulled.
    TaoBaoLianMengActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
    target.tv_search_bar = null;
  }
}
