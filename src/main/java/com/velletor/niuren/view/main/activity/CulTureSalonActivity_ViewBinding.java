/*
 * Binds CulTureSalonActivity's tab pager and count text view from a root view and clears them
 * again on unbind. It attaches no listeners, so unbind only nulls the two fields and its own
 * reference.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class CulTureSalonActivity_ViewBinding implements Unbinder {
  private CulTureSalonActivity target;

  @UiThread
  public CulTureSalonActivity_ViewBinding(CulTureSalonActivity target) {
    // The decor view is the root, so ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CulTureSalonActivity_ViewBinding(CulTureSalonActivity target, View source) {
    this.target = target;

    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
    target.tv_shengyu_count = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_count, "field 'tv_shengyu_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CulTureSalonActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
    target.tv_shengyu_count = null;
  }
}
