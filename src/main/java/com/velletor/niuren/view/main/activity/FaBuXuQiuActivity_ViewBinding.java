/*
 * Connects FaBuXuQiuActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and assigns it to the activity. It also attaches click listeners to two
 * row views, and both forward to onViewClick. Those two row views are kept, so unbind can detach
 * their listeners and null out every bound field, after which this instance cannot be unbound
 * again.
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

public class FaBuXuQiuActivity_ViewBinding implements Unbinder {
  private FaBuXuQiuActivity target;

  private View view2131755536;

  private View view2131755538;

  @UiThread
  public FaBuXuQiuActivity_ViewBinding(FaBuXuQiuActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaBuXuQiuActivity_ViewBinding(final FaBuXuQiuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field if the id is absent or the
    // view is of another type, so the field is never left null.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_fuwu = Utils.findRequiredViewAsType(source, R.id.et_fuwu, "field 'et_fuwu'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_hangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tv_hangye'", TextView.class);
    target.tv_xuqiudizhi = Utils.findRequiredViewAsType(source, R.id.tv_xuqiudizhi, "field 'tv_xuqiudizhi'", TextView.class);
    target.et_task_title = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'et_task_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_hangyeleibie, "method 'onViewClick'");
    view2131755536 = view;
    // Debouncing listeners drop rapid repeat clicks, so fast taps do not open the category dialog
    // or the map picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuqiudizhi, "method 'onViewClick'");
    view2131755538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuXuQiuActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_contact = null;
    target.et_beizhu = null;
    target.et_fuwu = null;
    target.et_price = null;
    target.tv_hangye = null;
    target.tv_xuqiudizhi = null;
    target.et_task_title = null;

    // Listeners are removed so the row views no longer hold a reference back to the activity
    // through them.
    view2131755536.setOnClickListener(null);
    view2131755536 = null;
    view2131755538.setOnClickListener(null);
    view2131755538 = null;
  }
}
