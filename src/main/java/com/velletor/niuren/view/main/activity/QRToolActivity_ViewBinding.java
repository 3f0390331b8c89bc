/*
 * Connects QRToolActivity's annotated fields to views in its layout and routes clicks on four
 * views to onViewClick. The constructor looks up each view by id, stores it in the activity, and
 * attaches a debouncing listener to each clickable view. unbind undoes all of this once and throws
 * if called again.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class QRToolActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what marks the bindings as already released.
   */
  private QRToolActivity target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * activity fields are cleared.
   */
  private View view2131755809;

  private View view2131755704;

  private View view2131755811;

  private View view2131755705;

  @UiThread
  public QRToolActivity_ViewBinding(QRToolActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRToolActivity_ViewBinding(final QRToolActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_shoukuanma, "field 'tv_shoukuanma' and method 'onViewClick'");
    target.tv_shoukuanma = Utils.castView(view, R.id.tv_shoukuanma, "field 'tv_shoukuanma'", TextView.class);
    view2131755704 = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession before passing the
    // view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_shoukuanma = Utils.findRequiredViewAsType(source, R.id.iv_shoukuanma, "field 'iv_shoukuanma'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma' and method 'onViewClick'");
    target.tv_yaoqingma = Utils.castView(view, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
    view2131755811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_yaoqingma = Utils.findRequiredViewAsType(source, R.id.iv_yaoqingma, "field 'iv_yaoqingma'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_niubi, "field 'tv_niubi' and method 'onViewClick'");
    target.tv_niubi = Utils.castView(view, R.id.tv_niubi, "field 'tv_niubi'", TextView.class);
    view2131755705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_niubi = Utils.findRequiredViewAsType(source, R.id.iv_niubi, "field 'iv_niubi'", ImageView.class);
    target.et_user_id = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'et_user_id'", EditText.class);
    // tv_shengcheng has no field in the activity, so it is kept only here and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_shengcheng, "method 'onViewClick'");
    view2131755809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRToolActivity target = this.target;
    // A second unbind call fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shoukuanma = null;
    target.iv_shoukuanma = null;
    target.tv_yaoqingma = null;
    target.iv_yaoqingma = null;
    target.tv_niubi = null;
    target.iv_niubi = null;
    target.et_user_id = null;

    // Removing the listeners stops the views from keeping a reference to the activity through its
    // onViewClick callback.
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755811.setOnClickListener(null);
    view2131755811 = null;
    view2131755705.setOnClickListener(null);
    view2131755705 = null;
    view2131755809.setOnClickListener(null);
    view2131755809 = null;
  }
}
