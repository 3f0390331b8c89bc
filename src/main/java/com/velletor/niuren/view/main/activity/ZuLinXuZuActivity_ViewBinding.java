/*
 * Assigns the activity's bound views by id and routes submit button clicks to onViewClick. unbind
 * reverses this by clearing the fields and the click listener.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;

public class ZuLinXuZuActivity_ViewBinding implements Unbinder {
  private ZuLinXuZuActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View btnSubmit;

  @UiThread
  public ZuLinXuZuActivity_ViewBinding(ZuLinXuZuActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuLinXuZuActivity_ViewBinding(final ZuLinXuZuActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws an exception naming the field.
    target.lv_order_good = Utils.findRequiredViewAsType(source, R.id.lv_order_good, "field 'lv_order_good'", ZuLinShangPinItemView.class);
    target.rg_xufu_fangshi = Utils.findRequiredViewAsType(source, R.id.rg_xufu_fangshi, "field 'rg_xufu_fangshi'", RadioGroup.class);
    target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
    target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
    target.et_lease_count = Utils.findRequiredViewAsType(source, R.id.et_lease_count, "field 'et_lease_count'", EditText.class);
    target.tv_lease_count = Utils.findRequiredViewAsType(source, R.id.tv_lease_count, "field 'tv_lease_count'", TextView.class);
    target.tv_chuzhika = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika, "field 'tv_chuzhika'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_shengyu_time = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_time, "field 'tv_shengyu_time'", TextView.class);
    target.tv_notice_msg = Utils.findRequiredViewAsType(source, R.id.tv_notice_msg, "field 'tv_notice_msg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    btnSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps cannot
    // submit twice.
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
    ZuLinXuZuActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_order_good = null;
    target.rg_xufu_fangshi = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.et_lease_count = null;
    target.tv_lease_count = null;
    target.tv_chuzhika = null;
    target.tv_pay_price = null;
    target.tv_shengyu_time = null;
    target.tv_notice_msg = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
