/*
 * Butter Knife binding for ChatRoomSearchChatHistoryView. It finds the list and the root layout by
 * id and writes them into the view's package-private fields. Each lookup is required, so a missing
 * id or a wrong widget type fails at bind time. unbind clears both fields and can run only once.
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

public class ChatRoomSearchChatHistoryView_ViewBinding implements Unbinder {
  private ChatRoomSearchChatHistoryView target;

  @UiThread
  public ChatRoomSearchChatHistoryView_ViewBinding(
      ChatRoomSearchChatHistoryView target) {
    // The view itself is the source, so its own inflated layout must contain both ids.
    this(target, target);
  }

  @UiThread
  public ChatRoomSearchChatHistoryView_ViewBinding(ChatRoomSearchChatHistoryView target,
      View source) {
    this.target = target;

    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListViewInScroll.class);
    target.ll_root_layout = Utils.findRequiredViewAsType(source, R.id.ll_root_layout, "field 'll_root_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomSearchChatHistoryView target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_content = null;
    target.ll_root_layout = null;
  }
}
