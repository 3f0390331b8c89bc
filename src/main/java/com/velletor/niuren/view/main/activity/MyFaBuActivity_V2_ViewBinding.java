/*
 * Connects MyFaBuActivity_V2's tab pager field to its view in the layout and clears it again,
 * under ButterKnife's Unbinder contract.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class MyFaBuActivity_V2_ViewBinding implements Unbinder {
  private MyFaBuActivity_V2 target;

  @UiThread
  public MyFaBuActivity_V2_ViewBinding(MyFaBuActivity_V2 target) {
    // Without a source view the window's decor view is searched, so this form works only once the
    // activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFaBuActivity_V2_ViewBinding(MyFaBuActivity_V2 target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not a
    // CommonTabPagerView.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFaBuActivity_V2 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
