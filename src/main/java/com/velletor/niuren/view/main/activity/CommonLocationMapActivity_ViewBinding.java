/*
 * Fills iv_daohang from the activity's decor view or a supplied root, failing at once if the id is
 * missing or is not an ImageView. unbind clears that field and the stored target, and throws on a
 * second call.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CommonLocationMapActivity_ViewBinding implements Unbinder {
  private CommonLocationMapActivity target;

  @UiThread
  public CommonLocationMapActivity_ViewBinding(CommonLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonLocationMapActivity_ViewBinding(CommonLocationMapActivity target, View source) {
    this.target = target;

    target.iv_daohang = Utils.findRequiredViewAsType(source, R.id.iv_daohang, "field 'iv_daohang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonLocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here lets the null check above catch any repeat call to unbind.
    this.target = null;

    target.iv_daohang = null;
  }
}
