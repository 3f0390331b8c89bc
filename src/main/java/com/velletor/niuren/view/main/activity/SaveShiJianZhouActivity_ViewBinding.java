/*
 * Connects SaveShiJianZhouActivity to its layout on top of the base list-screen binding: the
 * constructor fills the comment EditText and routes send-button clicks to onViewClick through a
 * debouncing listener. unbind undoes this in reverse, clearing its own fields before calling the
 * base unbind, and may run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseWithEmptyListViewActivity_ViewBinding;

public class SaveShiJianZhouActivity_ViewBinding extends BaseWithEmptyListViewActivity_ViewBinding {
    private SaveShiJianZhouActivity target;
    private View dialogCommentSendView;

    @UiThread
    public SaveShiJianZhouActivity_ViewBinding(SaveShiJianZhouActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveShiJianZhouActivity_ViewBinding(SaveShiJianZhouActivity target, View source) {
        // The base binding runs first, so inherited list views are bound before this class adds
        // its own.
        super(target, source);

        this.target = target;

        target.dialog_comment_content = Utils.findRequiredViewAsType(source, R.id.dialog_comment_content, "field 'dialog_comment_content'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.dialog_comment_send, "method 'onViewClick'");
        // Kept so unbind can detach the click listener from the same view.
        dialogCommentSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaveShiJianZhouActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialog_comment_content = null;

        dialogCommentSendView.setOnClickListener(null);
        dialogCommentSendView = null;

        super.unbind();
    }
}
