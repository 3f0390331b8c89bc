/*
 * Shows a bottom-anchored comment input that dims the screen behind it. The send button turns
 * colorPrimary while the box has text. A tap on send hides the keyboard, dismisses the dialog and
 * passes the trimmed text to sendBackListener. Every dismissal, including a tap outside, hides the
 * keyboard and notifies onHideKeybordListener. The hint and both listeners arrive only through the
 * three-argument constructor and are kept in plain fields, so an instance rebuilt through the
 * empty constructor has none of them.
 */
package com.velletor.niuren.view.customview.toolview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.KeyboardUtil;

public class CommentDailog extends DialogFragment {

    private String texthint;

    public SendBackListener sendBackListener;

    private EditText inputDlg;

    private Dialog dialog;

    private int numconut = 300;

    private String tag = null;

    public OnHideKeybordListener onHideKeybordListener;

    public CommentDailog() {
    }

    /**
     * Lint is suppressed because fragments are expected to have only an empty constructor; these
     * values are not put in the arguments bundle and are not restored.
     */
    @SuppressLint("ValidFragment")
    public CommentDailog(String texthint, SendBackListener sendBackListener, OnHideKeybordListener onHideKeybordListener) {
        this.texthint = texthint;
        this.sendBackListener = sendBackListener;
        this.onHideKeybordListener = onHideKeybordListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is removed before setContentView, since window features must be
        // requested before content is added.
        dialog = new Dialog(getActivity(), R.style.CommentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentview = View.inflate(getActivity(), R.layout.comment_dialog_layout, null);
        dialog.setContentView(contentview);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity, full width, fully opaque, with the content behind dimmed to half through
        // FLAG_DIM_BEHIND.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        inputDlg = (EditText) contentview.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(texthint);

        final TextView tv_send = (TextView) contentview.findViewById(R.id.dialog_comment_send);
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour follows the raw length, so a lone space turns the button colorPrimary
                // even though send ignores whitespace-only text.
                if (s.length() > 0) {
                    tv_send.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    tv_send.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.black_h4));
                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank or whitespace-only input is ignored and the dialog stays open.
                // A tap is also ignored when sendBackListener is null, as after recreation.
                if (sendBackListener != null && !TextUtils.isEmpty(inputDlg.getText().toString().trim())) {
                    // The keyboard is hidden before dismissal; the text is read again afterwards,
                    // which still works because the EditText keeps its content.
                    KeyboardUtil.hideKeyboard(inputDlg);
                    dialog.dismiss();
                    sendBackListener.sendBack(inputDlg.getText().toString().trim());
                }
            }
        });
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        // Focus is requested so typing goes to the box; no code here opens the soft keyboard
        // itself.
        inputDlg.requestFocus();
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal path, so after a send the keyboard-hide call happens twice,
        // which is harmless.
        KeyboardUtil.hideKeyboard(inputDlg);
        if (onHideKeybordListener != null) {
            onHideKeybordListener.onHide();
        }
        super.onDismiss(dialog);
    }

    public interface SendBackListener {
        void sendBack(String text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnHideKeybordListener {
        void onHide();
    }

}
