/*
 * Binds category_view and tv_user_create of GongYiHuoDongListFragment after the base class binds
 * its own views. Clicks on tv_user_create go through a DebouncingOnClickListener to wantCreate.
 * unbind clears both fields, detaches that click listener and then runs the base unbind.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment_ViewBinding;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;

public class GongYiHuoDongListFragment_ViewBinding extends BaseWithEmptyListViewFragment_ViewBinding {
  private GongYiHuoDongListFragment target;

  /**
   * Keeps the clickable view so unbind can remove its listener after the fragment field has been
   * cleared.
   */
  private View tvUserCreateView;

  @UiThread
  public GongYiHuoDongListFragment_ViewBinding(final GongYiHuoDongListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", FourCategoryNavigationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_create, "field 'tv_user_create' and method 'wantCreate'");
    target.tv_user_create = Utils.castView(view, R.id.tv_user_create, "field 'tv_user_create'", TextView.class);
    tvUserCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wantCreate();
      }
    });
  }

  @Override
  public void unbind() {
    GongYiHuoDongListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;
    target.tv_user_create = null;

    // Detaching the listener stops later clicks from calling wantCreate on an unbound fragment.
    tvUserCreateView.setOnClickListener(null);
    tvUserCreateView = null;

    super.unbind();
  }
}
