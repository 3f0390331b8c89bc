/*
 * Looks up the four views of CommonPayPasswordActivity in a root view and assigns them to its
 * fields. unbind clears the fields, and it can run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.SecurityCodeView_6;

public class CommonPayPasswordActivity_ViewBinding implements Unbinder {
  private CommonPayPasswordActivity target;

  @UiThread
  public CommonPayPasswordActivity_ViewBinding(CommonPayPasswordActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonPayPasswordActivity_ViewBinding(CommonPayPasswordActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'editText'", SecurityCodeView_6.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPayPasswordActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tv_finish = null;
    target.tv_first = null;
    target.tv_second = null;
  }
}
