/*
 * Lets the user settle a number of coins up to a maximum passed in through mCommonExtraData. A
 * click on tv_tixian checks the typed amount against that maximum and, if it passes, opens a
 * pay-password dialog. The dialog's success callback then sends the extract request with the
 * amount stored in mCoinCount. On a succeeded response, a notice dialog shows the server message,
 * and closing it finishes the activity. A title-bar action opens the settle record list.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ExtractCoinRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

/**
 * 功能:牛币结算
 */

public class NiuBiJieSuanActivity extends BaseActivity {
    @BindView(R.id.tv_niubi)
    TextView tv_niubi;
    @BindView(R.id.et_input_number)
    EditText et_input_number;
    @BindView(R.id.wv_notice)
    ProgressWebView wv_notice;

    /**
     * mUseCoin is the upper bound, read once in initThis. mCoinCount is written on each tv_tixian
     * click and read later by the password dialog's callback, so the request carries the amount
     * from the last click that passed the checks.
     */
    private int mUseCoin, mCoinCount;
    private PayPasswordDialog mPayPasswordDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_bi_jie_suan;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "牛币结算");
        // The dialog is built once here and reused for each show; success runs only after the
        // user's password step.
        mPayPasswordDialog = new PayPasswordDialog(this, new PayPasswordDialog.OnDismissListener() {

            @Override
            public void onDismiss() {

            }

            @Override
            public void success() {
                ExtractCoinRequestVo extractCoinRequestVo = new ExtractCoinRequestVo();
                extractCoinRequestVo.setCoinNum(mCoinCount);
                extractCoinRequestVo.setPayPwd();
                // Only a succeeded response is acted on; otherwise the activity stays open and
                // shows nothing further.
                getData("coinDetail/extractCoin", getNetWorkManager().extractCoin(getParmasMap(extractCoinRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo response) {
                        if (response.isSucceed()) {
                            DialogUtil.showNoticeDialog(NiuBiJieSuanActivity.this, response.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            }
        });

        TopUtil.setRightTitle(this, "结算记录", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                CommonExtraData commonExtraData = new CommonExtraData();
                // The record screen is opened with type 11 in CommonExtraData and the same title
                // text.
                commonExtraData.setType(11);
                JumpUtil.startNiuBiZhangDan(NiuBiJieSuanActivity.this, "结算记录", commonExtraData);
            }
        });

        // The maximum is shown with the unit suffix, e.g. a value of 50 appears as "50个".
        mUseCoin = mCommonExtraData.getMaxUseCoin();
        setText(tv_niubi, mUseCoin + "个");
        // The first string of the extra data is loaded as HTML markup in utf-8, not as a URL to
        // fetch.
        wv_notice.loadDataWithBaseURL("结算规则", mCommonExtraData.getFirstString(), "text/html", "utf-8", null);
    }

    @OnClick(R.id.tv_tixian)
    public void onViewClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_tixian:
                // When no coins are available, the input field is not read at all.
                if (mUseCoin > 0) {
                    String coinNum = et_input_number.getText().toString().trim();
                    // Empty or non-numeric input counts as 0 and gets the prompt below
                    try {
                        mCoinCount=Integer.valueOf(coinNum);
                    } catch (NumberFormatException e) {
                        mCoinCount = 0;
                    }
                    // Worked cases with mUseCoin at 10: "12" shows the over-limit notice, "7"
                    // opens the password dialog, and "-3" or "0" show the greater-than-zero
                    // prompt. A number past the int range also becomes 0 through the catch.
                    if (mCoinCount > 0) {
                        if (mCoinCount > mUseCoin) {
                            DialogUtil.showNoticeDialog(this, "结算牛币个数不得大于可兑换牛币个数");
                        } else {
                            mPayPasswordDialog.show(this);
                        }
                    } else {
                        DialogUtil.showNoticeDialog(this, "请输入大于0的牛币个数");
                    }
                } else {
                    DialogUtil.showNoticeDialog(this, "暂无可结算牛币");
                }
                break;
        }
    }
}
