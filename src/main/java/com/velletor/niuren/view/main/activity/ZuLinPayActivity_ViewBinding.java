/*
 * Connects each view field of ZuLinPayActivity to the view with the matching id under a root view,
 * and clears those fields again in unbind. The constructor does all the binding in one pass, and
 * unbind may run only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonEditAddressView;
import com.velletor.niuren.view.customview.custom.ZuLinShangPinItemView;

public class ZuLinPayActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it so that a second unbind fails.
     */
    private ZuLinPayActivity target;

    @UiThread
    public ZuLinPayActivity_ViewBinding(ZuLinPayActivity target) {
        // With no explicit root, the lookups search the activity window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZuLinPayActivity_ViewBinding(ZuLinPayActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of the wrong type, raises an exception
        // whose message uses the description string naming the field.
        target.ceav_address_view = Utils.findRequiredViewAsType(source, R.id.ceav_address_view, "field 'ceav_address_view'", CommonEditAddressView.class);
        // This field is bound to the id lv_conntainer, not to an id that matches the field name.
        target.mZuLinItemVIew = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'mZuLinItemVIew'", ZuLinShangPinItemView.class);
        target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
        target.ll_pay_root = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'll_pay_root'", LinearLayout.class);
        target.tv_shangpin_price = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_price, "field 'tv_shangpin_price'", TextView.class);
        target.tv_chuzhika = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika, "field 'tv_chuzhika'", TextView.class);
        target.tv_pay_text = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tv_pay_text'", TextView.class);
        target.tv_user_coin = Utils.findRequiredViewAsType(source, R.id.tv_user_coin, "field 'tv_user_coin'", TextView.class);
        target.rl_chuzhika = Utils.findRequiredViewAsType(source, R.id.rl_chuzhika, "field 'rl_chuzhika'", RelativeLayout.class);
        target.tv_daojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tv_daojishi'", TextView.class);
        target.tv_zulin_jianshu = Utils.findRequiredViewAsType(source, R.id.tv_zulin_jianshu, "field 'tv_zulin_jianshu'", TextView.class);
        target.tv_zulin_shichang = Utils.findRequiredViewAsType(source, R.id.tv_zulin_shichang, "field 'tv_zulin_shichang'", TextView.class);
        target.tv_zulin_daoqi = Utils.findRequiredViewAsType(source, R.id.tv_zulin_daoqi, "field 'tv_zulin_daoqi'", TextView.class);
        target.tv_yajin = Utils.findRequiredViewAsType(source, R.id.tv_yajin, "field 'tv_yajin'", TextView.class);
        target.tv_zulin_shangpinjine = Utils.findRequiredViewAsType(source, R.id.tv_zulin_shangpinjine, "field 'tv_zulin_shangpinjine'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZuLinPayActivity target = this.target;
        // Clearing target before the fields makes any repeated unbind throw here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views, so any later use of
        // them in the activity sees null.
        target.ceav_address_view = null;
        target.mZuLinItemVIew = null;
        target.tv_all_price = null;
        target.ll_pay_root = null;
        target.tv_shangpin_price = null;
        target.tv_chuzhika = null;
        target.tv_pay_text = null;
        target.tv_user_coin = null;
        target.rl_chuzhika = null;
        target.tv_daojishi = null;
        target.tv_zulin_jianshu = null;
        target.tv_zulin_shichang = null;
        target.tv_zulin_daoqi = null;
        target.tv_yajin = null;
        target.tv_zulin_shangpinjine = null;
    }
}
