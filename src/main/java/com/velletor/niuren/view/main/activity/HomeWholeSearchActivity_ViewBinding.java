/*
 * Wires HomeWholeSearchActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It then attaches click listeners to the clear-history and
 * right-hand text views, and both forward to onViewClick. unbind reverses this by nulling the
 * fields and detaching both listeners, and it can run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;
import com.velletor.niuren.view.customview.toolview.PullScrollView;
import com.velletor.niuren.view.customview.toolview.TagFlowLayout;

public class HomeWholeSearchActivity_ViewBinding implements Unbinder {
  private HomeWholeSearchActivity target;

  /**
   * Held so that unbind can remove the listener from the clear-history view.
   */
  private View view2131755630;

  /**
   * Same role for the right-hand text view.
   */
  private View view2131755446;

  @UiThread
  public HomeWholeSearchActivity_ViewBinding(HomeWholeSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWholeSearchActivity_ViewBinding(final HomeWholeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change fails at bind time.
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
    target.fl_history_root = Utils.findRequiredViewAsType(source, R.id.fl_history_root, "field 'fl_history_root'", FrameLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'flowLayout'", TagFlowLayout.class);
    target.lev_empty_view = Utils.findRequiredViewAsType(source, R.id.lev_empty_view, "field 'lev_empty_view'", ListEmptyView.class);
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.psv_search_content = Utils.findRequiredViewAsType(source, R.id.psv_search_content, "field 'psv_search_content'", PullScrollView.class);
    target.psv_history_content = Utils.findRequiredViewAsType(source, R.id.psv_history_content, "field 'psv_history_content'", PullScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClick'");
    view2131755630 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until its posted
    // reset runs on the main thread, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
    view2131755446 = view;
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
    HomeWholeSearchActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_bar = null;
    target.fl_history_root = null;
    target.flowLayout = null;
    target.lev_empty_view = null;
    target.ll_search_content = null;
    target.psv_search_content = null;
    target.psv_history_content = null;

    // Detaching the listeners drops their references to the activity, which they captured as
    // target.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
  }
}
