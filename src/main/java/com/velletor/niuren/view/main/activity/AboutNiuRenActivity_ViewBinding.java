/*
 * Wires AboutNiuRenActivity to its layout. The constructor finds the title view and the two
 * clickable rows, stores the title in the activity and attaches listeners that call yijianfankui
 * and helpcenter. unbind undoes all of it.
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

public class AboutNiuRenActivity_ViewBinding implements Unbinder {
  private AboutNiuRenActivity target;

  private View yijianfankuiView;

  private View helpcenterView;

  @UiThread
  public AboutNiuRenActivity_ViewBinding(AboutNiuRenActivity target) {
    // With no view given, lookups run against the window's decor view, so the layout must already
    // be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNiuRenActivity_ViewBinding(final AboutNiuRenActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yijian_fankui, "method 'yijianfankui'");
    yijianfankuiView = view;
    // DebouncingOnClickListener drops clicks that arrive while one is already being handled, so a
    // double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yijianfankui();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'helpcenter'");
    helpcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpcenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutNiuRenActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared right after this
    // check, so every later call hits it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    yijianfankuiView.setOnClickListener(null);
    yijianfankuiView = null;
    helpcenterView.setOnClickListener(null);
    helpcenterView = null;
  }
}
