/*
 * Shows the about screen: it sets the title and routes two taps, feedback and help center, to
 * other screens through JumpUtil.
 */
package com.velletor.niuren.view.main.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;

/**
 *  关于牛人
 */


public class AboutNiuRenActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_niuren;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this,R.string.about_me);
    }


    /**
     * Bound by the OnClick annotation; the binding class wires it up through a debounced listener.
     */
    @OnClick(R.id.tv_yijian_fankui)
    public void yijianfankui(){
        JumpUtil.startYiJianFanKuiActivity(this);
    }

    @OnClick(R.id.tv_help_center)
    public void helpcenter(){
        // Help center opens the shared text-display screen with two empty strings, false and "1"
        // as its arguments.
        JumpUtil.startCommonOnlyShowTextActivity(this,"","",false,"1");
    }
}
