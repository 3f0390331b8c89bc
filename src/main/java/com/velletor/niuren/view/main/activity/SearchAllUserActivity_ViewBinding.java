/*
 * Connects SearchAllUserActivity directly to its layout, with no base binding. The constructor
 * fills the search bar, root layout, empty view, refresh layout and list fields, and routes clicks
 * on the right-hand text to onViewClick through a debouncing listener. The history header is
 * inflated by the activity itself, so it has no binding here. unbind clears each bound field and
 * detaches the listener, and may run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class SearchAllUserActivity_ViewBinding implements Unbinder {
    private SearchAllUserActivity target;

    private View tvRightTextView;

    @UiThread
    public SearchAllUserActivity_ViewBinding(SearchAllUserActivity target) {
        // With no explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAllUserActivity_ViewBinding(SearchAllUserActivity target, View source) {
        this.target = target;

        target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", ClearableEditText.class);
        target.tl_root = Utils.findRequiredViewAsType(source, R.id.tl_root, "field 'tl_root'", RelativeLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ListEmptyView.class);
        // The refresh layout is bound by type as the RefreshLayout interface, matching the
        // activity field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mLvConntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mLvConntainer'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClick'");
        // Kept so unbind can detach the click listener from the same view.
        tvRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        SearchAllUserActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released even while the activity
        // object is still referenced.
        target.et_search_bar = null;
        target.tl_root = null;
        target.empty_view = null;
        target.mRefreshLayout = null;
        target.mLvConntainer = null;

        tvRightTextView.setOnClickListener(null);
        tvRightTextView = null;
    }
}
