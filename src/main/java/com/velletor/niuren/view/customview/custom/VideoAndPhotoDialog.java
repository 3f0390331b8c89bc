/*
 * A bottom dialog that reuses the video selection layout with relabelled rows. The row with id
 * take_video is labelled for choosing a picture and calls onSelectPhotoClick. The select_fromalbum
 * row is labelled for shooting video and calls onTakeVideo. The select_from_local row is made
 * visible and calls onSelectVideo, and cancel dismisses the dialog. The selection rows leave the
 * dialog open.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class VideoAndPhotoDialog extends BaseBottomDialog {

    /**
     * Null until setOnImageSelectClick runs, and taps on any selection row are ignored while it is
     * null.
     */
    private OnVideoSelectClick mOnImageSelectClick;


    public VideoAndPhotoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_select_video;
    }

    @Override
    protected void initThis(View root) {
        // The view ids do not match their new labels, so the callback wiring below follows the
        // label, not the id.
        TextView take_video = (TextView) root.findViewById(R.id.take_video);
        take_video.setText("选择图片");
        take_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onSelectPhotoClick();
                }
            }
        });

        TextView select_video = (TextView) root.findViewById(R.id.select_fromalbum);
        select_video.setText("拍摄视频");
        select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onTakeVideo();
                }
            }
        });

        root.findViewById(R.id.cancle_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        View selectFromLocal = root.findViewById(R.id.select_from_local);
        // Made visible here so this dialog shows a third choice that VideoSelectDialog, using the
        // same layout, does not touch.
        selectFromLocal.setVisibility(View.VISIBLE);
        selectFromLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onSelectVideo();
                }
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

        public void onTakeVideo();
        public void onSelectVideo();//从图库选择视频
        public void onSelectPhotoClick();
    }

}
