/*
 * Shows one trend as a web page and lets the user share it, praise it or comment on it. initThis
 * builds the page URL from the business id and user ticket, sets up and loads the web view, and
 * separately requests the trend's info. That info fills the praise and comment counts and the
 * praise icon, and builds the share dialog. Praise and comment requests reload the page on success
 * and send a CommonEvent carrying the trend id. isZan is set by initZan and read by the click
 * handler to block repeat praise. During each load the web view blocks network images, and it
 * cancels on any SSL error.
 */
package com.velletor.niuren.view.main.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.AddTrendsCommentRequestVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class ChangWenZhangDetailActivity extends BaseActivity {

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    @BindView(R.id.iv_praisecount)
    ImageView iv_praisecount;
    @BindView(R.id.tv_praisecount)
    TextView tv_praisecount;
    @BindView(R.id.tv_commentcount)
    TextView tv_commentcount;
    /**
     * Base page URL without the flag parameter; every load appends "&flag=1", both here and after
     * praise or comment.
     */
    private String mUrl;
    /**
     * Null until the first trend info response arrives, so share clicks before then do nothing.
     */
    private ShareDialog mShareDialog;
    /**
     * True while the server reports the trend as praised (praiseState 1); while true, praise
     * clicks send no request.
     */
    private boolean isZan;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chang_wen_zhang_detail;
    }

    @Override
    protected void initThis() {
        // For business id 12 this gives BASE_URL + "trends/trendsDetail/12?uticket=" + ticket;
        // since the query already starts with "?", later parameters are added with "&".
        mUrl = Constants.BASE_URL + "trends/trendsDetail/" + mCommonExtraData.getBusinessId() + "?uticket=" + LoginUtil.getUserTicket();
        // initWebView applies the settings and clients before it calls loadUrl, so the first load
        // already uses them.
        initWebView(mUrl + "&flag=1");

        // The info request runs alongside the page load; counts, icon and share content stay at
        // their layout defaults until it returns.
        requestData();
    }

    private void requestData() {
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setTrendsId(mCommonExtraData.getBusinessId() + "");
        getData("trends/trendsInfo", getNetWorkManager().trendsInfo(getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A null response or one without data leaves the counts, icon and share dialog
                // untouched.
                if (null != responseVo && responseVo.getData() != null) {
                    TrendsInfoResponseVo trendsInfoResponseVo = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                    applyData(trendsInfoResponseVo);

                }
            }
        });
    }

    private void applyData(TrendsInfoResponseVo trendsInfoResponseVo) {
        TrendsEntity data = trendsInfoResponseVo.getData();
        // When checkObject rejects the entity, nothing is updated and the share dialog stays null.
        if (checkObject(data)) {
            setText(tv_praisecount, "" + data.getPraiseCount());
            setText(tv_commentcount, "" + data.getCommentCount());
            // Also sets isZan, so the praise button is enabled or blocked to match the server
            // state.
            initZan(data.getPraiseState(), iv_praisecount);

            // The dialog and its content are built only once, so a later call keeps the first
            // content.
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this);
                CommonBusinessUtil.setDongTaiZhuanFaContent(mShareDialog, data);
            }

        }

    }

    @OnClick({R.id.ll_share, R.id.ll_praisecount, R.id.ll_commentcount})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                shareContent();
                break;
            case R.id.ll_praisecount:
                // Once praised, the button does nothing here; no request can undo the praise.
                if (!isZan) {
                    clickPraise();//对文案点赞
                }
                break;
            case R.id.ll_commentcount:
                sendComment();
                break;
        }
    }


    /**
     * @Description 分享
     */
    private void shareContent() {
        // 详情数据加载完成后才有分享内容
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    /**
     * @Description 文案点赞
     */
    public void clickPraise() {
        ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
        clickPraiseRequestVo.setTrendsId(mCommonExtraData.getBusinessId() + "");
        getData("trends/clickPraise", getNetWorkManager().clickPraise(getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // On a failed response nothing happens: no toast, and icon, count and page stay as
                // they were.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                    ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                    // Missing data still leaves the success toast shown, but icon and count are
                    // not changed.
                    if (!checkObject(data)) {
                        return;
                    }
                    // Icon, isZan and count come from the server's reply rather than a local
                    // increment.
                    initZan(data.getPraiseState(), iv_praisecount);
                    setText(tv_praisecount, "" + data.getPraiseCount());
                    //加载新的H5数据
                    mWebView.loadUrl(mUrl + "&flag=1");
                    //发通知告知修改状态
                    CommonEvent commonEvent = new CommonEvent();
                    // The event carries the trend id and its new praise state, so listeners can
                    // update the matching entry.
                    DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                    dongTaiOperateBean.setDongtaiID(mCommonExtraData.getBusinessId() + "");
                    dongTaiOperateBean.setPraiseState(data.getPraiseState());
                    commonEvent.setData(dongTaiOperateBean);
                    EventUtil.sendEvent(commonEvent);
                }

            }
        });
    }

    /**
     * 初始化文案点赞状态
     *
     * @param praiseState
     * @param iv_zan_count
     */
    private void initZan(int praiseState, ImageView iv_zan_count) {

        // Only the value 1 counts as praised; any other value shows the unpraised icon and allows
        // praising again.
        if (1 == praiseState) {
            iv_zan_count.setImageResource(R.drawable.damuzhi1);
            isZan = true;
        } else {
            isZan = false;
            iv_zan_count.setImageResource(R.drawable.damuzhi0);
        }
    }

    /**
     * @Description 评论
     */
    public void sendComment() {
        // When isLogin returns false, no comment dialog is opened.
        if (!LoginUtil.isLogin(ChangWenZhangDetailActivity.this)) {
            return;
        }
        DialogUtil.showCommentDialog(getSupportFragmentManager(), "发表评论", new CommentDailog.OnHideKeybordListener() {
            @Override
            public void onHide() {
                // Posting through a view of this activity hides the keyboard 15 ms after the
                // dialog's hide callback returns.
                tv_praisecount.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboard(ChangWenZhangDetailActivity.this);
                    }
                }, 15);
            }
        }, new CommentDailog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                // The typed text is sent as given, with the trend id taken from the extra data.
                AddTrendsCommentRequestVo addTrendsCommentRequestVo = new AddTrendsCommentRequestVo();
                addTrendsCommentRequestVo.setTrendsId(mCommonExtraData.getBusinessId() + "");
                addTrendsCommentRequestVo.setContent(inputText);
                getData("comment/addTrendsComment", getNetWorkManager().addTrendsComment(getParmasMap(addTrendsCommentRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        if (responseVo.isSucceed()) {
                            ToastUtil.success(responseVo.getMessage());
                            //加载新的H5数据
                            mWebView.loadUrl(mUrl + "&flag=1");
                            // Called right after loadUrl starts the reload, not after the new page
                            // has finished loading.
                            mWebView.scrollToBottom();
                            //发通知告诉修改状态
                            CommonEvent commonEvent = new CommonEvent();
                            // Unlike the praise event, this one carries only the trend id, with no
                            // praise state set.
                            DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
                            dongTaiOperateBean.setDongtaiID(mCommonExtraData.getBusinessId() + "");
                            commonEvent.setData(dongTaiOperateBean);
                            EventUtil.sendEvent(commonEvent);
                        }
                    }
                });

            }
        });

    }

    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        // The detail page is an H5 page and needs JavaScript to run.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);//设置支持缩放变焦
        mWebSettings.setSaveFormData(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back key-down with web history is consumed; otherwise false lets the
                // activity handle back as usual.
                boolean handled = false;
                // 判断 是否是手机硬件 返回键值 KeyEvent.KEYCODE_BACK
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null && mWebView.canGoBack()) {
                    // 网页返回网页上一层
                    mWebView.goBack();
                    handled = true;

                }
                return handled;
            }
        });
        mWebView.loadUrl(url);

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完
            // Turns network images back on once the page has loaded, so they then load.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面加载开始
            // Network images stay blocked from the start of each load until onPageFinished.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // Returning null lets the web view fetch every resource itself.
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error stops the load; there is no path that calls proceed.
            handler.cancel();// 证书无效时不继续加载

        }
    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {
        public MyWebChromeClient(ProgressBar progressBar) {
            super(progressBar);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without a dialog; returning true tells the web view the
            // alert is handled.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The loaded page's title replaces the activity's title bar text.
            TopUtil.setTitle(ChangWenZhangDetailActivity.this, title);
            super.onReceivedTitle(view, title);
        }
    }
}
