/*
 * Shows a non-dimmed, centered loading dialog with a message, which falls back to a default when
 * empty. It dismisses itself as soon as its window loses focus.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.velletor.niuren.R;

public class HorizontalProgressDialog extends Dialog {
    TextView tvMsg;

    public HorizontalProgressDialog(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog, strMessage);
    }

    public HorizontalProgressDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        this.setContentView(R.layout.dialog_horizontal_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind undimmed.
        getWindow().setDimAmount(0);
        tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);

        // A null or empty message gets the default text, and setMsg applies the same rule.
        if (TextUtils.isEmpty(strMessage)) {
            tvMsg.setText("请稍等");
        } else {
            tvMsg.setText(strMessage);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Losing focus, for example to another dialog or activity window, closes this dialog
        // automatically.
        if (!hasFocus) {
            dismiss();
        }
    }

    public void setMsg(String strMessage) {
        if (TextUtils.isEmpty(strMessage)) {
            tvMsg.setText("请稍等");
        } else {
            tvMsg.setText(strMessage);
        }
    }
}
