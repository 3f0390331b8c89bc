/*
 * Links NormalBuyActivity to its layout: each annotated field gets its view by id, and the submit,
 * time-row and chat views get click listeners that call onSubmit, onClickView and onChatt. The
 * clickable views are kept in fields so unbind can detach their listeners and clear every injected
 * reference.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class NormalBuyActivity_ViewBinding implements Unbinder {
  private NormalBuyActivity target;

  private View viewSubmit;

  private View viewSelectTime;

  private View viewChatt;

  @UiThread
  public NormalBuyActivity_ViewBinding(NormalBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalBuyActivity_ViewBinding(final NormalBuyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing or the view has another type, rather
    // than leaving a null field.
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_fuwufangshi = Utils.findRequiredViewAsType(source, R.id.tv_fuwufangshi, "field 'tv_fuwufangshi'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_fuwumingcheng = Utils.findRequiredViewAsType(source, R.id.tv_fuwumingcheng, "field 'tv_fuwumingcheng'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_huodongleixing = Utils.findRequiredViewAsType(source, R.id.tv_huodongleixing, "field 'tv_huodongleixing'", TextView.class);
    target.tv_huodongshijian = Utils.findRequiredViewAsType(source, R.id.tv_huodongshijian, "field 'tv_huodongshijian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate order submissions
    // from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'll_select_time' and method 'onClickView'");
    target.ll_select_time = Utils.castView(view, R.id.ll_select_time, "field 'll_select_time'", LinearLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The chat view only has a click handler and no activity field, so only its listener needs
    // clearing on unbind.
    view = Utils.findRequiredView(source, R.id.tv_goutong, "method 'onChatt'");
    viewChatt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalBuyActivity target = this.target;
    // Clearing target first makes a second unbind call fail instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_time = null;
    target.tv_fuwufangshi = null;
    target.et_remarks = null;
    target.tv_fuwumingcheng = null;
    target.tv_price = null;
    target.tv_huodongleixing = null;
    target.tv_huodongshijian = null;
    target.tv_submit = null;
    target.ll_select_time = null;

    // Listeners are removed because they capture the activity; leaving them would keep it
    // reachable through the views.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewChatt.setOnClickListener(null);
    viewChatt = null;
  }
}
