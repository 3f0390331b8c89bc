/*
 * Binds the activity's true-name and account edit fields and its submit view from a root view, and
 * sends debounced clicks on the submit view to the activity's submit method. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the bound fields and the
 * click listener, and it can run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class AddAliPayShouKuanActivity_ViewBinding implements Unbinder {
  private AddAliPayShouKuanActivity target;

  /**
   * Kept so that unbind can still remove the click listener from the submit view after the
   * activity reference has been cleared.
   */
  private View view2131755200;

  @UiThread
  public AddAliPayShouKuanActivity_ViewBinding(AddAliPayShouKuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAliPayShouKuanActivity_ViewBinding(AddAliPayShouKuanActivity target, View source) {
    this.target = target;

    View view;
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'et_true_name'", EditText.class);
    target.et_alipay_account = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'et_alipay_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view2131755200 = view;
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
    AddAliPayShouKuanActivity target = this.target;
    // The first unbind sets the target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_true_name = null;
    target.et_alipay_account = null;

    view2131755200.setOnClickListener(null);
    view2131755200 = null;
  }
}
