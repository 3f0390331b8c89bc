/*
 * Shows a titled screen that needs no presenter and handles two clicks: tv_tuikuan opens
 * TuiHuanBaoZhengJinActivity through JumpUtil, and ll_zhongji opens BaoZhengJinActivity with the
 * extra data this activity received.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.view.BaseActivity;

public class ShengJiXinYongActivity extends BaseActivity {

    @BindView(R.id.ll_zhongji)
    LinearLayout ll_zhongji;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sheng_ji_xin_yong;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, R.string.shengjixinyong);
    }

    @OnClick({R.id.tv_tuikuan, R.id.ll_zhongji})
    public void onViewClick(View view) {
        // Only the two ids in the OnClick annotation are wired to this handler, and any other id
        // would fall through with no action.
        switch (view.getId()) {
            case R.id.tv_tuikuan:
                JumpUtil.startTuiHuanBaoZhengJinActivity(this);
                break;
            case R.id.ll_zhongji:
                // Only this target receives mCommonExtraData, so whatever that screen needs must
                // already be in the data handed to this activity.
                JumpUtil.startBaoZhengJinActivity(this, mCommonExtraData);
                break;
        }
    }
}
