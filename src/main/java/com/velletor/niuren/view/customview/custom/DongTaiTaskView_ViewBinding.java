/*
 * Wires a DongTaiTaskView to the child views of a layout and later detaches them. Each view is
 * found by its resource id in a source view, cast to its declared type and stored directly in the
 * matching field of the target. unbind clears those fields again and can only run once per
 * binding.
 */
package com.velletor.niuren.view.customview.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class DongTaiTaskView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind runs; null afterwards, which is how a second unbind is
     * detected.
     */
    private DongTaiTaskView target;

    @UiThread
    public DongTaiTaskView_ViewBinding(DongTaiTaskView target) {
        // Uses the target itself as the root to search, so its own hierarchy must contain every id
        // below.
        this(target, target);
    }

    @UiThread
    public DongTaiTaskView_ViewBinding(DongTaiTaskView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message; fields bound before the failure stay set.
        target.ll_dongtai_task_root = Utils.findRequiredViewAsType(source, R.id.ll_dongtai_task_root, "field 'll_dongtai_task_root'", LinearLayout.class);
        target.tv_dongtai_task_title = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_title, "field 'tv_dongtai_task_title'", TextView.class);
        target.tv_dongtai_task_price = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_price, "field 'tv_dongtai_task_price'", TextView.class);
        target.tv_dongtai_task_address = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_address, "field 'tv_dongtai_task_address'", TextView.class);
        target.tv_dongtai_task_content = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_content, "field 'tv_dongtai_task_content'", TextView.class);
        target.tv_dongtai_task_company = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_company, "field 'tv_dongtai_task_company'", TextView.class);
        target.iv_dongtai_task_head = Utils.findRequiredViewAsType(source, R.id.iv_dongtai_task_head, "field 'iv_dongtai_task_head'", ImageView.class);
        target.tv_dongtai_task_contact = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_contact, "field 'tv_dongtai_task_contact'", TextView.class);
        target.tv_dongtai_task_del = Utils.findRequiredViewAsType(source, R.id.tv_dongtai_task_del, "field 'tv_dongtai_task_del'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DongTaiTaskView target = this.target;
        // A second call fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference first, then the view fields are nulled so the target no
        // longer holds the inflated views.
        this.target = null;

        target.ll_dongtai_task_root = null;
        target.tv_dongtai_task_title = null;
        target.tv_dongtai_task_price = null;
        target.tv_dongtai_task_address = null;
        target.tv_dongtai_task_content = null;
        target.tv_dongtai_task_company = null;
        target.iv_dongtai_task_head = null;
        target.tv_dongtai_task_contact = null;
        target.tv_dongtai_task_del = null;
    }
}
