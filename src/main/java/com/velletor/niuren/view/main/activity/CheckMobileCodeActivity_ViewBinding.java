/*
 * Binds CheckMobileCodeActivity's phone and code ClearableEditText fields and its get-code Button
 * by id under a source view, which defaults to the window's decor view. Debounced clicks on the
 * button go to onSendCode. unbind clears the target, nulls the three fields and removes the
 * listener. A second call throws IllegalStateException.
 */
package com.velletor.niuren.view.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.toolview.ClearableEditText;

public class CheckMobileCodeActivity_ViewBinding implements Unbinder {
    private CheckMobileCodeActivity target;

    /**
     * Kept after binding so unbind can remove the click listener.
     */
    private View btnGetCodeView;

    @UiThread
    public CheckMobileCodeActivity_ViewBinding(CheckMobileCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckMobileCodeActivity_ViewBinding(final CheckMobileCodeActivity target, View source) {
        this.target = target;

        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", ClearableEditText.class);
        target.et_regist_code = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'et_regist_code'", ClearableEditText.class);
        // One lookup supplies both the mBtnGetCode field and the onSendCode click, so the view is
        // cast once and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onSendCode'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckMobileCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPhoneNumber = null;
        target.et_regist_code = null;
        target.mBtnGetCode = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
    }
}
