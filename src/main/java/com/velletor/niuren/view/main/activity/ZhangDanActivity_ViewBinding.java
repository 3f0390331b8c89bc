/*
 * Extends the base list binding with the filter view. The constructor lets the superclass bind its
 * views first, then finds category_view by id. unbind() nulls that field before the superclass
 * clears its own views. A second unbind() throws because target is already cleared.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity_ViewBinding;
import com.velletor.niuren.view.customview.custom.TwoCategoryZhangDanNavigationView;

public class ZhangDanActivity_ViewBinding extends BaseWithEmptyListViewActivity_ViewBinding {
  private ZhangDanActivity target;

  @UiThread
  public ZhangDanActivity_ViewBinding(ZhangDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangDanActivity_ViewBinding(ZhangDanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", TwoCategoryZhangDanNavigationView.class);
  }

  @Override
  public void unbind() {
    ZhangDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;

    super.unbind();
  }
}
