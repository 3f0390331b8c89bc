/*
 * Looks up five views of a NiuBiActivity by id and stores them in its fields, then nulls those
 * fields again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup fails at once if the id is absent or the
 * view has another type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class NiuBiActivity_ViewBinding implements Unbinder {
  private NiuBiActivity target;

  @UiThread
  public NiuBiActivity_ViewBinding(NiuBiActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set when this
    // runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NiuBiActivity_ViewBinding(NiuBiActivity target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
    target.tv_coin_count = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tv_coin_count'", TextView.class);
    target.tv_shoukuanma = Utils.findRequiredViewAsType(source, R.id.tv_shoukuanma, "field 'tv_shoukuanma'", TextView.class);
    target.tv_coin_count_v2 = Utils.findRequiredViewAsType(source, R.id.tv_coin_count_v2, "field 'tv_coin_count_v2'", TextView.class);
    target.ll_niubi_v2 = Utils.findRequiredViewAsType(source, R.id.ll_niubi_v2, "field 'll_niubi_v2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiuBiActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
    target.tv_coin_count = null;
    target.tv_shoukuanma = null;
    target.tv_coin_count_v2 = null;
    target.ll_niubi_v2 = null;
  }
}
