/*
 * Connects AddZhaoHangShouKuanActivity to its layout: it looks up six views by id, stores them in
 * the activity's fields, and sends debounced clicks on the code button to onSendCode. unbind
 * reverses this and may be called only once.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class AddZhaoHangShouKuanActivity_ViewBinding implements Unbinder{
    private AddZhaoHangShouKuanActivity target;

    private View btnGetCodeView;

    @UiThread
    public AddZhaoHangShouKuanActivity_ViewBinding(AddZhaoHangShouKuanActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddZhaoHangShouKuanActivity_ViewBinding(final AddZhaoHangShouKuanActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with an exception naming the field and method when the layout has
        // no btn_get_code view.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onSendCode'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        // Kept so that unbind can remove the click listener from the same view.
        btnGetCodeView = view;
        // A debouncing listener, so a rapid repeat tap is ignored and onSendCode is not triggered
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSendCode();
            }
        });
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.et_shenfenzheng = Utils.findRequiredViewAsType(source, R.id.et_shenfenzheng, "field 'et_shenfenzheng'", EditText.class);
        target.et_kaihuming = Utils.findRequiredViewAsType(source, R.id.et_kaihuming, "field 'et_kaihuming'", EditText.class);
        target.et_regist_code = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'et_regist_code'", EditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddZhaoHangShouKuanActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnGetCode = null;
        target.et_phone_number = null;
        target.et_account = null;
        target.et_shenfenzheng = null;
        target.et_kaihuming = null;
        target.et_regist_code = null;
        target.tv_submit = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
    }
}
