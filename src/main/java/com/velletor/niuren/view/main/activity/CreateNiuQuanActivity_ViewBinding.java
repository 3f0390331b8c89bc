/*
 * Wires a CreateNiuQuanActivity's views and two click actions into the activity and later tears
 * them down. The constructor looks up each view by id under a root view and assigns it to the
 * matching activity field. It also attaches debounced click listeners that call setAddress and
 * submit on the activity. unbind is meant to run once after construction: it nulls the activity's
 * fields, detaches both listeners and clears its own references, so a second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;

public class CreateNiuQuanActivity_ViewBinding implements Unbinder {
  private CreateNiuQuanActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no field for the submit view,
   * so submitView is the only reference to it.
   */
  private View addressView;
  private View submitView;

  @UiThread
  public CreateNiuQuanActivity_ViewBinding(CreateNiuQuanActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNiuQuanActivity_ViewBinding(final CreateNiuQuanActivity target, View source) {
    this.target = target;

    target.spv_selecter = Utils.findRequiredViewAsType(source, R.id.spv_selecter, "field 'spv_selecter'", SelectPhotoView.class);
    target.et_quan_title = Utils.findRequiredViewAsType(source, R.id.et_quan_title, "field 'et_quan_title'", EditText.class);
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    // This view serves two bindings: it is cast to TextView for the field and also receives the
    // click listener. findRequiredView throws when the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.tv_quan_address, "field 'tv_quan_address' and method 'setAddress'");
    target.tv_quan_address = Utils.castView(view, R.id.tv_quan_address, "field 'tv_quan_address'", TextView.class);
    addressView = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap does not call setAddress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddress();
      }
    });
    target.sw_set_default = Utils.findRequiredViewAsType(source, R.id.sw_set_default, "field 'sw_set_default'", Switch.class);
    target.sw_set_shoufei = Utils.findRequiredViewAsType(source, R.id.sw_set_shoufei, "field 'sw_set_shoufei'", Switch.class);
    target.sw_set_jiami = Utils.findRequiredViewAsType(source, R.id.sw_set_jiami, "field 'sw_set_jiami'", Switch.class);
    target.ll_shoufei = Utils.findRequiredViewAsType(source, R.id.ll_shoufei, "field 'll_shoufei'", LinearLayout.class);
    target.rg_month = Utils.findRequiredViewAsType(source, R.id.rg_month, "field 'rg_month'", RadioGroup.class);
    // The view is reused for the submit button; the description string mentions only the method
    // because no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_tijiao_shenhe, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNiuQuanActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call fails fast
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spv_selecter = null;
    target.et_quan_title = null;
    target.tv_jianjie = null;
    target.et_price = null;
    target.tv_quan_address = null;
    target.sw_set_default = null;
    target.sw_set_shoufei = null;
    target.sw_set_jiami = null;
    target.ll_shoufei = null;
    target.rg_month = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
