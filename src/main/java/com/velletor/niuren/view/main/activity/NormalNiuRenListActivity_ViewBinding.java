/*
 * Binds the category navigation view into NormalNiuRenListActivity on top of the base list
 * activity's bindings, and clears it again on unbind.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity_ViewBinding;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;

public class NormalNiuRenListActivity_ViewBinding extends BaseWithEmptyListViewActivity_ViewBinding {
  private NormalNiuRenListActivity target;

  @UiThread
  public NormalNiuRenListActivity_ViewBinding(NormalNiuRenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalNiuRenListActivity_ViewBinding(NormalNiuRenListActivity target, View source) {
    // The base binding runs first, so the inherited list and refresh fields are set before this
    // class adds its own.
    super(target, source);

    this.target = target;

    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", FourCategoryNavigationView.class);
  }

  @Override
  public void unbind() {
    NormalNiuRenListActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;

    // Own fields are cleared before the base class releases the inherited ones.
    super.unbind();
  }
}
