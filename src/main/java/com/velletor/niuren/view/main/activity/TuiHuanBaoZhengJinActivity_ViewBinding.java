/*
 * Connects TuiHuanBaoZhengJinActivity to its layout: tv_text is assigned from the view tree and a
 * click on ll_tuihuan calls tuiHuan. The constructor taking only the activity uses the window's
 * decor view as the root. unbind clears the text field and removes the click listener, and throws
 * IllegalStateException if called a second time.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class TuiHuanBaoZhengJinActivity_ViewBinding implements Unbinder {
    private TuiHuanBaoZhengJinActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tuiHuanView;

    @UiThread
    public TuiHuanBaoZhengJinActivity_ViewBinding(TuiHuanBaoZhengJinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuiHuanBaoZhengJinActivity_ViewBinding(final TuiHuanBaoZhengJinActivity target, View source) {
        this.target = target;

        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_tuihuan, "method 'tuiHuan'");
        tuiHuanView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the first has been
        // handled, so a double tap opens one confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tuiHuan();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TuiHuanBaoZhengJinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_text = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // activity.
        tuiHuanView.setOnClickListener(null);
        tuiHuanView = null;
    }
}
