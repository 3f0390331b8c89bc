/*
 * Connects TravelSubmitOrderActivity's annotated fields and click handler to views found under a
 * root view. The constructor looks up each required view, stores it in the matching field, and
 * attaches debounced click listeners on the submit and tv_goutong views that forward to
 * onClickView. unbind reverses this: it nulls every field, detaches both listeners and drops its
 * own references, so it can run only once per binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class TravelSubmitOrderActivity_ViewBinding implements Unbinder {
  private TravelSubmitOrderActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View view2131755200;

  private View view2131755895;

  @UiThread
  public TravelSubmitOrderActivity_ViewBinding(TravelSubmitOrderActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelSubmitOrderActivity_ViewBinding(final TravelSubmitOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or of another type; the quoted text
    // names the field in that error.
    target.lv_contacter = Utils.findRequiredViewAsType(source, R.id.lv_contacter, "field 'lv_contacter'", ListViewInScroll.class);
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_activity_safe = Utils.findRequiredViewAsType(source, R.id.tv_activity_safe, "field 'tv_activity_safe'", TextView.class);
    target.tv_activity_area = Utils.findRequiredViewAsType(source, R.id.tv_activity_area, "field 'tv_activity_area'", TextView.class);
    target.tv_activity_route = Utils.findRequiredViewAsType(source, R.id.tv_activity_route, "field 'tv_activity_route'", TextView.class);
    target.tv_contact_title = Utils.findRequiredViewAsType(source, R.id.tv_contact_title, "field 'tv_contact_title'", TextView.class);
    target.et_cantacter_name = Utils.findRequiredViewAsType(source, R.id.et_cantacter_name, "field 'et_cantacter_name'", EditText.class);
    target.et_cantacter_phone = Utils.findRequiredViewAsType(source, R.id.et_cantacter_phone, "field 'et_cantacter_phone'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
    view2131755200 = view;
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // handled, which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goutong, "method 'onClickView'");
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelSubmitOrderActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_contacter = null;
    target.tv_activity_name = null;
    target.tv_activity_time = null;
    target.tv_price = null;
    target.tv_activity_safe = null;
    target.tv_activity_area = null;
    target.tv_activity_route = null;
    target.tv_contact_title = null;
    target.et_cantacter_name = null;
    target.et_cantacter_phone = null;
    target.et_remark = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;
  }
}
