/*
 * ButterKnife binding extending the base list fragment's binding: the super constructor binds the
 * inherited views first, then tv_walletTotalPrice and tv_receiveTotalPrice are found in source and
 * assigned to the fragment.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment_ViewBinding;

public class AllRecievePocketFragment_ViewBinding extends BaseWithEmptyListViewFragment_ViewBinding {
  private AllRecievePocketFragment target;

  @UiThread
  public AllRecievePocketFragment_ViewBinding(AllRecievePocketFragment target, View source) {
    super(target, source);
    this.target = target;

    target.tv_walletTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_walletTotalPrice, "field 'tv_walletTotalPrice'", TextView.class);
    target.tv_receiveTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_receiveTotalPrice, "field 'tv_receiveTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AllRecievePocketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_walletTotalPrice = null;
    target.tv_receiveTotalPrice = null;

    // The subclass fields are cleared and the target dropped before super.unbind runs; a second
    // call throws before reaching super.
    super.unbind();
  }
}
