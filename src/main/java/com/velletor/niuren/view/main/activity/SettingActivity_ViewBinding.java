/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * assigns the eight annotated fields, and attaches click listeners that forward to cleanCache,
 * loginOut, accountSafe, yinSi and aboutNiuren. The five clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls the target's fields and may run only once; a
 * second call throws.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131755867;

  private View view2131755877;

  private View view2131755864;

  private View view2131755865;

  private View view2131755866;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.ll_debug = Utils.findRequiredViewAsType(source, R.id.ll_debug, "field 'll_debug'", LinearLayout.class);
    target.sw_set_print = Utils.findRequiredViewAsType(source, R.id.sw_set_print, "field 'sw_set_print'", Switch.class);
    target.sw_set_finger = Utils.findRequiredViewAsType(source, R.id.sw_set_finger, "field 'sw_set_finger'", Switch.class);
    target.ll_set_finger = Utils.findRequiredViewAsType(source, R.id.ll_set_finger, "field 'll_set_finger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'cleanCache'");
    // Stored so unbind can remove this listener later; the local variable view is reused for every
    // clickable view.
    view2131755867 = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run. A quick double tap therefore calls cleanCache only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'loginOut'");
    view2131755877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'accountSafe'");
    view2131755864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSafe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'yinSi'");
    view2131755865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinSi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_niuren, "method 'aboutNiuren'");
    view2131755866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutNiuren();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared just below, so any later unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCache = null;
    target.tv_version = null;
    target.tv_url = null;
    target.ll_debug = null;
    target.sw_set_print = null;
    target.sw_set_finger = null;
    target.ll_set_finger = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so these
    // views no longer keep it reachable.
    view2131755867.setOnClickListener(null);
    view2131755867 = null;
    view2131755877.setOnClickListener(null);
    view2131755877 = null;
    view2131755864.setOnClickListener(null);
    view2131755864 = null;
    view2131755865.setOnClickListener(null);
    view2131755865 = null;
    view2131755866.setOnClickListener(null);
    view2131755866 = null;
  }
}
