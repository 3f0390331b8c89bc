/*
 * Shows a goods detail layout whose only behaviour is opening the review screen when the review
 * row is tapped. The click is wired through the generated view binding.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;

import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;

public class TaoBaoGoodsDetailActivity extends BaseActivity {
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tao_bao_goods_detail;
    }

    @Override
    protected void initThis() {

    }

    @OnClick({R.id.ll_pingjia})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pingjia:
                // Passes a freshly constructed CommonExtraData with nothing set on it.
                JumpUtil.startTaoBaoGoodsPingJiaActivity(this, new CommonExtraData());
                break;
        }
    }
}
