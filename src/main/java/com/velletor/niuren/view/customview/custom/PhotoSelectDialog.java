/*
 * A bottom-sheet dialog offering take-photo, pick-from-album and cancel rows. The first two are
 * forwarded to an OnImageSelectClick callback set through setOnImageSelectClick. Only the cancel
 * row dismisses the sheet, so after a photo or album tap it stays open unless the callback closes
 * it.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class PhotoSelectDialog extends BaseBottomDialog {

    private OnImageSelectClick mOnImageSelectClick;

    public PhotoSelectDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void initThis(View view) {
        view.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before a listener is set does nothing.
                if (mOnImageSelectClick != null) {
                    mOnImageSelectClick.onTakePhotoClick();
                }
            }
        });

        view.findViewById(R.id.select_fromalbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Guarded like the camera row, so a tap with no listener is ignored.
               if (mOnImageSelectClick != null){
                   mOnImageSelectClick.onSelectFromalbum();
               }
            }
        });

        view.findViewById(R.id.cancle_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoSelectDialog.this.dismiss();
            }
        });
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_select_img;
    }

    /**
     * Implemented by the caller to start the camera or album flow. Neither method is given the
     * dialog.
     */
    public interface OnImageSelectClick {
        void onTakePhotoClick();

        void onSelectFromalbum();
    }

    public void setOnImageSelectClick(OnImageSelectClick onImageSelectClick) {
        mOnImageSelectClick = onImageSelectClick;
    }
}
