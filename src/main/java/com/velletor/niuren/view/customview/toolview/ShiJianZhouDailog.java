/*
 * A full-width input bar anchored to the bottom of the screen, shown as a DialogFragment for
 * typing and sending short text. Each send passes the trimmed text, with count 0, to
 * SendBackListener and clears the field, and the dialog stays open. A text watcher shows the send
 * button when the field has text and the add button when it is empty; the add button hides the
 * keyboard and reveals an extra panel. On dismiss both listeners are told, and the keyboard-hide
 * callback runs twice. One constructor sets prefilled text in comment-only mode; another sets a
 * hint with flags the caller chooses.
 */
package com.velletor.niuren.view.customview.toolview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.KeyboardUtil;

public class ShiJianZhouDailog extends DialogFragment {
    public SendBackListener sendBackListener;
    public OnHideKeybordListener onHideKeybordListener;
    private Context context;
    private String texthint;
    private String text;
    private int numconut;
    private String tag;
    private boolean showOtherMessage;
    private boolean isOnlyComment;
    private Dialog dialog;
    private EditText inputDlg;

    public interface SendBackListener {
        void sendBack(String text, int count);
        void onDismiss();
    }
    public interface OnHideKeybordListener {
        void onHide(EditText editText);
    }

    /**
     * The no-arg form leaves the listeners and context null, so the null checks on the listeners
     * skip their callbacks.
     */
    public ShiJianZhouDailog() {
        numconut = 300;
        tag = null;
    }
    /**
     * Prefill form: the text goes into the field, with no hint, the extra panel hidden and
     * comment-only mode on, so the add button starts hidden.
     */
    @SuppressLint("ValidFragment")
    public ShiJianZhouDailog(Context context, String text, SendBackListener sendBackListener, OnHideKeybordListener onHideKeybordListener) {
        numconut = 300;
        tag = null;
        this.text = text;
        this.showOtherMessage=false;
        this.sendBackListener = sendBackListener;
        this.onHideKeybordListener = onHideKeybordListener;
        this.context = context;
        isOnlyComment=true;

    }

    /**
     * Hint form: showOtherMessage opens with the extra panel visible and the keyboard suppressed;
     * isOnlyComment decides whether the add button can ever appear.
     */
    @SuppressLint("ValidFragment")
    public ShiJianZhouDailog(boolean showOtherMessage, Context context, String texthint, SendBackListener sendBackListener, OnHideKeybordListener onHideKeybordListener,boolean isOnlyComment) {
        numconut = 300;
        tag = null;
        this.texthint = texthint;
        this.showOtherMessage=showOtherMessage;
        this.sendBackListener = sendBackListener;
        this.onHideKeybordListener = onHideKeybordListener;
        this.context = context;
        this.isOnlyComment=isOnlyComment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(),R.style.ShiJianZhouDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentview = View.inflate(getActivity(), R.layout.shijianzhou_dialog_layout, null);
        dialog.setContentView(contentview);
        dialog.setCanceledOnTouchOutside(true);
        // A dim amount of zero, with FLAG_DIM_BEHIND set, leaves everything behind the bar
        // undarkened.
        dialog.getWindow().setDimAmount(0.0f);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f; // 去背景遮盖
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        inputDlg = (EditText) contentview.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(texthint);
        // setText runs before the watcher is attached, so prefilled text does not trigger the
        // send/add swap; in comment-only mode the block below already shows send.
        if (!TextUtils.isEmpty(text)) {
            inputDlg.setText(text);
        }

        final TextView tv_send = contentview.findViewById(R.id.dialog_comment_send);
        final ImageView iv_add = contentview.findViewById(R.id.iv_add);
        if(isOnlyComment){
            tv_send.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
        }
        final LinearLayout ll_kuozhan=contentview.findViewById(R.id.ll_kuozhan);
        if(showOtherMessage){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ll_kuozhan.setVisibility(View.VISIBLE);
        }
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" shows the themed send button and hides add; clearing
                // back to "" greys send and hides it, and shows add unless in comment-only mode.
                if(s.length()>0){
                    tv_send.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_5);
                    iv_add.setVisibility(View.GONE);
                    tv_send.setVisibility(View.VISIBLE);
                }else{
                    tv_send.setBackgroundResource(R.drawable.shape_bg_shixin_gray_round5);
                    if(isOnlyComment){
                        iv_add.setVisibility(View.GONE);
                    }else {
                        iv_add.setVisibility(View.VISIBLE);
                    }
                    tv_send.setVisibility(View.GONE);
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is asked to close first, and the panel appears 100 ms later.
                KeyboardUtil.hideKeyboard(inputDlg,context);
                ll_kuozhan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_kuozhan.setVisibility(View.VISIBLE);
                    }
                },100);//适当延时
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only text is never sent; clearing the field afterwards runs the
                // watcher, which swaps send back out.
                if(sendBackListener != null && !TextUtils.isEmpty(inputDlg.getText().toString().trim())){

                    sendBackListener.sendBack(inputDlg.getText().toString().trim(), 0);
                    inputDlg.setText("");
                }

            }
        });
        inputDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field hides the extra panel and brings the keyboard back.
                ll_kuozhan.setVisibility(View.GONE);
                KeyboardUtil.openKeybord(inputDlg,context);
            }
        });
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        inputDlg.requestFocus();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sendBackListener != null) {
            sendBackListener.onDismiss();
        }
        if (onHideKeybordListener != null) {
            // onHide runs now and again 150 ms later through the field's handler.
            onHideKeybordListener.onHide(inputDlg);
        }
        inputDlg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onHideKeybordListener != null) {
                    onHideKeybordListener.onHide(inputDlg);
                }
            }
        },150);
    }

}
