/*
 * Binds GuangGaoActivity's image, skip label and progress layout fields to views in its layout by
 * id, and nulls them on unbind. The one-argument constructor searches the activity window's decor
 * view. Each ButterKnife lookup throws if the id is missing or the view has another type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class GuangGaoActivity_ViewBinding implements Unbinder {
  private GuangGaoActivity target;

  @UiThread
  public GuangGaoActivity_ViewBinding(GuangGaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuangGaoActivity_ViewBinding(GuangGaoActivity target, View source) {
    this.target = target;

    target.iv_guanggao = Utils.findRequiredViewAsType(source, R.id.iv_guanggao, "field 'iv_guanggao'", ImageView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangGaoActivity target = this.target;
    // Only one unbind is allowed: target is nulled on the first call, so a repeat call throws.
    // After it returns, all three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_guanggao = null;
    target.tv_skip = null;
    target.ll_progress = null;
  }
}
