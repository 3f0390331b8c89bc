/*
 * Binds ChatRoomSearchActivity's search bar and two result views by id under a source view, which
 * defaults to the window's decor view. Debounced clicks on the right-text view go to onViewClick
 * with the clicked view. That view fills no field and is kept only so its listener can be removed.
 * unbind clears the target, nulls the three fields and removes the listener. A second call throws
 * IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ChatRoomSearchChatHistoryView;
import com.velletor.niuren.view.customview.custom.ChatRoomSearchUserView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class ChatRoomSearchActivity_ViewBinding implements Unbinder {
    private ChatRoomSearchActivity target;

    private View tvRightTextView;

    @UiThread
    public ChatRoomSearchActivity_ViewBinding(ChatRoomSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomSearchActivity_ViewBinding(final ChatRoomSearchActivity target, View source) {
        this.target = target;

        target.mChatRoomSearchChatHistoryView = Utils.findRequiredViewAsType(source, R.id.crschv_chat_history, "field 'mChatRoomSearchChatHistoryView'", ChatRoomSearchChatHistoryView.class);
        target.mChatRoomSearchUserView = Utils.findRequiredViewAsType(source, R.id.crsuv_user_search, "field 'mChatRoomSearchUserView'", ChatRoomSearchUserView.class);
        target.mClearableEditText = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'mClearableEditText'", ClearableEditText.class);
        // The description names only the method because this view backs no field. findRequiredView
        // fails when the id is missing from the source.
        View view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
        tvRightTextView = view;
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
        ChatRoomSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChatRoomSearchChatHistoryView = null;
        target.mChatRoomSearchUserView = null;
        target.mClearableEditText = null;

        tvRightTextView.setOnClickListener(null);
        tvRightTextView = null;
    }
}
