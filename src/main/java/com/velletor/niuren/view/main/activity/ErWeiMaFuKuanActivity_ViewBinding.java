/*
 * Binds the fourteen annotated views of ErWeiMaFuKuanActivity from a root view, which by default
 * is the window's decor view. Clicks on tv_mark and tv_pay go to onClickView through a debouncing
 * listener. unbind clears every bound field and removes both listeners. It may run only once per
 * binding.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ErWeiMaFuKuanActivity_ViewBinding implements Unbinder {
  private ErWeiMaFuKuanActivity target;

  /**
   * Holds the tv_mark view so that unbind can remove its click listener.
   */
  private View view2131755529;

  /**
   * Holds the tv_pay view for the same reason.
   */
  private View view2131755222;

  @UiThread
  public ErWeiMaFuKuanActivity_ViewBinding(ErWeiMaFuKuanActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErWeiMaFuKuanActivity_ViewBinding(final ErWeiMaFuKuanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'iv_userhead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tv_mark' and method 'onClickView'");
    target.tv_mark = Utils.castView(view, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    view2131755529 = view;
    // The debouncing listener drops repeated clicks that arrive before the current one is handled,
    // so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_chuzhika = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika, "field 'tv_chuzhika'", TextView.class);
    target.rl_niubi = Utils.findRequiredViewAsType(source, R.id.rl_niubi, "field 'rl_niubi'", RelativeLayout.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.rl_chuzhika = Utils.findRequiredViewAsType(source, R.id.rl_chuzhika, "field 'rl_chuzhika'", RelativeLayout.class);
    target.tv_mark_content = Utils.findRequiredViewAsType(source, R.id.tv_mark_content, "field 'tv_mark_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_fukuangei = Utils.findRequiredViewAsType(source, R.id.tv_fukuangei, "field 'tv_fukuangei'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErWeiMaFuKuanActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_price = null;
    target.tv_nick_name = null;
    target.iv_userhead = null;
    target.tv_mark = null;
    target.tv_chuzhika = null;
    target.rl_niubi = null;
    target.tv_coin = null;
    target.rl_chuzhika = null;
    target.tv_mark_content = null;
    target.tv_title = null;
    target.tv_fukuangei = null;
    target.jine = null;
    target.rmb = null;
    target.tv_pay = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    view2131755529.setOnClickListener(null);
    view2131755529 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
  }
}
