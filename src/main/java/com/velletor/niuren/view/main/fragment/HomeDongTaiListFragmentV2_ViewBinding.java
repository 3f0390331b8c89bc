/*
 * Binds HomeDongTaiListFragmentV2's RecyclerView, empty view and back-to-top image by resource ID
 * from the root view, and unbind clears them again; a binding can be cleared once, and a second
 * unbind throws.
 */
package com.velletor.niuren.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.ListEmptyView;

public class HomeDongTaiListFragmentV2_ViewBinding implements Unbinder {
	private HomeDongTaiListFragmentV2 target;
	
	@UiThread
	public HomeDongTaiListFragmentV2_ViewBinding(HomeDongTaiListFragmentV2 target, View source) {
		this.target = target;
		
		// findRequiredViewAsType fails when the ID is absent or the view has another type, and the
		// quoted field name goes into that failure's message.
		target.mRvConntainer = Utils.findRequiredViewAsType(source, R.id.rv_conntainer, "field 'mRvConntainer'", RecyclerView.class);
		target.lv_enmpty_view = Utils.findRequiredViewAsType(source, R.id.lv_enmpty_view, "field 'lv_enmpty_view'", ListEmptyView.class);
		target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		HomeDongTaiListFragmentV2 target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields are cleared, so any later unbind reaches the
		// IllegalStateException above.
		this.target = null;
		
		target.mRvConntainer = null;
		target.lv_enmpty_view = null;
		target.iv_back_to_top = null;
	}
}
