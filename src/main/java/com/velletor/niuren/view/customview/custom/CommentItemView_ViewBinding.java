/*
 * Connects CommentItemView's tv_text field to the view with id tv_text and clears it again on
 * unbind. Binding fails at construction if that view is missing or is not a TextView.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class CommentItemView_ViewBinding implements Unbinder {
    private CommentItemView target;

    @UiThread
    public CommentItemView_ViewBinding(CommentItemView target) {
        // The target view itself is used as the root in which tv_text is searched.
        this(target, target);
    }

    @UiThread
    public CommentItemView_ViewBinding(CommentItemView target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the lookup fails.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentItemView target = this.target;
        // Unbinding twice throws, because the reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_text = null;
    }
}
