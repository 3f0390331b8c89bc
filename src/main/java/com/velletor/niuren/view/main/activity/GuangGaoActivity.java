/*
 * Runs a splash ad: it loads the image at mCommonExtraData.getUrl() and counts down on the skip
 * label, then moves on. When the countdown completes or the user taps skip, onSkipClick shows
 * progress, navigates and finishes. Tapping the image while a jump URL is set cancels the
 * countdown and opens that page in a web screen on top of the next screen. jumpIntent shows the
 * guide once for each newer version code stored in preferences, and otherwise opens a main screen.
 */
package com.velletor.niuren.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.view.BaseActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GuangGaoActivity extends BaseActivity {
    /**
     * Sets the number of ticks when the countdown is built, and also serves as the seconds shown
     * on the skip label. It goes down by one after each label update.
     */
    private int mReadTime = 3;
    private Disposable mCountdownDisposable;
    @BindView(R.id.iv_guanggao)
    ImageView iv_guanggao;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guang_gao;
    }

    @Override
    protected void initEntryAndExitAnim(boolean topBottomAnim) {

    }

    @Override
    protected void initThis() {
        // With mReadTime 3, intervalRange emits 0, 1 and 2 at 0s, 1s and 2s, so the label reads
        // 3s, 2s and then 1s. Completion follows the third tick, so onSkipClick runs about two
        // seconds in.
        final Disposable mDisposable = Flowable.intervalRange(0, mReadTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_skip.setText("跳过 " + mReadTime + "s");
                        mReadTime--;
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        onSkipClick();
                    }
                }).subscribe();
        // Stored in a field so onDestroy can dispose it. The listeners below use the final local
        // copy.
        mCountdownDisposable = mDisposable;

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposing first stops the completion action from running onSkipClick a second
                // time.
                mDisposable.dispose();
                onSkipClick();
            }
        });

        loadImage(iv_guanggao, mCommonExtraData.getUrl(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkString(mCommonExtraData.getJumpUrl())) {
                    mDisposable.dispose();
                    // The next screen is started first and the web page after it, so the web page
                    // sits on top.
                    jumpIntent(true);
                    JumpUtil.startCommonWebActivity(GuangGaoActivity.this, mCommonExtraData.getJumpUrl());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void onSkipClick() {
        visible(ll_progress);
        // Swapping in a listener that does nothing means a tap during the transition can no longer
        // start the web jump.
        iv_guanggao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        jumpIntent(false);
        finish();
    }

    private void jumpIntent(boolean isLazyMain) {
        // If the stored value is 5 and the current version code is 6, it stores 6 and opens the
        // guide; the next launch compares 6 with 6 and opens a main screen. The default of 0 sends
        // a first launch to the guide whenever the version code is above 0.
        int appVersion = (int) SPUtil.get(this, "app_version", 0);
        int versionCode = CommonUtil.getVersionCode();

        if (versionCode > appVersion) {
            SPUtil.put(this, "app_version", versionCode);
            JumpUtil.startGuideActivity(this);
        } else if (isLazyMain) {
            JumpUtil.startLazyMainActivity(this);
        } else {
            JumpUtil.startMainActivity(this);
        }
    }
}
