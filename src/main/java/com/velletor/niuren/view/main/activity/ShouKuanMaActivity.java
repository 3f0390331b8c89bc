/*
 * Shows a receive QR code whose content the server builds from the user, the code type and an
 * optional amount. requestWalletCode draws the code at once without a logo, then redraws it with
 * the user's avatar in the centre once that image loads. Setting an amount goes through another
 * page. Its result arrives in onActivityResult, which stores the amount, shows it and requests the
 * code again.
 */
package com.velletor.niuren.view.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.zxing.encode.CodeCreator;

/**
 * 收款码：type 1 收钱（元），type 2 收牛币。二维码内容取自 wallet/code/myWalletCode，中间放用户头像；
 * 设置金额（SheZhiShouKuanJinEActivity，结果以 requestResultCode 传回）后按金额重新生成。
 */
public class ShouKuanMaActivity extends BaseActivity {

    /**
     * onActivityResult acts only on a result that carries this request code.
     */
    public static final int requestResultCode = 1023;

    private ImageView iv_shoukuanma;
    private TextView tv_price;
    /**
     * Amount returned by the amount page. It stays empty until a result arrives, and while it is
     * empty the request carries no amount.
     */
    private String mPrice;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shou_kuan_ma;
    }

    @Override
    protected void initThis() {
        iv_shoukuanma = (ImageView) findViewById(R.id.iv_shoukuanma);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // Only type 1 gets the receipt-history link and the plain title; every other type is shown
        // as the coin code.
        if (1 == mCommonExtraData.getType()) {
            TopUtil.setTitle(this, "收款码");
            TopUtil.setRightTitle(this, "收款记录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setFromClass("qianbao_ShouKuanMaActivity");
                    JumpUtil.startChildZhangDanActivity(ShouKuanMaActivity.this, commonExtraData);
                }
            });
        } else {
            TopUtil.setTitle(this, "牛币收款码");
        }
        // The amount line stays hidden until an amount has been set.
        gone(tv_price);
        findViewById(R.id.tv_shezhi_jine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startSheZhiShouKuanJinEActivity(ShouKuanMaActivity.this, mCommonExtraData);
            }
        });
        requestWalletCode();
    }

    private void requestWalletCode() {
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setUserId(LoginUtil.getUid());
        simpleRequestVo.setCodeType("" + mCommonExtraData.getType());
        // The amount goes to payMoney for type 1 and to coinNum for any other type, so at most one
        // of them is set per request.
        if (checkString(mPrice)) {
            if (1 == mCommonExtraData.getType()) {
                simpleRequestVo.setPayMoney(mPrice);
            } else {
                simpleRequestVo.setCoinNum(mPrice);
            }
        }
        simpleRequestVo.clearTicket();
        getData("wallet/code/myWalletCode", getNetWorkManager().myWalletCode(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo simpleResponseVo = (SimpleResponseVo) JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                if (!checkObject(simpleResponseVo) || !checkObject(simpleResponseVo.getData())) {
                    return;
                }
                final String params = simpleResponseVo.getData().getParams();
                // The bare 400 by 400 code is shown first, so the page does not wait on the
                // avatar. A null avatar bitmap leaves this version in place.
                iv_shoukuanma.setImageBitmap(CodeCreator.createQRCode(params, 400, 400, null));
                // 头像加载到后重新生成带头像的二维码
                ImgLoader.getBitMap(ShouKuanMaActivity.this, simpleResponseVo.getData().getUserHeadImg(), new ImgLoader.GetBitMapListener() {
                    @Override
                    public void getBitmap(Bitmap resource) {
                        if (checkObject(resource)) {
                            iv_shoukuanma.setImageBitmap(CodeCreator.createQRCode(params, 400, 400, resource));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestResultCode && resultCode == Activity.RESULT_OK && data != null) {
            mPrice = data.getStringExtra("price");
            visible(tv_price);
            // For type 1 an amount of 50 shows as ¥50, otherwise as 50牛币. The code is then
            // requested again so that it carries the new amount.
            setText(tv_price, 1 == mCommonExtraData.getType() ? "¥" + mPrice : mPrice + "牛币");
            requestWalletCode();
        }
    }
}
