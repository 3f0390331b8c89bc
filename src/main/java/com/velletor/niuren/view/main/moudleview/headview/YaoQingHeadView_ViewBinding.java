/*
 * ButterKnife binding for YaoQingHeadView. The constructor looks up ten views by ID in a source
 * view and stores them in the target's fields, and unbind drops them again.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class YaoQingHeadView_ViewBinding implements Unbinder {
    private YaoQingHeadView target;

    @UiThread
    public YaoQingHeadView_ViewBinding(YaoQingHeadView target) {
        // The view is its own root, so it serves as both the target and the source to search.
        this(target, target);
    }

    @UiThread
    public YaoQingHeadView_ViewBinding(YaoQingHeadView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the ID is missing from the layout
        // or is not of the given type, so the layout and the fields must stay in step.
        target.tv_code_first = Utils.findRequiredViewAsType(source, R.id.tv_code_first, "field 'tv_code_first'", TextView.class);
        target.tv_code_second = Utils.findRequiredViewAsType(source, R.id.tv_code_second, "field 'tv_code_second'", TextView.class);
        target.tv_code_third = Utils.findRequiredViewAsType(source, R.id.tv_code_third, "field 'tv_code_third'", TextView.class);
        target.tv_code_fourth = Utils.findRequiredViewAsType(source, R.id.tv_code_fourth, "field 'tv_code_fourth'", TextView.class);
        target.tv_invitecoin = Utils.findRequiredViewAsType(source, R.id.tv_invitecoin, "field 'tv_invitecoin'", TextView.class);
        target.tv_validtime = Utils.findRequiredViewAsType(source, R.id.tv_validtime, "field 'tv_validtime'", TextView.class);
        target.tv_activityrule = Utils.findRequiredViewAsType(source, R.id.tv_activityrule, "field 'tv_activityrule'", TextView.class);
        target.iv_inviter_img = Utils.findRequiredViewAsType(source, R.id.iv_inviter_img, "field 'iv_inviter_img'", ImageView.class);
        target.tv_yiyaoqing = Utils.findRequiredViewAsType(source, R.id.tv_yiyaoqing, "field 'tv_yiyaoqing'", TextView.class);
        target.tv_quyaoqing = Utils.findRequiredViewAsType(source, R.id.tv_quyaoqing, "field 'tv_quyaoqing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YaoQingHeadView target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the target no longer holds the child views after unbinding.
        target.tv_code_first = null;
        target.tv_code_second = null;
        target.tv_code_third = null;
        target.tv_code_fourth = null;
        target.tv_invitecoin = null;
        target.tv_validtime = null;
        target.tv_activityrule = null;
        target.iv_inviter_img = null;
        target.tv_yiyaoqing = null;
        target.tv_quyaoqing = null;
    }
}
