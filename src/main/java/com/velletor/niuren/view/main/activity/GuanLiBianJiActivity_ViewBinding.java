/*
 * Connects the activity's view fields to the layout and sends six clicks to its handler methods.
 * The constructor looks up each required view, assigns eight fields, and keeps every clicked view
 * so its listener can be removed later. unbind clears the fields and listeners. It can run only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class GuanLiBianJiActivity_ViewBinding implements Unbinder {
    private GuanLiBianJiActivity target;

    /**
     * Each of these holds one view that was given a click listener, so unbind can remove that
     * listener.
     */
    private View view2131755614;
    private View view2131755619;
    private View view2131755616;
    private View view2131755617;
    private View view2131755618;
    private View view2131755615;

    @UiThread
    public GuanLiBianJiActivity_ViewBinding(GuanLiBianJiActivity target) {
        // With no source view given, lookups search the window's decor view, which covers the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuanLiBianJiActivity_ViewBinding(final GuanLiBianJiActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type.
        // The quoted string names the field in that error.
        target.iv_quan_icon = Utils.findRequiredViewAsType(source, R.id.iv_quan_icon, "field 'iv_quan_icon'", ImageView.class);
        target.tv_quan_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_quan_jianjie, "field 'tv_quan_jianjie'", EditText.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        View view;
        // iv_switvh is both a field and a click target, so it is found once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_switvh, "field 'iv_switvh' and method 'selectDefault'");
        target.iv_switvh = Utils.castView(view, R.id.iv_switvh, "field 'iv_switvh'", ImageView.class);
        view2131755614 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap calls selectDefault once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDefault();
            }
        });
        target.et_quan_title = Utils.findRequiredViewAsType(source, R.id.et_quan_title, "field 'et_quan_title'", TextView.class);
        target.sw_set_jiami = Utils.findRequiredViewAsType(source, R.id.sw_set_jiami, "field 'sw_set_jiami'", Switch.class);
        target.sw_set_shoufei = Utils.findRequiredViewAsType(source, R.id.sw_set_shoufei, "field 'sw_set_shoufei'", Switch.class);
        target.ll_shoufei = Utils.findRequiredViewAsType(source, R.id.ll_shoufei, "field 'll_shoufei'", LinearLayout.class);

        // ll_quan_icon and the four text items below get only click handlers; no field is assigned
        // for them.
        view = Utils.findRequiredView(source, R.id.ll_quan_icon, "method 'onViewClicked'");
        view2131755619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shezhi_guanliyuan, "method 'sheszhiAdmin'");
        view2131755616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sheszhiAdmin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yaoqingchengyuan, "method 'yaoqingchengyuan'");
        view2131755617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yaoqingchengyuan();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fabugonggao, "method 'fabugonggao'");
        view2131755618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabugonggao();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chengyuan_guanli, "method 'startChengYuanGuanLiActivity'");
        view2131755615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startChengYuanGuanLiActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuanLiBianJiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the activity from keeping them after unbinding.
        target.iv_quan_icon = null;
        target.tv_quan_jianjie = null;
        target.et_price = null;
        target.iv_switvh = null;
        target.et_quan_title = null;
        target.sw_set_jiami = null;
        target.sw_set_shoufei = null;
        target.ll_shoufei = null;

        // Each listener is removed before its view reference is dropped.
        view2131755614.setOnClickListener(null);
        view2131755614 = null;
        view2131755619.setOnClickListener(null);
        view2131755619 = null;
        view2131755616.setOnClickListener(null);
        view2131755616 = null;
        view2131755617.setOnClickListener(null);
        view2131755617 = null;
        view2131755618.setOnClickListener(null);
        view2131755618 = null;
        view2131755615.setOnClickListener(null);
        view2131755615 = null;
    }
}
