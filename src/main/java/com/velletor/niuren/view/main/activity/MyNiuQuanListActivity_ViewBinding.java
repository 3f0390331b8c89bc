/*
 * Connects MyNiuQuanListActivity's mCommonTabPagerView field to the view with id
 * ctpv_content_container and releases it on unbind. With no explicit root, the activity's decor
 * view is searched.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;

public class MyNiuQuanListActivity_ViewBinding implements Unbinder {
  private MyNiuQuanListActivity target;

  @UiThread
  public MyNiuQuanListActivity_ViewBinding(MyNiuQuanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNiuQuanListActivity_ViewBinding(MyNiuQuanListActivity target, View source) {
    this.target = target;

    // Fails with an exception when the view is absent from the layout or has a different type.
    target.mCommonTabPagerView = Utils.findRequiredViewAsType(source, R.id.ctpv_content_container, "field 'mCommonTabPagerView'", CommonTabPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNiuQuanListActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the field so further
    // calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabPagerView = null;
  }
}
