/*
 * Binds the two summary TextViews of AllSendPocketFragment by id, on top of the views the parent
 * binding wires, and clears them again on unbind.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewFragment_ViewBinding;

public class AllSendPocketFragment_ViewBinding extends BaseWithEmptyListViewFragment_ViewBinding {
  private AllSendPocketFragment target;

  @UiThread
  public AllSendPocketFragment_ViewBinding(AllSendPocketFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must keep both ids.
    target.tv_redpackTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_redpackTotalPrice, "field 'tv_redpackTotalPrice'", TextView.class);
    target.tv_totalUserCount = Utils.findRequiredViewAsType(source, R.id.tv_totalUserCount, "field 'tv_totalUserCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AllSendPocketFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_redpackTotalPrice = null;
    target.tv_totalUserCount = null;

    // This class's fields are cleared before the parent binding releases its own.
    super.unbind();
  }
}
