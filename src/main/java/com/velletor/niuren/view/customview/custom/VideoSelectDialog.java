/*
 * A bottom dialog with two choices built on the video selection layout. The take_video row is
 * labelled from luzhishipin and calls onTakeVideoClick. The select_fromalbum row is labelled from
 * select_from_local and calls onSelectFromalbum. Cancel dismisses the dialog, while the two choice
 * rows leave it open, and the select_from_local view in the layout is left untouched.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class VideoSelectDialog extends BaseBottomDialog {

    /**
     * Null until setOnImageSelectClick runs, and taps on either choice row are ignored while it is
     * null.
     */
    private OnVideoSelectClick mOnImageSelectClick;


    public VideoSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_select_video;
    }

    @Override
    protected void initThis(View root) {
        TextView take_video = (TextView) root.findViewById(R.id.take_video);
        // Labels come from string resources rather than fixed text, so they follow the app's
        // locale.
        take_video.setText(R.string.luzhishipin);
        take_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onTakeVideoClick();
                }
            }
        });

        TextView select_video = (TextView) root.findViewById(R.id.select_fromalbum);
        select_video.setText(R.string.select_from_local);
        select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onSelectFromalbum();
                }
            }
        });

        root.findViewById(R.id.cancle_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The handlers read this field at click time, so the listener can be set before or after the
     * dialog is shown.
     */
    public void setOnImageSelectClick(OnVideoSelectClick onImageSelectClick) {
        this.mOnImageSelectClick = onImageSelectClick;
    }

    public interface OnVideoSelectClick {

        public void onTakeVideoClick();//录制视频

        public void onSelectFromalbum();//从本地选择视频（从图库）
    }

}
