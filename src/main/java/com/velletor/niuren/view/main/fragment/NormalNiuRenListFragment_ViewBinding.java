/*
 * Generated ButterKnife binding that looks up category_view in the given source view and sets it
 * on the fragment. unbind clears that field and then lets the parent binding release its own
 * views.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment_ViewBinding;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;

public class NormalNiuRenListFragment_ViewBinding extends BaseWithEmptyListViewFragment_ViewBinding {
  private NormalNiuRenListFragment target;

  @UiThread
  public NormalNiuRenListFragment_ViewBinding(NormalNiuRenListFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a FourCategoryNavigationView.
    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", FourCategoryNavigationView.class);
  }

  @Override
  public void unbind() {
    NormalNiuRenListFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;

    super.unbind();
  }
}
