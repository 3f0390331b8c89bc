/*
 * Wires AccountSafeActivity to its layout. The constructor stores the title and pay-password views
 * in the activity's fields and hooks three rows to changePayPassword, changePhone and
 * changePassword. unbind nulls those fields and detaches every listener.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View changePayPasswordView;

  private View changePhoneView;

  private View changePasswordView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The pay-password row is both a field and a click target: it is looked up once, cast to
    // TextView for the field, and kept in changePayPasswordView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_change_pay_pw, "field 'tv_change_pay_pw' and method 'changePayPassword'");
    target.tv_change_pay_pw = Utils.castView(view, R.id.tv_change_pay_pw, "field 'tv_change_pay_pw'", TextView.class);
    changePayPasswordView = view;
    // Each debounced listener ignores a click that arrives while another bound click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePayPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'changePhone'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pw, "method 'changePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Throws on a second call; target is cleared right after this check, so every later call hits
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tv_change_pay_pw = null;

    changePayPasswordView.setOnClickListener(null);
    changePayPasswordView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
