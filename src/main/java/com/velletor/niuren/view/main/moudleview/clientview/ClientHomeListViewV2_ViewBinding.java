/*
 * Wires a ClientHomeListViewV2 to its layout with ButterKnife. The constructor looks up five
 * required child views by id and stores them in the target's fields. It then attaches click
 * handlers to three "more" views, and each handler calls back into the target. Each handler view
 * is also kept in a field here so unbind can detach its listener later. unbind reverses both steps
 * and may run only once per binding.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.RecyclerViewBanner;

public class ClientHomeListViewV2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private ClientHomeListViewV2 target;

    private View tvMoreView;
    private View tvMoreCopyView;
    private View tvMoreFuwuClientView;

    @UiThread
    public ClientHomeListViewV2_ViewBinding(ClientHomeListViewV2 target) {
        // Uses the target view itself as the root searched for the child ids.
        this(target, target);
    }

    @UiThread
    public ClientHomeListViewV2_ViewBinding(final ClientHomeListViewV2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of a different type, so
        // a layout missing any of these views fails here rather than later.
        target.rlv_video_list = Utils.findRequiredViewAsType(source, R.id.rlv_video_list, "field 'rlv_video_list'", RecyclerView.class);
        target.ll_kecheng = Utils.findRequiredViewAsType(source, R.id.ll_kecheng, "field 'll_kecheng'", LinearLayout.class);
        target.rv_banner_view = Utils.findRequiredViewAsType(source, R.id.rv_banner_view, "field 'rv_banner_view'", RecyclerViewBanner.class);
        target.ll_home_list_layout = Utils.findRequiredViewAsType(source, R.id.ll_home_list_layout, "field 'll_home_list_layout'", LinearLayout.class);
        target.rlv_fuwu_list = Utils.findRequiredViewAsType(source, R.id.rlv_fuwu_list, "field 'rlv_fuwu_list'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'clickMore'");
        tvMoreView = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        // Both tv_more and tv_more_copy lead to the same clickMore action.
        view = Utils.findRequiredView(source, R.id.tv_more_copy, "method 'clickMore'");
        tvMoreCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_fuwu_client_view, "method 'fuwuMore'");
        tvMoreFuwuClientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fuwuMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientHomeListViewV2 target = this.target;
        // A second unbind call fails fast here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_video_list = null;
        target.ll_kecheng = null;
        target.rv_banner_view = null;
        target.ll_home_list_layout = null;
        target.rlv_fuwu_list = null;

        // Listeners are removed as well as references dropped, so the anonymous handlers no longer
        // keep the target reachable from these views.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvMoreCopyView.setOnClickListener(null);
        tvMoreCopyView = null;
        tvMoreFuwuClientView.setOnClickListener(null);
        tvMoreFuwuClientView = null;
    }
}
