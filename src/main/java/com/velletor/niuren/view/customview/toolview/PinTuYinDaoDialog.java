package com.velletor.niuren.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;

/**
 * Shown for a puzzle red packet (type 5): tells the user a puzzle piece was won and leads to the
 * puzzle page.
 */
public class PinTuYinDaoDialog extends Dialog {

    public PinTuYinDaoDialog(@NonNull Context context) {
        super(context, R.style.style_red_pocket);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pintu_yindao);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        findViewById(R.id.tv_pintu_yindao_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same page as the puzzle entry of JumpUtil's module jump (case 20).
                JumpUtil.startPinTuDaHuiActivity(getContext(), Constants.BASE_URL + "activity/card/cardActivityDetail?uticket="
                        + LoginUtil.getUserTicket() + "&flag=1");
                dismiss();
            }
        });
        findViewById(R.id.tv_pintu_yindao_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
