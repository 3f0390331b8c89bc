/*
 * Lets the user pick a safe area and a safe state, edit them in the shared mCommonExtraData and
 * send them back. initThis loads a page into the web view, builds the two area labels, installs
 * the state listener and then shows the values already held in mCommonExtraData. Tapping
 * ll_buy_baoxian opens a single-choice dialog whose index becomes the area. The radio buttons
 * write state 1, 2 or 3, and the right title button sends mCommonExtraData in a CommonEvent and
 * closes the screen.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.IdRes;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class BuySafeActivity extends BaseActivity {

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    @BindView(R.id.tv_jingnei)
    TextView tv_jingnei;
    @BindView(R.id.rg_root)
    RadioGroup rg_root;
    @BindView(R.id.rb_haohua)
    RadioButton rb_haohua;
    @BindView(R.id.rb_quanmian)
    RadioButton rb_quanmian;
    @BindView(R.id.rb_jingji)
    RadioButton rb_jingji;
    /**
     * Dialog labels in index order: index 0 is jingnei and index 1 is jingwai, matching how
     * initJingNeiWai reads the area value.
     */
    private String[] mStrings;


    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_buy_safe;
    }

    @Override
    protected void initThis() {
        // Order matters: mStrings must exist before the ll_buy_baoxian dialog can be shown, and
        // the listener is registered before initExtraData, so restoring a checked button fires it
        // and writes the same state back.
        initWebView(Constants.BASE_URL + "safe/safe_list.jsp");
        mStrings = new String[]{getString(R.string.jingnei), getString(R.string.jingwai)};
        initRadioGroup();
        initExtraData();
        initTitle();
    }


    private void initTitle() {
        TopUtil.setTitle(this, R.string.baoxiangoumai);
        TopUtil.setRightTitle(this,
                getString(R.string.sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends mCommonExtraData, with the current area and state, through
                        // EventUtil before finishing, so the choices reach receivers of that event
                        // rather than coming back as an activity result.
                        CommonEvent commonEvent = new CommonEvent();
                        commonEvent.setData(mCommonExtraData);
                        EventUtil.sendEvent(commonEvent);
                        finish();
                    }
                });
    }

    private void initRadioGroup() {
        rg_root.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each button to a state code: haohua 1, quanmian 2, jingji 3; any other id
                // leaves the state unchanged.
                switch (checkedId) {
                    case R.id.rb_haohua:
                        mCommonExtraData.setSafeState(1);
                        break;
                    case R.id.rb_quanmian:
                        mCommonExtraData.setSafeState(2);
                        break;
                    case R.id.rb_jingji:
                        mCommonExtraData.setSafeState(3);
                        break;
                }
            }
        });
    }

    private void initExtraData() {
        initJingNeiWai(mCommonExtraData.getSafeArea());
        initSafe();
    }



    private void initSafe() {
        // Reverse of the listener mapping; a state outside 1 to 3, such as 0, leaves no button
        // checked.
        int safeState = mCommonExtraData.getSafeState();
        switch (safeState){
            case 1:
                rb_haohua.setChecked(true);
                break;
            case 2:
                rb_quanmian.setChecked(true);
                break;
            case 3:
                rb_jingji.setChecked(true);
                break;
        }
    }

    private void initJingNeiWai(int type) {
        // Any non-zero area shows jingwai, so an area of 1, or any other number, labels the view
        // jingwai.
        if (type == 0) {
            setText(tv_jingnei, R.string.jingnei);
        } else {
            setText(tv_jingnei, R.string.jingwai);
        }
    }

    @OnClick({R.id.ll_buy_baoxian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_baoxian:
                DialogUtil.showSingleSelectDialog(this, getString(R.string.leixingxuanze), mStrings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into mStrings: tapping the second entry gives
                        // 1, which shows jingwai and stores area 1; the dialog is then dismissed
                        // explicitly.
                        initJingNeiWai(which);
                        mCommonExtraData.setSafeArea(which);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript is enabled for the loaded page; wide viewport with overview mode fits the
        // page width to the view, and text without a declared charset is read as UTF-8.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.loadUrl(url);
    }

}
