/*
 * Connects the layout views of CommonShangPinSelectView to its five @BindView fields and clears
 * them again. The constructor looks up each id under a source view and casts it to the field's
 * type; unbind nulls the same fields and drops the target.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CommonShangPinSelectView_ViewBinding implements Unbinder {
  private CommonShangPinSelectView target;

  @UiThread
  public CommonShangPinSelectView_ViewBinding(CommonShangPinSelectView target) {
    // The view itself is used as the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public CommonShangPinSelectView_ViewBinding(CommonShangPinSelectView target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is missing or the view has
    // another type, so the layout must hold all five views.
    target.rv_quan_container = Utils.findRequiredViewAsType(source, R.id.rv_quan_container, "field 'rv_quan_container'", RecyclerView.class);
    target.tv_select_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_select_fuwu, "field 'tv_select_fuwu'", TextView.class);
    target.ll_shangpin_select_root = Utils.findRequiredViewAsType(source, R.id.ll_shangpin_select_root, "field 'll_shangpin_select_root'", LinearLayout.class);
    target.tv_select_shangpin = Utils.findRequiredViewAsType(source, R.id.tv_select_shangpin, "field 'tv_select_shangpin'", TextView.class);
    target.tv_select_zulin = Utils.findRequiredViewAsType(source, R.id.tv_select_zulin, "field 'tv_select_zulin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShangPinSelectView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_quan_container = null;
    target.tv_select_fuwu = null;
    target.ll_shangpin_select_root = null;
    target.tv_select_shangpin = null;
    target.tv_select_zulin = null;
  }
}
