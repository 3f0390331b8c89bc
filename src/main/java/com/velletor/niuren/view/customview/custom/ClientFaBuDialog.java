/*
 * Shows a bottom dialog of publishing choices. Each choice opens its screen through JumpUtil,
 * after which the dialog closes. The sixth choice is shown and clickable only when
 * LoginUtil.shouldShowGroupBuy() is true.
 */
package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.customview.BaseBottomDialog;

public class ClientFaBuDialog extends BaseBottomDialog implements View.OnClickListener {


    public ClientFaBuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int setLayoutResouse() {
        return R.layout.dialog_client_fabufuwu;
    }

    @Override
    protected void initThis(View cv) {
        cv.findViewById(R.id.ll_first).setOnClickListener(this);
        cv.findViewById(R.id.ll_second).setOnClickListener(this);
        cv.findViewById(R.id.ll_forth).setOnClickListener(this);
        cv.findViewById(R.id.ll_third).setOnClickListener(this);
        cv.findViewById(R.id.iv_close).setOnClickListener(this);
        cv.findViewById(R.id.ll_fifth).setOnClickListener(this);
        // INVISIBLE, not GONE, keeps the sixth slot's space in the layout; with no listener
        // attached, tapping it does nothing.
        if (LoginUtil.shouldShowGroupBuy()) {
            cv.findViewById(R.id.ll_sixth).setVisibility(View.VISIBLE);
            cv.findViewById(R.id.ll_sixth).setOnClickListener(this);
        } else {
            cv.findViewById(R.id.ll_sixth).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.ll_first:
                // 发动态
                JumpUtil.startFaBuDongTaiActivity(mContext, null);
                break;
            case R.id.ll_second:
                // 发动态，类型 4
                CommonExtraData commonExtraData1 = new CommonExtraData();
                commonExtraData1.setType(4);
                JumpUtil.startFaBuDongTaiActivity(mContext, commonExtraData1);
                break;
            case R.id.ll_third:
                JumpUtil.startChangWenRichEditActivity(mContext);
                break;
            case R.id.ll_forth:
                JumpUtil.startFaBuXuQiuActivity(mContext);
                break;
            case R.id.ll_fifth:
                JumpUtil.startTuiJianWenZhangActivity(mContext);
                break;
            case R.id.ll_sixth:
                JumpUtil.startStartTuanGouActivity(mContext);
                break;
            default:
                break;
        }
        // This runs after every case, including close and unknown ids, so any tap inside the
        // dialog closes it.
        this.dismiss();
    }
}
