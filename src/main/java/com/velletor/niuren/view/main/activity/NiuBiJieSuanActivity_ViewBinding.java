/*
 * Binds three views of a NiuBiJieSuanActivity by id and routes clicks on tv_tixian to its
 * onViewClick, then undoes both on unbind. Lookups fail at once if an id is absent or the view has
 * the wrong type.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class NiuBiJieSuanActivity_ViewBinding implements Unbinder {
    private NiuBiJieSuanActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View tvTixianView;

    @UiThread
    public NiuBiJieSuanActivity_ViewBinding(NiuBiJieSuanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NiuBiJieSuanActivity_ViewBinding(NiuBiJieSuanActivity target, View source) {
        this.target = target;
        target.tv_niubi = Utils.findRequiredViewAsType(source, R.id.tv_niubi, "field 'tv_niubi'", TextView.class);
        target.et_input_number = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_input_number'", EditText.class);
        target.wv_notice = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'wv_notice'", ProgressWebView.class);

        View view;
        // Found without a cast because only setOnClickListener is needed; the description names
        // the target method in the failure message.
        view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onViewClick'");
        tvTixianView = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NiuBiJieSuanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_niubi = null;
        target.et_input_number = null;
        target.wv_notice = null;

        // Detaching the listener stops a late click from calling into the activity after its
        // fields were nulled.
        tvTixianView.setOnClickListener(null);
        tvTixianView = null;
    }
}
