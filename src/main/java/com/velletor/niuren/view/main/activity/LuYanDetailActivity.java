/*
 * Shows one user video's detail page in a WebView, with a native bar under it for praise, comment
 * and share. initThis builds the page address from the login ticket and the video id in
 * mCommonExtraData and loads it with "&flag=1" appended. It then asks the server for the video's
 * info to fill in the counts, the praise icon and the share dialog. Praising or commenting posts
 * to the server, writes the new count from the reply into the bar and reloads the same page so it
 * shows the change. The WebView clients hold images back during page loads, close JavaScript
 * alerts silently and use the page title as the screen title.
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
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.UserVideoEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.CollectListRequestVo;
import com.velletor.niuren.model.network.response.OnlyIntDataResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserVideoInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.CommentDailog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class LuYanDetailActivity extends BaseActivity {

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    /**
     * Page address with the user ticket and video id but no flag; every load appends "&flag=1" to
     * it, so each reload hits the same page as the first load.
     */
    private String mUrl;
    @BindView(R.id.iv_praisecount)
    ImageView iv_praisecount;
    @BindView(R.id.tv_praisecount)
    TextView tv_praisecount;
    @BindView(R.id.tv_commentcount)
    TextView tv_commentcount;
    /**
     * Built once from the first video-info reply and null until then, so tapping share before that
     * reply does nothing.
     */
    private ShareDialog mShareDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_lu_yan;
    }

    @Override
    protected void initThis() {
        // For video id 42 this gives BASE_URL + "user/video/userVideoDetail?uticket=", then the
        // ticket, then "&userVideoId=42"; the id comes from the extra data the base activity
        // holds.
        mUrl = Constants.BASE_URL + "user/video/userVideoDetail?uticket=" + LoginUtil.getUserTicket() + "&userVideoId=" + mCommonExtraData.getBusinessId();
        initWebView(mUrl + "&flag=1");
        // The page load and this info request run side by side; the bar keeps its layout values
        // until the reply arrives.
        requestData();
    }

    /**
     * Fetches the counts, the praise state and the share fields for the video; the reply is
     * ignored unless both the parsed response and its data pass checkObject.
     */
    private void requestData() {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setUserVideoId("" + mCommonExtraData.getBusinessId());
        getData("user/video/userVideoInfo", getNetWorkManager().userVideoInfo(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                UserVideoInfoResponseVo videoInfoResponseVo = JsonUtil.response2Bean(responseVo, UserVideoInfoResponseVo.class);
                if (checkObject(videoInfoResponseVo)) {
                    UserVideoEntity data = videoInfoResponseVo.getData();
                    if (checkObject(data)) {
                        applyData(data);
                    }
                }
            }
        });
    }

    private void applyData(UserVideoEntity data) {
        setText(tv_praisecount, "" + data.getPraiseCount());
        setText(tv_commentcount, "" + data.getCommentCount());
        initZan(data.getPraiseState(), iv_praisecount);
        // The null test keeps one dialog per screen, so a later applyData refreshes the counts but
        // not the share text or link.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
            // Same path and video id as mUrl but with no uticket parameter, so the user's ticket
            // is not part of the shared link.
            String shareUrl = Constants.BASE_URL + "user/video/userVideoDetail?userVideoId=" + mCommonExtraData.getBusinessId();
            mShareDialog.shareUrl(data.getVideoTitle(), data.getVideoContent(), shareUrl, data.getVideoPicUrl(), false, null);
        }
    }

    /**
     * One handler serves the bar's three tappable areas; any other id falls to default and does
     * nothing.
     */
    @OnClick({R.id.ll_praisecount, R.id.ll_commentcount, R.id.ll_share})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                shareContent();
                break;
            case R.id.ll_praisecount:
                clickVideoPraise();
                break;
            case R.id.ll_commentcount:
                sendComment();
                break;
            default:
                break;
        }
    }

    //分享
    private void shareContent() {
        // The dialog exists only after applyData has run.
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    /**
     * Sends a praise request for the video; on success the reply's status picks the icon and its
     * count replaces the shown number, then the page reloads so its own praise display matches. A
     * failed reply changes nothing.
     */
    public void clickVideoPraise() {
        CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
        collectListRequestVo.setUserVideoId("" + mCommonExtraData.getBusinessId());
        getData("/user/video/clickVideoPraise", getNetWorkManager().clickVideoPraise(getParmasMap(collectListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    SimpleResponseVo simpleResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                    SimpleResponseVo.DataBean data = simpleResponseVo.getData();
                    // The bar and page update only when the reply carries data; a success with no
                    // data still shows the toast above.
                    if (checkObject(data)) {
                        initZan(data.getStatus(), iv_praisecount);
                        setText(tv_praisecount, "" + data.getCount());
                        mWebView.loadUrl(mUrl + "&flag=1");
                    }
                }
            }
        });
    }

    /**
     * Only a state of 1 shows damuzhi1; any other value, such as 0 or an unknown code, shows
     * damuzhi0.
     */
    private void initZan(int praiseState, ImageView iv_zan_count) {
        if (1 == praiseState) {
            iv_zan_count.setImageResource(R.drawable.damuzhi1);
        }else {
            iv_zan_count.setImageResource(R.drawable.damuzhi0);
        }
    }

    /**
     * Does nothing unless LoginUtil.isLogin returns true for this activity; otherwise it opens the
     * comment dialog, whose send callback posts the typed text with the video id.
     */
    public void sendComment() {
        if (LoginUtil.isLogin(this)) {
            DialogUtil.showCommentDialog(getSupportFragmentManager(), "发表评论", new CommentDailog.OnHideKeybordListener() {
                @Override
                public void onHide() {
                    // Hiding the keyboard is posted on a view's queue 15 ms later, so it runs
                    // after the dialog's hide callback has returned, not inside it.
                    tv_praisecount.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.hideKeyboard(LuYanDetailActivity.this);
                        }
                    }, 15);
                }
            }, new CommentDailog.SendBackListener() {
                @Override
                public void sendBack(String inputText) {
                    CollectListRequestVo collectListRequestVo = new CollectListRequestVo();
                    collectListRequestVo.setUserVideoId("" + mCommonExtraData.getBusinessId());
                    collectListRequestVo.setCommentConent(inputText);
                    getData("user/video/addUserVideoComment", getNetWorkManager().addUserVideoComment(getParmasMap(collectListRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                OnlyIntDataResponseVo onlyIntDataResponseVo = JsonUtil.response2Bean(responseVo, OnlyIntDataResponseVo.class);
                                if (checkObject(onlyIntDataResponseVo)) {
                                    // The reply's integer data is the new comment count written to
                                    // the bar, for example data 7 shows "7".
                                    int data = onlyIntDataResponseVo.getData();
                                    setText(tv_commentcount, "" + data);
                                    mWebView.loadUrl(mUrl + "&flag=1");
                                    mWebView.scrollToBottom();
                                }
                                // The toast shows on any successful reply, even when the body
                                // fails checkObject.
                                ToastUtil.success(responseVo.getMessage());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets up the WebView once and loads the first page; every later loadUrl reuses these settings
     * and clients.
     */
    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true); //设置js访问
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true);//设置是否适应屏幕分辨率
        mWebSettings.setLoadWithOverviewMode(true);//页面加载完毕,自动缩放

        mWebSettings.setSupportZoom(false); //不支持缩放

        mWebSettings.setDefaultTextEncodingName("UTF-8");

        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());
        // The back key steps back through the WebView's page history before the screen itself is
        // left.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // While there is history, both the down and up events of a back press are consumed
                // but only the down event calls goBack, so one press goes back one page; with no
                // history the key passes on to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mWebView.goBack();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mWebView.loadUrl(url);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // With network images blocked at page start, text and layout load first;
            // onPageFinished lifts the block so the images load afterwards.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load, so a page with a bad certificate is not
            // shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null leaves every resource for the WebView to load itself.
            return null;
        }
    }

    /**
     * The parent class drives the ProgressWebView's progress bar; this subclass only adds alert
     * and title handling.
     */
    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {
        public MyWebChromeClient(ProgressBar progressBar) {
            super(progressBar);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming and returning true closes the alert at once with no dialog, so the page's
            // script goes on as if OK had been pressed.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The screen title follows the page title, so a reload can change it.
            TopUtil.setTitle(LuYanDetailActivity.this, title);
            super.onReceivedTitle(view, title);
        }
    }
}
