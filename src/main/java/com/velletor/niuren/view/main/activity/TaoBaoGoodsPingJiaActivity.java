/*
 * Shows a fixed goods review layout with no presenter and no set-up logic.
 */
package com.velletor.niuren.view.main.activity;

import com.velletor.niuren.R;
import com.velletor.niuren.view.BaseActivity;

public class TaoBaoGoodsPingJiaActivity extends BaseActivity {
    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tao_bao_goods_ping_jia;
    }

    @Override
    protected void initThis() {

    }
}
