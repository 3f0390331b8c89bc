/*
 * Binds the activity's annotated view fields to views found under a root view, and wires a click
 * on the video area to showSelectVideoDialog. The one-argument constructor uses the window's decor
 * view as that root. Every lookup is required, so a missing id or a wrong view type throws while
 * binding; unbind clears the fields and the listener again.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.SquareImageView;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;

public class BossAboutMeActivity_ViewBinding implements Unbinder {
    private BossAboutMeActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View rlVideo;

    @UiThread
    public BossAboutMeActivity_ViewBinding(BossAboutMeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BossAboutMeActivity_ViewBinding(final BossAboutMeActivity target, View source) {
        this.target = target;

        target.snpl_aboutme = Utils.findRequiredViewAsType(source, R.id.snpl_aboutme, "field 'snpl_aboutme'", SelectPhotoView.class);
        target.snpl_lunbo = Utils.findRequiredViewAsType(source, R.id.snpl_lunbo, "field 'snpl_lunbo'", SelectPhotoView.class);
        target.et_introduce_me = Utils.findRequiredViewAsType(source, R.id.et_introduce_me, "field 'et_introduce_me'", EditText.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SquareImageView.class);
        target.round_flikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'round_flikerbar'", UploadProgressBar.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'showSelectVideoDialog'");
        rlVideo = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so one tap cannot open the
        // dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectVideoDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BossAboutMeActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so that a repeated unbind fails at the
        // check above.
        this.target = null;

        target.snpl_aboutme = null;
        target.snpl_lunbo = null;
        target.et_introduce_me = null;
        target.iv_close = null;
        target.iv_play = null;
        target.siv_image = null;
        target.round_flikerbar = null;
        target.ll_progress = null;

        rlVideo.setOnClickListener(null);
        rlVideo = null;
    }
}
