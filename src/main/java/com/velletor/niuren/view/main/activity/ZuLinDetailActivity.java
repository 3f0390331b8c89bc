/*
 * Shows a lease goods detail page in a WebView and, separately, fetches the goods info that the
 * share button and video publishing need. The page URL is built from Constants.BASE_URL, the user
 * ticket and the business id, then loaded with "&flag=1". The page calls back into the app through
 * the "goodsLease" bridge, which can open chat, phone binding, other goods lists, payment and
 * video publishing. An EventBus string event reloads the page. mData is filled by the info
 * response and read by the share tap and pushLeaseVideo.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.GoodsInfoRequestVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class ZuLinDetailActivity extends BaseActivity {

    @BindView(R.id.pw_webview)
    ProgressWebView             mWebView;

    /**
     * Page URL without the flag parameter, built in initThis.
     */
    private String              mUrl;

    /**
     * Created on the first share tap and reused afterwards, so its title, link and image are fixed
     * at that moment.
     */
    private ShareDialog         mShareDialog;

    /**
     * Goods info from "lease/goodsLeaseInfo"; it stays null until that response arrives with data.
     */
    private BusinessEntity mData;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zu_lin_detail;
    }

    @Override
    protected void initThis() {

        // The info request starts before the page loads, and the share button is only added once
        // it answers.
        requestData();

        TopUtil.setTitle(this, "租赁商品详情");

        // Built as BASE_URL + "lease/goodsLeaseDetail?uticket=" + ticket + "&goodsId=" + id.
        mUrl = Constants.BASE_URL +
                "lease/goodsLeaseDetail?uticket=" +
                LoginUtil.getUserTicket() +
                "&goodsId=" +
                mCommonExtraData.getBusinessId();

        // Only the loaded page gets "&flag=1"; the shared link built in initShareDialog carries
        // neither the ticket nor the flag.
        initWebView(mUrl + "&flag=1");

        setShowProgress(false);

    }

    private void initShareDialog() {

        // Installed again on each successful info response; a tap does nothing while mData is
        // null.
        TopUtil.setRightImage(this, R.drawable.ic_zhuanfa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkObject(mData)) {

                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(ZuLinDetailActivity.this);

                        mShareDialog.shareUrl(
                                mData.getGoodsName(),
                                mData.getGoodsName(),
                                Constants.BASE_URL +
                                        "lease/goodsLeaseDetail?goodsId=" +
                                        mCommonExtraData.getBusinessId(),
                                mData.getGoodsImg(), false, null);

                    }

                    mShareDialog.show();
                }
            }
        });

    }

    public void requestData() {
        GoodsInfoRequestVo goodsInfoRequestVo = new GoodsInfoRequestVo();
        goodsInfoRequestVo.setGoodsId(mCommonExtraData.getBusinessId());

        getData("lease/goodsLeaseInfo", getNetWorkManager().goodsLeaseInfo(getParmasMap(goodsInfoRequestVo)),

                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        SimpleResponseVo businessInfoResponseVo = (SimpleResponseVo)
                                JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);

                        SimpleResponseVo.DataBean dataBean = businessInfoResponseVo.getData();
                        // The share button is set up only when the response holds a data bean.
                        if (checkObject(dataBean)) {

                            mData = dataBean.getGoodsInfo();
                            initShareDialog();

                        }
                    }
                });

    }

    private void initWebView(String mUrl) {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the "goodsLease" bridge.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new MyWebChromeClient(
                mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());

        // Page scripts can call the @JavascriptInterface methods of JSInterface under the name
        // "goodsLease".
        mWebView.addJavascriptInterface(new JSInterface(), "goodsLease");

        // Back first walks the page history; when there is none it returns false and the activity
        // handles the key.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isHandled = false;

                // 点击的是返回键，则返回浏览器中的上一个URL
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回浏览器的上一个url
                        isHandled = true;
                    }

                }

                return isHandled;
            }
        });

        mWebView.loadUrl(mUrl);

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only a String payload equal to "refreshZuLinDetailActivity" reloads the page; any other
     * event is ignored.
     */
    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {

                Object data = event.getData();
                if (data instanceof String) {
                    String eventMsg = (String) data;

                    if ("refreshZuLinDetailActivity".equals(eventMsg)) {

                        if (checkObject(mWebView)) {
                            mWebView.reload();
                        }

                    }
                }
            }
        }
    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {

        public MyWebChromeClient(ProgressBar progressBar) {
            super(progressBar);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once and reported as handled, so no dialog appears and the
            // script goes on.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title replaces the fixed title set in initThis.
            TopUtil.setTitle(ZuLinDetailActivity.this, title);
            super.onReceivedTitle(view, title);
        }

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are blocked while a page loads and unblocked when it finishes, so
            // text appears first.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the load instead of going ahead.
            handler.cancel();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to other sites open in the system browser, away from the page's bridge.
            if ((url.startsWith("http:") || url.startsWith("https:"))
                    && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.BASE_URL).getHost())) {
                SystemIntentUtil.toSystemBrowser(ZuLinDetailActivity.this, url);
                return true;
            }
            // Same-host and non-http links fall back to the default, which lets the WebView load
            // them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource normally.
            return null;
        }
    }

    private class JSInterface {

        @JavascriptInterface
        public void toAppChat(String uid) {
            // Bridge calls arrive on the WebView's bridge thread, not the UI thread.
            JumpUtil.startP2PSession(ZuLinDetailActivity.this, uid);
        }

        @JavascriptInterface
        public void showPhoneMsg(final String msg) {
            // The dialog is posted to the UI thread because it cannot be built on the bridge
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showConfirmDialog(ZuLinDetailActivity.this, msg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new CommonExtraData();
                                    // Writes the phone-binding title and type 1 into the
                                    // activity's shared mCommonExtraData, which is then passed to
                                    // the phone number screen.
                                    mCommonExtraData.setTitle("绑定手机号");
                                    mCommonExtraData.setBindPhoneType(1);
                                    JumpUtil.startChangePhoneNumberActivity(ZuLinDetailActivity.this,
                                            mCommonExtraData);
                                }
                            });
                }
            });

        }

        /**
         * 跳转到 他人商品
         */
        @JavascriptInterface
        public void toShopUserInfo(int shopUserId) {
            CommonExtraData commonExtraData = new CommonExtraData();
            // The int id is sent on as a string.
            commonExtraData.setUserID(shopUserId + "");
            JumpUtil.startZuLinShangPinListActivity(ZuLinDetailActivity.this, commonExtraData);
        }

        /**
         * 跳转到 他人商品
         */
        @JavascriptInterface
        public void toOtherLeaseDetail(int goodId) {
            CommonExtraData commonExtraData = new CommonExtraData();
            // Opens another instance of this screen for a different goods id.
            commonExtraData.setBusinessId(goodId);
            JumpUtil.startZuLinDetailActivity(ZuLinDetailActivity.this, commonExtraData);
        }

        /**
         * 跳转到 创建租赁
         */
        @JavascriptInterface
        public void createLeaseOrder(int orderId) {
            CommonExtraData commonExtraData = new CommonExtraData();
            // The order id travels in the business id field.
            commonExtraData.setBusinessId(orderId);
            JumpUtil.startZuLinPayActivity(ZuLinDetailActivity.this, commonExtraData);

        }

        /**
         * 跳转到 传视频
         */
        @JavascriptInterface
        public void pushLeaseVideo() {
            CommonExtraData commonExtraData = new CommonExtraData();
            // Sends the cached goods entity with type 4 and the tag "zulin" to the publishing
            // screen.
            commonExtraData.setCache(mData);
            commonExtraData.setType(4);
            commonExtraData.setFirstString("zulin");
            JumpUtil.startFaBuDongTaiActivity(ZuLinDetailActivity.this, commonExtraData);
        }

    }
}
