/*
 * Puts the views of TuiJianWenZhangDetailActivity's layout into its fields and sends taps on three
 * rows to the activity's onClickView; unbind undoes both. The one-argument constructor passes the
 * window's decor view to the two-argument one, which does every lookup. ButterKnife's required
 * lookups throw when an id is missing or has the wrong type. The three View fields hold the
 * tappable rows so that unbind can detach their listeners later. unbind works once: it nulls
 * target, so a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class TuiJianWenZhangDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; null marks the bindings as already
   * cleared.
   */
  private TuiJianWenZhangDetailActivity target;

  /**
   * Kept only so unbind can remove this row's click listener; the two fields below serve the same
   * purpose for the other rows.
   */
  private View view2131755301;

  private View view2131755303;

  private View view2131755306;

  @UiThread
  public TuiJianWenZhangDetailActivity_ViewBinding(TuiJianWenZhangDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiJianWenZhangDetailActivity_ViewBinding(final TuiJianWenZhangDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only goes into the exception message when the view is missing or of
    // another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.pw_webview, "field 'mWebView'", ProgressWebView.class);
    target.tv_praisecount = Utils.findRequiredViewAsType(source, R.id.tv_praisecount, "field 'tv_praisecount'", TextView.class);
    target.iv_praisecount = Utils.findRequiredViewAsType(source, R.id.iv_praisecount, "field 'iv_praisecount'", ImageView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.tv_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tv_commentcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickView'");
    view2131755301 = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share one handler, so onClickView must tell them apart by the view it
        // receives.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praisecount, "method 'onClickView'");
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commentcount, "method 'onClickView'");
    view2131755306 = view;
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
    TuiJianWenZhangDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the object counts as unbound from this point
    // even for the rest of the method.
    this.target = null;

    target.mWebView = null;
    target.tv_praisecount = null;
    target.iv_praisecount = null;
    target.iv_shoucang = null;
    target.tv_commentcount = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the row no
    // longer keeps it alive.
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
  }
}
