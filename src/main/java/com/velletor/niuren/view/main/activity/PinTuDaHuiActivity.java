/*
 * Shows a web page, whose URL comes from the intent extra under URL, and bridges it to the app.
 * The page calls JSInterface methods through the "app" object to open user profiles, chats, card
 * gifting, a share dialog, a close action, or the PinTuPayDialog for buying cards. Payment results
 * come back as event-bus CommonEvents; each success shows a notice with successMsg and reloads the
 * page so it reflects the new draw. A chosen shopping card returns through onActivityResult and is
 * checked against mPayMoney before being handed to the dialog. MyWebViewClient keeps http and
 * https links on the page's host or the app server's host inside the view and sends others to the
 * system browser.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PinTuPayDialog;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

/***
 * 拼图大会
 */
public class PinTuDaHuiActivity extends BaseActivity {
    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_web;
    }

    /**
     * Intent extra key under which callers put the page address.
     */
    public static String URL = "url";
    /**
     * 加载webView
     */
    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    /**
     * Kept after loading because shouldOverrideUrlLoading compares each link's host with this one.
     */
    private String mUrl;
    /**
     * Created lazily by getBuyCard on the UI thread and reused for later purchases;
     * onActivityResult passes the chosen card to it.
     */
    private PinTuPayDialog mPinTuPayDialog;
    private int mShopCardId;
    /**
     * Default notice text; a "SuccessMsg" event replaces it with the event's msg for every later
     * success.
     */
    private String successMsg = "您已支付成功，获得一次抽卡机会，快去抽卡拼图吧！";
    /**
     * Sent as the price to the card screen and compared with the returned balance times 100.
     * Example: a balance of 1 gives 100 >= 100, so payment goes ahead.
     */
    private int mPayMoney = 100;

    @Override
    protected void initThis() {
        mUrl = getIntent().getStringExtra(URL);
        /**
         * 基本设置webView
         */
        initWebView(mUrl);
    }

    /**
     * 初始化WebView
     */
    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        //加载适应屏幕
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //进度
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        // Exposed to page JavaScript as the global "app"; only the @JavascriptInterface methods of
        // JSInterface can be called.
        mWebView.addJavascriptInterface(new JSInterface(), "app");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        //处理回退键
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the key only on a back key-down while the page has history; otherwise
                // it returns false so the activity handles back and closes.
                boolean isGoBack = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        isGoBack = true;
                    }
                }
                return isGoBack;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            // Events without data are ignored, so a bare event never reaches the string or WeiXin
            // checks.
            if (!checkObject(event.getData())) {
                return;
            }
            Object mObject = event.getData();
            if (mObject instanceof String) {
                //文字信息
                String eventMsg = (String) mObject;
                // Three payment strings all lead to showSuccess. "SuccessMsg" only changes the
                // text, so it affects a notice only if it arrives before the success event.
                if ("refreshPinTuDaHuiActivity".equals(eventMsg)) {
                    //加载页面
                    if (checkObject(mWebView)) {
                        mWebView.reload();
                    }
                } else if ("ALiPaySuccess".equals(eventMsg)) {
                    //成功
                    showSuccess();
                } else if ("YuESuccess".equals(eventMsg)) {
                    //成功
                    showSuccess();
                } else if ("GouWuKaSuccess".equals(eventMsg)) {
                    //成功
                    showSuccess();
                } else if ("SuccessMsg".equals(eventMsg)) {
                    //显示成功的文本
                    successMsg = event.getMsg();
                }


            } else if (mObject instanceof WeiXin) {
                WeiXin mWeiXin = (WeiXin) mObject;
                // Only a WeiXin event of type 3 with error code 0 counts as success; other codes
                // are dropped without a message.
                if (mWeiXin.getType() == 3) {
                    //微信支付
                    int code = mWeiXin.getErrCode();
                    if (code == 0) {
                        //成功
                        showSuccess();
                    }
                }
            }
        }
    }

    /**
     * Showing the notice and reloading together makes the page pick up the state after payment.
     */
    public void showSuccess() {
        DialogUtil.showNoticeDialog("温馨提示", this, successMsg);
        if (checkObject(mWebView)) {
            mWebView.reload();
        }
    }

    /**
     * 获取购物卡
     */
    public void getGouWuKa() {
        CommonExtraData commonExtraData = new CommonExtraData();
        // Passes mPayMoney as the price and names this class as the caller in the extras.
        commonExtraData.setPrice(mPayMoney);
        commonExtraData.setFromClass("PinTuDaHuiActivity");
        JumpUtil.startGouWuKaActivity(this, commonExtraData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched against ShangPinPayActivity's request code; results with other codes
        // fall through untouched.
        if (requestCode == ShangPinPayActivity.sRequestCode) {
            if (resultCode == RESULT_OK) {
                if (checkObject(data)) {
                    //购物卡id
                    mShopCardId = data.getIntExtra("shopCardId", -1);
                    //余额
                    int mCardPrice = data.getIntExtra("cardPrice", -1);
                    if (mShopCardId > 0 && mCardPrice > 0) {
                        if (mCardPrice * 100 >= mPayMoney) {
                            //余额可以支付，所以开始支付
                            mPinTuPayDialog.setShopCardId(mShopCardId, mPayMoney);
                        } else {
                            ToastUtil.tiShi("余额不足");
                        }
                    } else {
                        ToastUtil.tiShi("选择失败");
                    }
                }
            }
        }
    }

    /**
     * 供网页调用的JS接口
     */
    private class JSInterface {
        /**
         * 跳转到牛人等的详情界面
         *
         * @param uid
         * @param type
         */
        @JavascriptInterface
        public void toAppUserDetail(String uid, int type) {
            // Writes onto the shared mCommonExtraData, so these user fields stay set on it after
            // the jump.
            mCommonExtraData.setUserType(type);
            mCommonExtraData.setUserID(uid);
            JumpUtil.startUserCenter(PinTuDaHuiActivity.this, mCommonExtraData);
        }

        /**
         * 调用聊天
         *
         * @param uid
         */
        @JavascriptInterface
        public void toAppChat(String uid) {
            JumpUtil.startP2PSession(PinTuDaHuiActivity.this, uid);
        }

        /**
         * 赠送卡片页面
         *
         * @param cardId
         */
        @JavascriptInterface
        public void giveActivityCards(int cardId) {
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setBusinessId(cardId);
            commonExtraData.setStatus(1);
            //==赠送页面
            JumpUtil.startCommonZengSongActivity(PinTuDaHuiActivity.this, commonExtraData);
        }

        /**
         * 跳转到分享界面
         *
         * @param url
         */
        @JavascriptInterface
        public void getAppShare(final String url) {
            // Bridge methods run on a WebView background thread, so dialog work is posted to the
            // UI thread.
            PinTuDaHuiActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog mShareDialog = new ShareDialog(PinTuDaHuiActivity.this);
                    mShareDialog.shareUrl("豪礼从天降，拼图赢大奖", "我在顶尖牛人App参与拼图大会，集齐图案就可以得到现金奖励，一起来玩吧！",
                            url, "https://cdn.example/system/card_activity/card_logo.jpg");
                    mShareDialog.show();
                }
            });
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeCardPage() {
            PinTuDaHuiActivity.this.finish();
        }

        /**
         * 抽到了卡片可以购买卡片
         *
         * @param money
         */
        @JavascriptInterface
        public void getBuyCard(final String money) {
            PinTuDaHuiActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built once and reused; the amount is replaced before each
                    // show.
                    if (!checkObject(mPinTuPayDialog)) {
                        mPinTuPayDialog = new PinTuPayDialog(PinTuDaHuiActivity.this);
                    }
                    mPinTuPayDialog.setMoney(money);
                    //显示
                    mPinTuPayDialog.show();
                }
            });
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself. A non-http scheme
            // returns true with no action, so it is neither loaded nor opened; an exception leaves
            // false and the WebView loads the URL normally.
            boolean isJumpSpecific = false;
            try {
                if (url != null) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Links of the page's own site or the app server's load here; others open
                        // in the system browser, away from the page's bridge.
                        String host = Uri.parse(url).getHost();
                        if (TextUtils.equals(host, Uri.parse(mUrl).getHost()) || TextUtils.equals(host, Uri.parse(Constants.BASE_URL).getHost())) {
                            view.loadUrl(url);
                        } else {
                            SystemIntentUtil.toSystemBrowser(PinTuDaHuiActivity.this, url);
                        }
                        // The link has already been handled, either by the explicit loadUrl or by
                        // the browser.
                        return true;
                    } else {
                        isJumpSpecific = true;
                    }
                }
            } catch (Exception e) {
            }
            return isJumpSpecific;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource itself.
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Network images are blocked while a page loads and unblocked in onPageFinished, so
            // they appear only after the page's own content.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling drops any load with a certificate error, so such a page never shows.
            handler.cancel();
        }
    }


    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            //交给系统打开下载链接
            Uri uri = Uri.parse(url);
            // Hands the download URL to the system as a view intent instead of downloading inside
            // the app.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {


        public MyWebChromeClient(ProgressBar mProgressBar) {
            super(mProgressBar);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms alerts at once and returns true, so the page continues and no alert dialog
            // appears.
            result.confirm();
            return true;
        }

        //=加载标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports becomes the activity's title bar text.
            TopUtil.setTitle(PinTuDaHuiActivity.this, title);
            super.onReceivedTitle(view, title);
        }
    }

}
