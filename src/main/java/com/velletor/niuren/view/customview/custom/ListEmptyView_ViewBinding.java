/*
 * Looks up the TextView with id tv_reload under source, stores it in ListEmptyView.mTvReload, and
 * releases it on unbind. Passing only the target uses the view itself as the search root. unbind
 * nulls both the stored target and the field, so a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ListEmptyView_ViewBinding implements Unbinder {
  private ListEmptyView target;

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target) {
    this(target, target);
  }

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target, View source) {
    this.target = target;

    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'mTvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReload = null;
  }
}
