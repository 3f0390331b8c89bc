/*
 * Bottom dialog with three navigation entries and a cancel area. Each entry opens a different
 * screen through JumpUtil, passes the same CommonExtraData given to the constructor, and then
 * closes the dialog. cancel_lay only closes it.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class ShiJianZhouDialog extends BaseBottomDialog {

    /**
     * Captured at construction and handed as the same object to each of the three jumps; nothing
     * here reads or changes it.
     */
    private CommonExtraData mCommonExtraData;

    public ShiJianZhouDialog(@NonNull Context context, CommonExtraData commonExtraData) {
        super(context);
        mCommonExtraData = commonExtraData;
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_shijianzhouo;
    }

    /**
     * Each listener dismisses the dialog right after starting its screen, so the dialog is not
     * showing when the user comes back from that screen.
     */
    @Override
    protected void initThis(View root) {

        TextView tv_my_shijianzhou = (TextView) root.findViewById(R.id.tv_my_shijianzhou);
        tv_my_shijianzhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startMyShiJianZhouActivity(mContext, mCommonExtraData);
                dismiss();
            }
        });
        TextView tv_canyuchengyuan = (TextView) root.findViewById(R.id.tv_canyuchengyuan);
        tv_canyuchengyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startCanYuChengYuanActivity(mContext, mCommonExtraData);
                dismiss();
            }
        });
        TextView tv_fuwu_detail = (TextView) root.findViewById(R.id.tv_fuwu_detail);
        tv_fuwu_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startFuWuDetailActivity(mContext, mCommonExtraData);
                dismiss();
            }
        });
        root.findViewById(R.id.cancle_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
