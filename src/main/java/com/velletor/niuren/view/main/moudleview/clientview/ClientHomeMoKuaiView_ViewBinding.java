/*
 * Binds the three view fields of ClientHomeMoKuaiView with ButterKnife and clears them again on
 * unbind. No click handlers are set here, since that view attaches its own listeners in initView.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ClientHomeMoKuaiView_ViewBinding implements Unbinder {
    private ClientHomeMoKuaiView target;

    @UiThread
    public ClientHomeMoKuaiView_ViewBinding(ClientHomeMoKuaiView target) {
        // The view searches its own children for the ids.
        this(target, target);
    }

    @UiThread
    public ClientHomeMoKuaiView_ViewBinding(ClientHomeMoKuaiView target, View source) {
        this.target = target;

        // Throws if rlv_container is absent or not a RecyclerView, so a bad layout fails at bind
        // time.
        target.rlv_container = Utils.findRequiredViewAsType(source, R.id.rlv_container, "field 'rlv_container'", RecyclerView.class);
        target.tv_more_bankuai = Utils.findRequiredViewAsType(source, R.id.tv_more_bankuai, "field 'tv_more_bankuai'", TextView.class);
        target.tv_more_bankuai_copy = Utils.findRequiredViewAsType(source, R.id.tv_more_bankuai_copy, "field 'tv_more_bankuai_copy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientHomeMoKuaiView target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlv_container = null;
        target.tv_more_bankuai = null;
        target.tv_more_bankuai_copy = null;
    }
}
