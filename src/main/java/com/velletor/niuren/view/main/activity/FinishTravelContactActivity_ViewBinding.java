/*
 * Binds the activity's annotated fields to their views and routes clicks on three layout rows to
 * onViewClick, and unbind undoes all of it. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. It keeps the clicked views so that unbind can detach their
 * listeners.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class FinishTravelContactActivity_ViewBinding implements Unbinder {
    private FinishTravelContactActivity target;

    /**
     * These are kept only so that unbind can remove the click listeners set in the constructor.
     */
    private View viewZhengjianleixing;
    private View viewZhengjianyouxiaoqi;
    private View viewChushengriqi;

    @UiThread
    public FinishTravelContactActivity_ViewBinding(FinishTravelContactActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishTravelContactActivity_ViewBinding(FinishTravelContactActivity target, View source) {
        this.target = target;

        target.et_zhongwenxingming = Utils.findRequiredViewAsType(source, R.id.et_zhongwenxingming, "field 'et_zhongwenxingming'", EditText.class);
        target.et_yingwenxing = Utils.findRequiredViewAsType(source, R.id.et_yingwenxing, "field 'et_yingwenxing'", EditText.class);
        target.et_yingwenming = Utils.findRequiredViewAsType(source, R.id.et_yingwenming, "field 'et_yingwenming'", EditText.class);
        target.et_zhengjianhaoma = Utils.findRequiredViewAsType(source, R.id.et_zhengjianhaoma, "field 'et_zhengjianhaoma'", EditText.class);
        target.tv_zhengjianyouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_zhengjianyouxiaoqi, "field 'tv_zhengjianyouxiaoqi'", TextView.class);
        target.tv_zhengjianleixing = Utils.findRequiredViewAsType(source, R.id.tv_zhengjianleixing, "field 'tv_zhengjianleixing'", TextView.class);
        target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_famale = Utils.findRequiredViewAsType(source, R.id.rb_famale, "field 'rb_famale'", RadioButton.class);
        target.tv_chushengriqi = Utils.findRequiredViewAsType(source, R.id.tv_chushengriqi, "field 'tv_chushengriqi'", TextView.class);
        // et_shoujihaoma is bound as a TextView, which matches its declared field type in the
        // activity.
        target.et_shoujihaoma = Utils.findRequiredViewAsType(source, R.id.et_shoujihaoma, "field 'et_shoujihaoma'", TextView.class);
        View view;
        // Each row is looked up as a plain View because only its click is needed. All three rows
        // share onViewClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.ll_zhengjianleixing, "method 'onViewClick'");
        viewZhengjianleixing = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens the dialog or
        // picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhengjianyouxiaoqi, "method 'onViewClick'");
        viewZhengjianyouxiaoqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chushengriqi, "method 'onViewClick'");
        viewChushengriqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    /**
     * Clears this.target before anything else, so a second call fails the null check and throws
     * IllegalStateException instead of clearing the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        FinishTravelContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the activity's views be released, so the activity must
        // not use these fields after unbinding.
        target.et_zhongwenxingming = null;
        target.et_yingwenxing = null;
        target.et_yingwenming = null;
        target.et_zhengjianhaoma = null;
        target.tv_zhengjianyouxiaoqi = null;
        target.tv_zhengjianleixing = null;
        target.rg_sex = null;
        target.rb_male = null;
        target.rb_famale = null;
        target.tv_chushengriqi = null;
        target.et_shoujihaoma = null;

        // Removing the listeners breaks the link from the row views back to target.
        viewZhengjianleixing.setOnClickListener(null);
        viewZhengjianleixing = null;
        viewZhengjianyouxiaoqi.setOnClickListener(null);
        viewZhengjianyouxiaoqi = null;
        viewChushengriqi.setOnClickListener(null);
        viewChushengriqi = null;
    }
}
