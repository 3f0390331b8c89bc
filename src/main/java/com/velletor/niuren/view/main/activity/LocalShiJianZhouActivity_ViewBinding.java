/*
 * Connects LocalShiJianZhouActivity to its layout: four view fields are filled by id, and the
 * ll_comment and iv_add views send their clicks to the activity's onClickView. The two clickable
 * views are kept in fields so unbind can remove their listeners as well as clear the view fields.
 * unbind is allowed only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;

public class LocalShiJianZhouActivity_ViewBinding implements Unbinder {
  private LocalShiJianZhouActivity target;

  /**
   * Holds the ll_comment view so that unbind can detach its click listener.
   */
  private View view2131755456;

  /**
   * Holds the iv_add view for the same reason.
   */
  private View view2131755684;

  @UiThread
  public LocalShiJianZhouActivity_ViewBinding(LocalShiJianZhouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalShiJianZhouActivity_ViewBinding(final LocalShiJianZhouActivity target, View source) {
    this.target = target;

    View view;
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
    target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClickView'");
    view2131755456 = view;
    // A DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_add uses the same handler. The tapped view passed to onClickView is the only thing in the
    // call that distinguishes the two sources.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClickView'");
    view2131755684 = view;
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
    LocalShiJianZhouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_progress = null;
    target.mLvConntainer = null;
    target.empty_view = null;
    target.round_flikerbar = null;

    // Removing the listeners drops their hold on the activity, which they keep through the final
    // target parameter of the constructor.
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
  }
}
