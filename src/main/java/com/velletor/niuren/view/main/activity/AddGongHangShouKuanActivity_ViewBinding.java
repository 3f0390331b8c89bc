/*
 * Binds the bank-card form views of its activity from a root view and sends debounced clicks on
 * the code button to the activity's send-code method. The one-argument constructor uses the
 * window's decor view for the lookups. Every lookup goes through Utils' required lookups, which
 * throw when the id is absent or the view is of a different type. unbind nulls every bound field
 * and removes the code-button listener; a second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class AddGongHangShouKuanActivity_ViewBinding implements Unbinder {
  private AddGongHangShouKuanActivity target;

  /**
   * Kept so that unbind can remove the listener from the code button.
   */
  private View view2131755206;

  @UiThread
  public AddGongHangShouKuanActivity_ViewBinding(AddGongHangShouKuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGongHangShouKuanActivity_ViewBinding(final AddGongHangShouKuanActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup fills the button field and also receives the click listener, so the cast to
    // Button is checked against the same view.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onSendCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view2131755206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_shenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_shenfenzheng, "field 'et_shenfenzheng'", EditText.class);
    target.et_kaihuming = Utils.findRequiredViewAsType(source, R.id.et_kaihuming, "field 'et_kaihuming'", EditText.class);
    target.et_regist_code = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'et_regist_code'", EditText.class);
    // Submit is only bound as a field here; its click handling is set up by the activity itself.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGongHangShouKuanActivity target = this.target;
    // The first unbind sets the target to null, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGetCode = null;
    target.et_phone_number = null;
    target.et_account = null;
    target.et_shenfenzheng = null;
    target.et_kaihuming = null;
    target.et_regist_code = null;
    target.tv_submit = null;

    view2131755206.setOnClickListener(null);
    view2131755206 = null;
  }
}
