/*
 * Butter Knife binding for ChatRoomSearchUserView. It looks up the list and the root layout by id
 * and assigns them to the view's fields, failing at bind time if either is missing or of another
 * type. unbind nulls both fields and throws if called a second time.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class ChatRoomSearchUserView_ViewBinding implements Unbinder {
  private ChatRoomSearchUserView target;

  @UiThread
  public ChatRoomSearchUserView_ViewBinding(ChatRoomSearchUserView target) {
    // Binding against the view itself means both ids must be present in its inflated layout.
    this(target, target);
  }

  @UiThread
  public ChatRoomSearchUserView_ViewBinding(ChatRoomSearchUserView target, View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListViewInScroll.class);
    target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomSearchUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.lv_content = null;
    target.ll_root_layout = null;
  }
}
