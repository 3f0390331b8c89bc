/*
 * Shows a fixed page whose title comes from a string resource. Its three tappable views open a
 * feedback screen, dial a fixed phone number, or open a chat session through
 * JumpUtil.startP2PSession.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;

public class GuanFangKeFuActivity extends BaseActivity {
    @BindView(R.id.tv_kefu1)
    TextView tv_kefu1;

    @Override
    protected boolean isNeedPresenter() {
        // No presenter is requested; the click handler below only starts other screens or the
        // dialer.
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guan_fang_ke_fu;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.guanfangkefu);
    }

    /**
     * All three ids share one handler, which switches on the id of the clicked view.
     */
    @OnClick({R.id.tv_yijian_fankui, R.id.rl_kefu1, R.id.tv_zaixiankefu})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yijian_fankui:
                JumpUtil.startYiJianFanKuiActivity(GuanFangKeFuActivity.this);
                break;
            case R.id.rl_kefu1:
                SystemIntentUtil.dial(GuanFangKeFuActivity.this, "000-00000000");
                break;
            case R.id.tv_zaixiankefu:
                // 在线客服
                JumpUtil.startP2PSession(GuanFangKeFuActivity.this, "212");
                break;
        }
    }
}
