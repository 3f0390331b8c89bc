/*
 * Binds GongYiHuoDongListActivity's category_view and tv_user_create from the layout. Taps on
 * tv_user_create go to wantCreate through a debouncing listener. The base binding runs first in
 * the constructor and is undone last in unbind. unbind also clears both fields and the listener,
 * and a second unbind throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity_ViewBinding;
import com.velletor.niuren.view.customview.custom.FourCategoryNavigationView;

public class GongYiHuoDongListActivity_ViewBinding extends BaseWithEmptyListViewActivity_ViewBinding {
  private GongYiHuoDongListActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvUserCreateView;

  @UiThread
  public GongYiHuoDongListActivity_ViewBinding(GongYiHuoDongListActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongYiHuoDongListActivity_ViewBinding(final GongYiHuoDongListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the ID is absent or the view has the wrong type.
    target.category_view = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'category_view'", FourCategoryNavigationView.class
    );
    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_create, "field 'tv_user_create' and method 'wantCreate'"
    );
    target.tv_user_create = Utils.castView(view, R.id.tv_user_create, "field 'tv_user_create'", TextView.class
    );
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
    GongYiHuoDongListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_view = null;
    target.tv_user_create = null;

    tvUserCreateView.setOnClickListener(null);
    tvUserCreateView = null;

    // The base fields are released after this class's fields.
    super.unbind();
  }
}
