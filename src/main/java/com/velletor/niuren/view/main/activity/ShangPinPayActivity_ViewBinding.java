/*
 * Attaches the payment activity's view fields to the views in its layout and detaches them on
 * unbind. Binding and unbinding cover the same fields in the same order. Adding a view therefore
 * means a lookup in the constructor and a matching null assignment in unbind. The first
 * constructor searches the window's decor view; the second accepts any root view that contains
 * every id.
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
import com.velletor.niuren.view.customview.toolview.ListViewInScroll;

public class ShangPinPayActivity_ViewBinding implements Unbinder {
    private ShangPinPayActivity target;

    @UiThread
    public ShangPinPayActivity_ViewBinding(ShangPinPayActivity target) {
        // Uses the decor view as the root, so the layout must be inflated before this runs or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShangPinPayActivity_ViewBinding(ShangPinPayActivity target, View source) {
        // Kept so unbind can reach the same activity; it also serves as the already-unbound marker
        // once it is set to null.
        this.target = target;

        // The address view is cast to the custom CommonEditAddressView class, so a layout holding
        // a plain view under this id makes the lookup throw.
        target.ceav_address_view = Utils.findRequiredViewAsType(source, R.id.ceav_address_view, "field 'ceav_address_view'", CommonEditAddressView.class);
        target.lv_conntainer = Utils.findRequiredViewAsType(source, R.id.lv_conntainer, "field 'lv_conntainer'", ListViewInScroll.class);
        target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
        target.ll_pay_root = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'll_pay_root'", LinearLayout.class);
        target.rl_kaipiao = Utils.findRequiredViewAsType(source, R.id.rl_kaipiao, "field 'rl_kaipiao'", RelativeLayout.class);
        target.tv_shangpin_price = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_price, "field 'tv_shangpin_price'", TextView.class);
        target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
        target.tv_kaipiao = Utils.findRequiredViewAsType(source, R.id.tv_kaipiao, "field 'tv_kaipiao'", TextView.class);
        target.tv_zongji = Utils.findRequiredViewAsType(source, R.id.tv_zongji, "field 'tv_zongji'", TextView.class);

        // This second group follows the same rule as the first: every id must exist under source
        // with the stated type, or construction fails at that line.
        target.tv_chuzhika = Utils.findRequiredViewAsType(source, R.id.tv_chuzhika, "field 'tv_chuzhika'", TextView.class);
        target.tv_pay_text = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tv_pay_text'", TextView.class);
        target.tv_user_coin = Utils.findRequiredViewAsType(source, R.id.tv_user_coin, "field 'tv_user_coin'", TextView.class);
        target.rl_chuzhika = Utils.findRequiredViewAsType(source, R.id.rl_chuzhika, "field 'rl_chuzhika'", RelativeLayout.class);
        target.tv_daojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tv_daojishi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShangPinPayActivity target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset here; a field left out would keep its view
        // alive after unbinding.
        target.ceav_address_view = null;
        target.lv_conntainer = null;
        target.tv_all_price = null;
        target.ll_pay_root = null;
        target.rl_kaipiao = null;
        target.tv_shangpin_price = null;
        target.tv_yunfei = null;
        target.tv_kaipiao = null;
        target.tv_zongji = null;

        target.tv_chuzhika = null;
        target.tv_pay_text = null;
        target.tv_user_coin = null;
        target.rl_chuzhika = null;
        target.tv_daojishi = null;
    }
}
