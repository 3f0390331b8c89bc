/*
 * Wires the review row's click to TaoBaoGoodsDetailActivity.onViewClick and undoes it on unbind.
 * The single-argument constructor binds against the window's decor view. The listener is
 * debounced, so rapid repeat taps are not all forwarded.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class TaoBaoGoodsDetailActivity_ViewBinding implements Unbinder {
  private TaoBaoGoodsDetailActivity target;

  private View view2131755975;

  @UiThread
  public TaoBaoGoodsDetailActivity_ViewBinding(TaoBaoGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoGoodsDetailActivity_ViewBinding(final TaoBaoGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks ll_pingjia; the text names the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_pingjia, "method 'onViewClick'");
    view2131755975 = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Drops the listener so the view no longer references the activity.
    view2131755975.setOnClickListener(null);
    view2131755975 = null;
  }
}
