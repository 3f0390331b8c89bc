/*
 * Shows a centered notice that cannot be cancelled with back or an outside tap. Tapping the image
 * opens the card activity through JumpUtil and closes the notice, and the close icon only closes
 * it.
 */
package com.velletor.niuren.view.customview.toolview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;

public class GouWuKaNoticeDialog extends Dialog {

    private Activity mContext;

    private ImageView iv_image;

    private ImageView iv_close;

    public GouWuKaNoticeDialog(@NonNull Activity context) {
        super(context, R.style.style_red_pocket);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gouwuka_notice);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        initView();
        // Called after setContentView, so the two image views are the only ways to close the
        // dialog.
        setCancelable(false);
    }

    
    private void initView() {
        iv_image = findViewById(R.id.iv_image);
        iv_close = findViewById(R.id.iv_close);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismissal, and the Activity given to the
                // constructor serves as the launch context.
                JumpUtil.startGouWuKaActivityV2(mContext);
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    

}
