/*
 * Binds the withdrawal screen's views to the activity's fields by ID and routes clicks on the code
 * button and the submit view to onSendCode and onViewClick. Every lookup is required, so a layout
 * missing any of these IDs fails at bind time. Both click views are kept so unbind can detach
 * their listeners and clear every field.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private TiXianActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View sendCodeView;
  private View tixianView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Binding from the decor view searches the activity's whole window for the IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    target.tv_lingqian = Utils.findRequiredViewAsType(source, R.id.tv_lingqian, "field 'tv_lingqian'", TextView.class);
    target.iv_pay_img = Utils.findRequiredViewAsType(source, R.id.iv_pay_img, "field 'iv_pay_img'", ImageView.class);
    target.tv_tixiandao = Utils.findRequiredViewAsType(source, R.id.tv_tixiandao, "field 'tv_tixiandao'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description string names
    // both in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onSendCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    sendCodeView = view;
    // Debouncing drops rapid repeated taps, so one burst of taps sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
    target.et_input_number = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_input_number'", EditText.class);
    target.et_regist_code = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'et_regist_code'", ClearableEditText.class);
    target.wv_notice = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'wv_notice'", ProgressWebView.class);
    target.tv_fuwuei = Utils.findRequiredViewAsType(source, R.id.tv_fuwuei, "field 'tv_fuwuei'", TextView.class);
    target.tv_duihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tv_duihuan'", TextView.class);
    target.tv_need_niubi = Utils.findRequiredViewAsType(source, R.id.tv_need_niubi, "field 'tv_need_niubi'", Switch.class);
    target.tv_shijidaozhang = Utils.findRequiredViewAsType(source, R.id.tv_shijidaozhang, "field 'tv_shijidaozhang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClick'");
    tixianView = view;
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
    TiXianActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lingqian = null;
    target.iv_pay_img = null;
    target.tv_tixiandao = null;
    target.mBtnGetCode = null;
    target.et_input_number = null;
    target.et_regist_code = null;
    target.wv_notice = null;
    target.tv_fuwuei = null;
    target.tv_duihuan = null;
    target.tv_need_niubi = null;
    target.tv_shijidaozhang = null;

    // Detaching the listeners drops the click views' references back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}
