/*
 * Binds a ClientHomeListView to its layout with ButterKnife in two steps. First, nine required
 * child views are looked up by id and written into the target's fields. Then seven clickable views
 * get debounced handlers that call one of three target methods: two call clickMore, three call
 * dingjianxiuMore and two call fuwuMore. Those click views are held in this object's fields
 * because unbind needs them to detach the listeners. unbind clears every field it set and throws
 * if run a second time.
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

public class ClientHomeListView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the already-cleared flag.
     */
    private ClientHomeListView target;

    /**
     * One field per view given a click handler below, read back only by unbind.
     */
    private View tvMoreView;
    private View tvMoreCopyView;
    private View tvDingjianxiuMoreView;
    private View tvDingjianxiuMoreCopyView;
    private View tvDingjianxiuMoreCopyV2View;
    private View tvMoreFuwuView;
    private View tvMoreFuwuCopyView;

    @UiThread
    public ClientHomeListView_ViewBinding(ClientHomeListView target) {
        // Single-argument form: the target is both the object filled in and the view tree
        // searched.
        this(target, target);
    }

    @UiThread
    public ClientHomeListView_ViewBinding(final ClientHomeListView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not the stated class, so the
        // layout must contain all nine ids.
        target.rlv_video_list = Utils.findRequiredViewAsType(source, R.id.rlv_video_list, "field 'rlv_video_list'", RecyclerView.class);
        target.rlv_task_list = Utils.findRequiredViewAsType(source, R.id.rlv_task_list, "field 'rlv_task_list'", RecyclerView.class);
        target.ll_xuqiu_root = Utils.findRequiredViewAsType(source, R.id.ll_xuqiu_root, "field 'll_xuqiu_root'", LinearLayout.class);
        target.ll_kecheng = Utils.findRequiredViewAsType(source, R.id.ll_kecheng, "field 'll_kecheng'", LinearLayout.class);
        target.rlv_tip_list = Utils.findRequiredViewAsType(source, R.id.rlv_tip_list, "field 'rlv_tip_list'", RecyclerView.class);
        target.rlv_fuwu_list = Utils.findRequiredViewAsType(source, R.id.rlv_fuwu_list, "field 'rlv_fuwu_list'", RecyclerView.class);
        target.ll_fuwu_root = Utils.findRequiredViewAsType(source, R.id.ll_fuwu_root, "field 'll_fuwu_root'", LinearLayout.class);
        target.rlv_dingjianxiu_list = Utils.findRequiredViewAsType(source, R.id.rlv_dingjianxiu_list, "field 'rlv_dingjianxiu_list'", RecyclerView.class);
        target.ll_dingjianxiu_root = Utils.findRequiredViewAsType(source, R.id.ll_dingjianxiu_root, "field 'll_dingjianxiu_root'", LinearLayout.class);
        // Reused for each click view; its value is copied into a dedicated field before the next
        // lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'clickMore'");
        tvMoreView = view;
        // The debouncing base class filters repeated taps that arrive before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_copy, "method 'clickMore'");
        tvMoreCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
        // Three separate views share dingjianxiuMore, so any of them triggers the same action in
        // the target.
        view = Utils.findRequiredView(source, R.id.tv_dingjianxiu_more, "method 'dingjianxiuMore'");
        tvDingjianxiuMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dingjianxiuMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dingjianxiu_more_copy, "method 'dingjianxiuMore'");
        tvDingjianxiuMoreCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dingjianxiuMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dingjianxiu_more_copy_v2, "method 'dingjianxiuMore'");
        tvDingjianxiuMoreCopyV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dingjianxiuMore();
            }
        });
        // Two views share fuwuMore, the same way the clickMore pair does.
        view = Utils.findRequiredView(source, R.id.tv_more_fuwu, "method 'fuwuMore'");
        tvMoreFuwuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fuwuMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_fuwu_copy, "method 'fuwuMore'");
        tvMoreFuwuCopyView = view;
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
        ClientHomeListView target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the guard is already set for any later call.
        this.target = null;

        target.rlv_video_list = null;
        target.rlv_task_list = null;
        target.ll_xuqiu_root = null;
        target.ll_kecheng = null;
        target.rlv_tip_list = null;
        target.rlv_fuwu_list = null;
        target.ll_fuwu_root = null;
        target.rlv_dingjianxiu_list = null;
        target.ll_dingjianxiu_root = null;

        // Detaching listeners drops the references from the child views back to the target through
        // the anonymous handlers.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvMoreCopyView.setOnClickListener(null);
        tvMoreCopyView = null;
        tvDingjianxiuMoreView.setOnClickListener(null);
        tvDingjianxiuMoreView = null;
        tvDingjianxiuMoreCopyView.setOnClickListener(null);
        tvDingjianxiuMoreCopyView = null;
        tvDingjianxiuMoreCopyV2View.setOnClickListener(null);
        tvDingjianxiuMoreCopyV2View = null;
        tvMoreFuwuView.setOnClickListener(null);
        tvMoreFuwuView = null;
        tvMoreFuwuCopyView.setOnClickListener(null);
        tvMoreFuwuCopyView = null;
    }
}
