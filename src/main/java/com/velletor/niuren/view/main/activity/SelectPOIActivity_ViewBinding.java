/*
 * Connects SelectPOIActivity's menu, address and POI name views to its fields and wires the search
 * view's click to onSearch. unbind reverses this by nulling the fields and removing the listener.
 * Each findRequired call fails with an exception if the layout lacks that id.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class SelectPOIActivity_ViewBinding implements Unbinder {
  private SelectPOIActivity target;

  /**
   * Kept so unbind can detach the click listener from the search view.
   */
  private View view2131755857;

  @UiThread
  public SelectPOIActivity_ViewBinding(SelectPOIActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPOIActivity_ViewBinding(final SelectPOIActivity target, View source) {
    this.target = target;

    View view;
    target.tv_first_menu = Utils.findRequiredViewAsType(source, R.id.tv_first_menu, "field 'tv_first_menu'", TextView.class);
    target.tv_second_menu = Utils.findRequiredViewAsType(source, R.id.tv_second_menu, "field 'tv_second_menu'", TextView.class);
    target.tv_third_menu = Utils.findRequiredViewAsType(source, R.id.tv_third_menu, "field 'tv_third_menu'", TextView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_poi_name = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tv_poi_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    view2131755857 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onSearch is not fired twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPOIActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_first_menu = null;
    target.tv_second_menu = null;
    target.tv_third_menu = null;
    target.ll_menu = null;
    target.tv_address = null;
    target.tv_poi_name = null;

    view2131755857.setOnClickListener(null);
    view2131755857 = null;
  }
}
