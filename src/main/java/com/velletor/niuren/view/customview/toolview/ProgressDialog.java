package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.velletor.niuren.R;

/**
 * Centered loading dialog: a spinner over a message. An empty message shows the default text.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, String strMessage) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView tvMsg = (TextView) findViewById(R.id.tv_progress_dialog_msg);
        tvMsg.setText(TextUtils.isEmpty(strMessage) ? context.getString(R.string.progress_dialog_default) : strMessage);
    }
}
