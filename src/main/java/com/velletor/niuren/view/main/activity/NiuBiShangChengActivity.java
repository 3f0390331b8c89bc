/*
 * Shows the user's available coin count and keeps it current by requesting the first page of coin
 * details each time the activity resumes. The response fills mCoinNum and two text views. mCoinNum
 * then gates the tv_zengsong button, which opens the give screen with that count. A title-bar
 * action opens the detail screen, and tv_coin_count_v2 is shown only when LoginUtil reports coin
 * code state 1.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CoinDetailListRequestVo;
import com.velletor.niuren.model.network.response.CoinDetailListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

public class NiuBiShangChengActivity extends BaseActivity {
    @BindView(R.id.tv_coin_count)
    TextView tv_coin_count;
    @BindView(R.id.tv_coin_count_v2)
    TextView tv_coin_count_v2;

    /**
     * -1 means no data has loaded yet. Together with the greater-than-zero check, it keeps
     * tv_zengsong inert until a response with a positive coin count arrives.
     */
    private int mCoinNum = -1;
    private CoinDetailListResponseVo.DataBean mData;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_bi_shang_cheng;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "牛币兑换商城");
        if (1 == LoginUtil.getCoinCodeState()) {
            visible(tv_coin_count_v2);
        }
        TopUtil.setRightTitle(this, "牛币明细", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                JumpUtil.startNiuJiaoActivity(NiuBiShangChengActivity.this);
            }
        });
        setOnClickListener(findViewById(R.id.tv_zengsong), new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Zero or negative counts, including the initial -1, do nothing; e.g. a loaded
                // count of 30 passes status 2 and child count 30.
                if (mCoinNum > 0) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setStatus(2);
                    commonExtraData.setChildCount(mCoinNum);
                    JumpUtil.startCommonZengSongActivity(NiuBiShangChengActivity.this, commonExtraData);
                }
            }
        });

        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume rather than once in initThis, so the count refreshes after
        // returning from the give screen.
        requestData();
    }

    private void requestData() {
        CoinDetailListRequestVo coinDetailListRequestVo = new CoinDetailListRequestVo();
        coinDetailListRequestVo.setPageIndex(1);
        getData("coinDetail/coinDetailList", getNetWorkManager().coinDetailList(getParmasMap(coinDetailListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo response) {
                CoinDetailListResponseVo coinDetailListResponseVo = (CoinDetailListResponseVo) JsonUtil.response2Bean(response, CoinDetailListResponseVo.class);
                mData = coinDetailListResponseVo.getData();
                // A response with no data leaves mCoinNum and the text views as they were.
                if (null != mData) {
                    applyData(mData);
                }
            }
        });
    }

    private void applyData(CoinDetailListResponseVo.DataBean data) {
        mCoinNum = data.getCoin();
        setText(tv_coin_count, getString(R.string.keyongniubi) + mCoinNum);
        // tv_coin_count_v2 is written whether or not it was made visible in initThis.
        setText(tv_coin_count_v2, "兑换牛币：" + data.getExtractCoin());
    }
}
