/*
 * Shows a centered dialog with an optional message and closes it as soon as its window loses
 * focus.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.velletor.niuren.R;

public class QianDaoDialog extends Dialog{

    TextView tvMsg;

    public QianDaoDialog(Context context, String strMessage) {
        this(context, R.style.CustomProgressDialog, strMessage);
    }

    public QianDaoDialog(Context context, int theme, String strMessage) {
        super(context, theme);
        setContentView(R.layout.dialog_qiandao);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // With a null or empty message, the layout's own text is kept and tvMsg stays null.
        if (!TextUtils.isEmpty(strMessage)) {
            tvMsg = (TextView)findViewById(R.id.id_tv_loadingmsg);
            tvMsg.setText(strMessage);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window, dismisses the dialog.
        if (!hasFocus){
            dismiss();
        }

    }

}
