/*
 * Shows three guide images in a BGABanner. The banner's enter button and skip label both show a
 * progress layout and start the main activity. A first press of Back or Home opens an exit
 * confirmation instead of leaving the screen. Confirming it calls MyApplication's exit.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.banner.BGABanner;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initThis() {
        initListener();
        initViewPager();
    }

    private void initListener() {
        mBannerGuideBackground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // The activity is not finished here; only the main activity is started.
                visible(ll_progress);
                JumpUtil.startMainActivity(GuideActivity.this);
            }
        });
   }

    private void initViewPager() {
        mBannerGuideBackground.setData(new int[]{R.drawable.yindao1, R.drawable.yindao2,R.drawable.yindao3});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The white background is set again on every resume, not only once at creation.
        mBannerGuideBackground.setBackgroundResource(android.R.color.white);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断退出
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            DialogUtil.showConfirmDialog(GuideActivity.this, getString(R.string.app_exit_prompt_msg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MyApplication.getInstance().exit();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
