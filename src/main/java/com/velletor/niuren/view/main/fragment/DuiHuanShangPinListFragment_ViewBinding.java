/*
 * Links the four view fields of DuiHuanShangPinListFragment to views found by id under the given
 * root view, and later releases them. The constructor fills each field through
 * Utils.findRequiredViewAsType, which is given the field's name to use in its error. unbind clears
 * the same fields and the stored target, so it can run once per binding; a second call throws
 * IllegalStateException.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.main.moudleview.headview.DianPuHeadView;

public class DuiHuanShangPinListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null.
     */
    private DuiHuanShangPinListFragment target;

    @UiThread
    public DuiHuanShangPinListFragment_ViewBinding(DuiHuanShangPinListFragment target, View source) {
        this.target = target;

        target.paixu_bar = Utils.findRequiredViewAsType(source, R.id.paixu_bar, "field 'paixu_bar'", DianPuHeadView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.le_empty = Utils.findRequiredViewAsType(source, R.id.le_empty, "field 'le_empty'", ListEmptyView.class);
        target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.gvs_container, "field 'mLvConntainer'", GridViewWithHeaderAndFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DuiHuanShangPinListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paixu_bar = null;
        target.mRefreshLayout = null;
        target.le_empty = null;
        target.mLvConntainer = null;
    }
}
