/*
 * Binds the tv_text field of CommonOnlyShowTextActivity and clears it again on unbind. The
 * one-argument constructor looks views up under the activity window's decor view. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CommonOnlyShowTextActivity_ViewBinding implements Unbinder {
  private CommonOnlyShowTextActivity target;

  @UiThread
  public CommonOnlyShowTextActivity_ViewBinding(CommonOnlyShowTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonOnlyShowTextActivity_ViewBinding(CommonOnlyShowTextActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no tv_text view or it is not a TextView.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOnlyShowTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw instead of silently clearing
    // again.
    this.target = null;

    target.tv_text = null;
  }
}
