/*
 * Connects the scroll_layout field of ClientQuanGongGaoView to its view by id and clears it again
 * in unbind.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.VerticalScrollLayout;

public class ClientQuanGongGaoView_ViewBinding implements Unbinder {
  private ClientQuanGongGaoView target;

  @UiThread
  public ClientQuanGongGaoView_ViewBinding(ClientQuanGongGaoView target) {
    this(target, target);
  }

  @UiThread
  public ClientQuanGongGaoView_ViewBinding(ClientQuanGongGaoView target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is not a VerticalScrollLayout, so the
    // inflated layout must contain it.
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", VerticalScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientQuanGongGaoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here means any later unbind call reaches the check above and throws.
    this.target = null;

    target.scroll_layout = null;

  }
}
