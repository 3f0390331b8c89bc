/*
 * Centred dialog that collects a code in a SecurityCodeView_4 and hands it to its
 * OnDismissListener only when the confirm button is pressed. Completion events from the code view
 * do nothing. Showing it focuses the field and opens the keyboard. Each dismiss calls the
 * listener's onDismiss and hides the keyboard again 100 ms later. The views are assigned in
 * onCreate, which runs on the first show, so clearEditText before that does nothing.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.KeyboardUtil;

public class RedPocketPasswordDialog extends Dialog implements View.OnClickListener, SecurityCodeView_4.InputCompleteListener {
    private TextView mTvTextCancel;
    private TextView mTvTextSure;
    private TextView tv_dialog_title;
    private SecurityCodeView_4 editText;
    private Context mContext;
    private OnDismissListener mOnDismissListener;
    private boolean isHideKeyWordWithInputComplete=true;//是否在输入完成 后收起键盘
    public RedPocketPasswordDialog(@NonNull Context context, OnDismissListener onDismissListener) {
        super(context, R.style.style_red_pocket);
        this.mContext=context;
        mOnDismissListener = onDismissListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_pocket_password);
        //设置对话框的位置在屏幕中央
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        initView();
    }

    private void initView() {
        mTvTextSure = findViewById(R.id.tv_text_sure);
        tv_dialog_title = findViewById(R.id.tv_dialog_title);
        mTvTextSure.setOnClickListener(this);
         mTvTextCancel = findViewById(R.id.tv_text_cancel);
        mTvTextCancel.setOnClickListener(this);
        editText = findViewById(R.id.edit_security_code);
        editText.setInputCompleteListener(this);
    }
    //清空输入密码
    public void clearEditText() {
        if (editText!=null) {
            editText.clearEditText();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_text_cancel:
                dismiss();
                break;
            case R.id.tv_text_sure:
                // The input is trimmed before delivery; the listener gets inputComplete, then
                // onDismiss from the dismiss that follows.
                String editContent = editText.getEditContent().trim();
                if(mOnDismissListener!=null){
                    mOnDismissListener.inputComplete(editContent);
                }
                dismiss();
                break;
        }

    }

    /**
     * Filling every digit triggers nothing here; the code is submitted only through the confirm
     * button.
     */
    @Override
    public void inputComplete() {

    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void show() {
        super.show();
        if (editText!=null) {
            editText.requestFocus();
            KeyboardUtil.openKeybord(editText.getEditText(),mContext);
        }
    }
    /**
     * Does the same as show, and also sets the title and makes tapping the title hide the
     * keyboard; super.show runs first so onCreate has assigned the views.
     */
    public void show(String dialog_title,boolean isHideKeyWordWithInputComplete) {
        super.show();
        if (editText!=null) {
            editText.getEditText().requestFocus();
            KeyboardUtil.openKeybord(editText.getEditText(), mContext);
        }
        if (tv_dialog_title!=null) {
            tv_dialog_title.setText(dialog_title);
        }
        this.isHideKeyWordWithInputComplete = isHideKeyWordWithInputComplete;
        tv_dialog_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(editText.getEditText());
            }
        });
    }

    @Override
    public void dismiss() {
        if(mOnDismissListener!=null) mOnDismissListener.onDismiss();
        // Hides the keyboard again 100 ms later, on top of whatever the listener does in
        // onDismiss.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyBoard();
            }
        },100);//适当延时
        super.dismiss();
    }
    public interface OnDismissListener{
        void onDismiss();
        void inputComplete(String passWord);
    }

    public void hideKeyBoard() {
        // Focuses the field before hiding so the keyboard call targets this field.
        editText.getEditText().requestFocus();
       KeyboardUtil.hideKeyboard(editText.getEditText());
    }
}
