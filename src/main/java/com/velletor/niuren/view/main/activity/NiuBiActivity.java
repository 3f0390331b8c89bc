/*
 * Shows the user's coin balance above a tab pager of coin history and rules, with extra features
 * when the coin code state is 1. initThis builds the tabs and, in that state, shows a second
 * balance row, a link to the ShouKuanMa screen and a right-title action that opens settlement with
 * limits taken from the loaded data. The balance request runs on every onResume, so coming back
 * from another screen refreshes the figures. mData holds the latest response data and stays null
 * until the first response arrives.
 */
package com.velletor.niuren.view.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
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
import com.velletor.niuren.view.customview.custom.CommonTabPagerView;
import com.velletor.niuren.view.main.fragment.JiFenGuiZeFragment;
import com.velletor.niuren.view.main.fragment.JiFenMingXiFragment;

import java.util.ArrayList;

public class NiuBiActivity extends BaseActivity {

    @BindView(R.id.tv_coin_count)
    TextView tv_coin_count;
    @BindView(R.id.ctpv_content_container)
    CommonTabPagerView mCommonTabPagerView;
    @BindView(R.id.tv_shoukuanma)
    TextView tv_shoukuanma;
    @BindView(R.id.ll_niubi_v2)
    LinearLayout ll_niubi_v2;
    @BindView(R.id.tv_coin_count_v2)
    TextView tv_coin_count_v2;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_niu_bi;
    }

    /**
     * Read by the settlement action; it is replaced by each response, including with null.
     */
    private CoinDetailListResponseVo.DataBean mData;

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "牛币明细");
        initFragment();

        // The same state is checked again in initFragment, so the extra row and the extra tab
        // appear together.
        if (1 == LoginUtil.getCoinCodeState()){
            visible(ll_niubi_v2);
            tv_shoukuanma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // Type 2 is passed to the ShouKuanMa screen.
                    commonExtraData.setType(2);
                    JumpUtil.startShouKuanMaActivity(NiuBiActivity.this,commonExtraData);
                }
            });
            TopUtil.setRightTitle(this, "结算", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 数据尚未加载完成时不跳转
                    if (mData == null) {
                        return;
                    }
                    CommonExtraData commonExtraData = new CommonExtraData();
                    // Settlement receives the rule text and uses extractCoin as the most coins it
                    // may use.
                    commonExtraData.setFirstString(mData.getExtractCoinRule());
                    commonExtraData.setMaxUseCoin(mData.getExtractCoin());
                    JumpUtil.startNiuBiJieSuanActivity(NiuBiActivity.this,commonExtraData);
                }
            });
        }

        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initThis means the balance is requested again after
        // settlement or any other screen closes.
        requestData();
    }

    private void requestData() {
        CoinDetailListRequestVo coinDetailListRequestVo = new CoinDetailListRequestVo();
        // Only the first page is requested; this screen reads just the totals from it.
        coinDetailListRequestVo.setPageIndex(1);
        getData("coinDetail/coinDetailList", getNetWorkManager()
                .coinDetailList(getParmasMap(coinDetailListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                CoinDetailListResponseVo coinDetailListResponseVo = (CoinDetailListResponseVo)
                        JsonUtil.response2Bean(responseVo, CoinDetailListResponseVo.class);
                // Assigned before the null check, so a response without data also turns the
                // settlement action into a no-op.
                mData = coinDetailListResponseVo.getData();
                if (mData!=null){
                    applyData(mData);
                }
            }
        });
    }

    private void applyData(CoinDetailListResponseVo.DataBean data) {
        // The balance label is the string resource followed by the coin count.
        setText(tv_coin_count, getString(R.string.keyongniubi) + data.getCoin());
        // Filled in every time, even when its row stays hidden because the state is not 1.
        setText(tv_coin_count_v2,"兑换牛币："+data.getExtractCoin());
    }

    private void initFragment() {

        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        // When the state is 1, a conversion-record tab comes first, with type 10 passed under the
        // key niuren_list_bean; that gives three tabs in total, otherwise two.
        if (1 == LoginUtil.getCoinCodeState()){
            strings.add("兑换记录");
            JiFenMingXiFragment jiFenMingXiFragment1 = new JiFenMingXiFragment();
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setType(10);
            Bundle bundle = new Bundle();
            bundle.putSerializable("niuren_list_bean", commonExtraData);
            jiFenMingXiFragment1.setArguments(bundle);
            fragments.add(jiFenMingXiFragment1);
        }
        strings.add(getString(R.string.jifenmingxi));
        strings.add(getString(R.string.jifenguize));


        // This second history fragment gets no arguments, unlike the conversion-record one above.
        JiFenMingXiFragment jiFenMingXiFragment = new JiFenMingXiFragment();
        JiFenGuiZeFragment jiFenGuiZeFragment = new JiFenGuiZeFragment();
        fragments.add(jiFenMingXiFragment);
        fragments.add(jiFenGuiZeFragment);

        // Titles and fragments were added in the same order, so each tab title lines up with its
        // fragment.
        mCommonTabPagerView.setDataCenterStyle(getSupportFragmentManager(), fragments, strings);
    }
}
