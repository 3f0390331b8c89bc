/*
 * Connects ShenQingNiuQuanActivity's annotated fields to views in the layout by id, and wires the
 * tv_jiaru click to jiaRu through a debouncing listener. unbind undoes this by nulling the fields
 * and detaching the listener.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ShenQingNiuQuanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private ShenQingNiuQuanActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View view2131755376;

  @UiThread
  public ShenQingNiuQuanActivity_ViewBinding(ShenQingNiuQuanActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShenQingNiuQuanActivity_ViewBinding(final ShenQingNiuQuanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.iv_quan_head = Utils.findRequiredViewAsType(source, R.id.iv_quan_head, "field 'iv_quan_head'", ImageView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    target.ll_apply_content = Utils.findRequiredViewAsType(source, R.id.ll_apply_content, "field 'll_apply_content'", LinearLayout.class);
    target.rl_chuzhika = Utils.findRequiredViewAsType(source, R.id.rl_chuzhika, "field 'rl_chuzhika'", RelativeLayout.class);
    target.tv_quna_content = Utils.findRequiredViewAsType(source, R.id.tv_quna_content, "field 'tv_quna_content'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_chuzhika = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika, "field 'tv_chuzhika'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.ll_quan_root = Utils.findRequiredViewAsType(source, R.id.ll_quan_root, "field 'll_quan_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jiaru, "method 'jiaRu'");
    view2131755376 = view;
    // Clicks arriving in quick succession are dropped, so jiaRu does not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaRu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenQingNiuQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above and throws.
    this.target = null;

    target.iv_quan_head = null;
    target.tv_quan_name = null;
    target.ll_apply_content = null;
    target.rl_chuzhika = null;
    target.tv_quna_content = null;
    target.et_content = null;
    target.tv_chuzhika = null;
    target.tv_good_price = null;
    target.ll_quan_root = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
  }
}
