/*
 * Builds a bottom-anchored comment input sheet as a DialogFragment, with a send button, a plus
 * icon and an expandable panel for picking a photo or a video. onCreateDialog inflates the layout
 * and wires the views. Typing switches between the send button and the plus icon, the plus icon
 * swaps the keyboard for the panel, and tapping the input swaps them back. Send passes the trimmed
 * text to SendBackListener with type 0, and the panel rows call back into the hosting
 * LocalShiJianZhouActivity. On dismissal both listeners are notified, the keyboard hook twice.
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
import com.velletor.niuren.view.main.activity.LocalShiJianZhouActivity;

public class LocalShiJianZhouDailog extends DialogFragment {

    private EditText inputDlg;
    private String texthint;
    /**
     * When true, the dialog opens with the extension panel shown and the soft keyboard kept
     * hidden.
     */
    private boolean showOtherMessage;
    private Dialog dialog;
    private Context context;
    /**
     * Comment-only mode: the send button starts visible and the plus icon stays hidden whatever
     * the input holds.
     */
    private boolean isOnlyComment;

    /**
     * Receives the trimmed text when send is tapped, and onDismiss whenever this fragment is
     * dismissed.
     */
    public interface SendBackListener {
        public void sendBack(String str, int type);

        void onDismiss();
    }

    public SendBackListener sendBackListener;

    public OnHideKeybordListener onHideKeybordListener;

    public interface OnHideKeybordListener {
        /**
         * 隐藏键盘后调用此方法
         *
         * @param editText 输入框
         */
        public void onHide(EditText editText);
    }

    /**
     * The framework uses this constructor to recreate the fragment. Such instances have no hint,
     * both flags false and no listeners, and context falls back to the activity in onCreateDialog.
     */
    public LocalShiJianZhouDailog() {
    }

    /**
     * Listeners and context are kept in fields rather than fragment arguments, so they exist only
     * on instances built through this constructor.
     */
    @SuppressLint("ValidFragment")
    public LocalShiJianZhouDailog(boolean showOtherMessage, Context context, String texthint,
                                  SendBackListener sendBackListener, OnHideKeybordListener onHideKeybordListener, boolean isOnlyComment) {
        this.texthint = texthint;
        this.showOtherMessage = showOtherMessage;
        this.sendBackListener = sendBackListener;
        this.onHideKeybordListener = onHideKeybordListener;
        this.context = context;
        this.isOnlyComment = isOnlyComment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // context must end up as a LocalShiJianZhouActivity, because the photo and video rows cast
        // it to that type.
        if (context == null) context = getActivity();
        dialog = new Dialog(getActivity(), R.style.ShiJianZhouDialog);//创建Dialog并设置样式主题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentview = View.inflate(getActivity(), R.layout.shijianzhou_dialog_layout, null);
        dialog.setContentView(contentview);//设置布局
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        // Dimming is switched on below through FLAG_DIM_BEHIND, but with an amount of 0, so the
        // screen behind is not darkened.
        dialog.getWindow().setDimAmount(0);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Pins the sheet to the bottom edge at full width.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        inputDlg = (EditText) contentview.findViewById(R.id.dialog_comment_content);
        inputDlg.setHint(texthint);

        LinearLayout ll_get_photo = contentview.findViewById(R.id.ll_get_photo);
        ll_get_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocalShiJianZhouActivity) context).choicePhotoWrapper();
                // dismiss() goes through the fragment, so onDismiss below still notifies the
                // listeners.
                dismiss();
            }
        });

        LinearLayout ll_get_video = contentview.findViewById(R.id.ll_get_video);
        ll_get_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocalShiJianZhouActivity) context).selectVideo();
                dismiss();
            }
        });

        final TextView tv_send = contentview.findViewById(R.id.dialog_comment_send);

        final ImageView iv_add = contentview.findViewById(R.id.iv_add);
        if (isOnlyComment) { //只显示评论时 发送按钮显示
            tv_send.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
        }

        final LinearLayout ll_kuozhan = contentview.findViewById(R.id.ll_kuozhan);
        if (showOtherMessage) {
            // The dialog opens straight onto the panel, so the keyboard is suppressed instead of
            // covering it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            ll_kuozhan.setVisibility(View.VISIBLE);
        }

        //输入框监听
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" gives the send button the theme background, shows it and
                // hides the plus icon. Deleting back to empty restores the gray background, hides
                // send and brings the plus icon back unless in comment-only mode.
                if (s.length() > 0) {
                    tv_send.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_5);
                    iv_add.setVisibility(View.GONE);
                    tv_send.setVisibility(View.VISIBLE);
                } else {
                    tv_send.setBackgroundResource(R.drawable.shape_bg_shixin_gray_round5);
                    if(isOnlyComment){
                        iv_add.setVisibility(View.GONE);
                    }else{
                        iv_add.setVisibility(View.VISIBLE);
                    }
                    tv_send.setVisibility(View.GONE);
                }
            }
        });

        //+号点击
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(inputDlg,context);
                // The panel is made visible 100 ms after the keyboard hide request rather than at
                // once.
                ll_kuozhan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_kuozhan.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接关闭

                if (null != sendBackListener && !TextUtils.isEmpty(inputDlg.getText().toString().trim())) {
                    dialog.dismiss();
                    sendBackListener.sendBack(inputDlg.getText().toString().trim(), 0);
                }
            }
        });

        inputDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel and keyboard are kept apart: tapping the input hides the panel before
                // reopening the keyboard.
                ll_kuozhan.setVisibility(View.GONE);
                KeyboardUtil.openKeybord(inputDlg, context);
            }
        });

        //自动弹出键盘
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        // Focus is requested before the dialog is returned, so the input is the focused view when
        // it appears.
        inputDlg.requestFocus();
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != sendBackListener)
            sendBackListener.onDismiss();
        if (null != onHideKeybordListener)
            onHideKeybordListener.onHide(inputDlg);
        // onHide runs twice, once right away and once 150 ms later on the input's message queue,
        // so the listener gets a further call after the dismissal has settled.
        inputDlg.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != onHideKeybordListener)
                    onHideKeybordListener.onHide(inputDlg);
            }
        }, 150);
    }

}
