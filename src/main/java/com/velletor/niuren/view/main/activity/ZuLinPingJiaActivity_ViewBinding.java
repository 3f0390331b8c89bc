/*
 * Binds the activity's views to its fields and wires the anonymous row's click, then clears all of
 * them on unbind. The one-argument constructor uses the window's decor view as the search root.
 * Every lookup is required, so a layout missing any of these ids fails at bind time rather than
 * later. unbind works once; a second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.SelectPhotoView;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.customview.toolview.RatingBar;

public class ZuLinPingJiaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect that bindings were already cleared.
     */
    private ZuLinPingJiaActivity target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View llNimingView;

    @UiThread
    public ZuLinPingJiaActivity_ViewBinding(ZuLinPingJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZuLinPingJiaActivity_ViewBinding(final ZuLinPingJiaActivity target, View source) {
        this.target = target;

        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'mRatingBar'", RatingBar.class);
        target.rb_zhuanyexing = Utils.findRequiredViewAsType(source, R.id.rb_zhuanyexing, "field 'rb_zhuanyexing'", RatingBar.class);
        target.rb_tiyanxing = Utils.findRequiredViewAsType(source, R.id.rb_tiyanxing, "field 'rb_tiyanxing'", RatingBar.class);
        target.rb_taidu = Utils.findRequiredViewAsType(source, R.id.rb_taidu, "field 'rb_taidu'", RatingBar.class);
        target.iv_niming = Utils.findRequiredViewAsType(source, R.id.iv_niming, "field 'iv_niming'", ImageView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_notice_text = Utils.findRequiredViewAsType(source, R.id.tv_notice_text, "field 'tv_notice_text'", TextView.class);
        target.tv_zhengti_text = Utils.findRequiredViewAsType(source, R.id.tv_zhengti_text, "field 'tv_zhengti_text'", TextView.class);
        target.tv_zhuanyexing_text = Utils.findRequiredViewAsType(source, R.id.tv_zhuanyexing_text, "field 'tv_zhuanyexing_text'", TextView.class);
        target.tv_tiyanxing_text = Utils.findRequiredViewAsType(source, R.id.tv_tiyanxing_text, "field 'tv_tiyanxing_text'", TextView.class);
        target.tv_taidu_text = Utils.findRequiredViewAsType(source, R.id.tv_taidu_text, "field 'tv_taidu_text'", TextView.class);
        target.ll_child_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_child_pingjia, "field 'll_child_pingjia'", LinearLayout.class);
        target.gvs_tag_container = Utils.findRequiredViewAsType(source, R.id.gvs_tag_container, "field 'gvs_tag_container'", GridViewWithScroll.class);
        target.mSnplMomentAddPhotos = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mSnplMomentAddPhotos'", SelectPhotoView.class);
        View view = Utils.findRequiredView(source, R.id.ll_niming, "method 'niMing'");
        llNimingView = view;
        // ButterKnife's debouncing listener drops a click that follows too quickly after another,
        // so a fast double tap does not toggle anonymity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.niMing();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZuLinPingJiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above fires on any later call, even if nulling
        // the fields were interrupted.
        this.target = null;

        target.mRatingBar = null;
        target.rb_zhuanyexing = null;
        target.rb_tiyanxing = null;
        target.rb_taidu = null;
        target.iv_niming = null;
        target.et_content = null;
        target.iv_head = null;
        target.tv_notice_text = null;
        target.tv_zhengti_text = null;
        target.tv_zhuanyexing_text = null;
        target.tv_tiyanxing_text = null;
        target.tv_taidu_text = null;
        target.ll_child_pingjia = null;
        target.gvs_tag_container = null;
        target.mSnplMomentAddPhotos = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener, so the view no longer keeps the activity reachable.
        llNimingView.setOnClickListener(null);
        llNimingView = null;
    }
}
