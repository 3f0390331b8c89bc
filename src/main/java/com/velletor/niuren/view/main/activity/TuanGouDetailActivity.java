/*
 * Shows a group-buy detail page in a WebView and links it to native payment and sharing. initThis
 * loads the page with the business id and user ticket. Each onResume calls requestData, which
 * stores the group buy in mData, sets up the share button, and, once the server reports payState
 * 1, opens the payment result page and closes this screen. The page calls back through a
 * JavaScript object named groupBuy: createGroupBuyOrder records the order id that later requests
 * send and opens the payment dialog, and shareGroupBuy opens a share dialog. Bridge methods run on
 * a WebView background thread, so both post their work to the UI thread.
 */
package com.velletor.niuren.view.main.activity;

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
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.entity.GroupBuyEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessInfoRequestVo;
import com.velletor.niuren.model.network.response.GroupBuyInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PayTuanGouDialog;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class TuanGouDetailActivity extends BaseActivity {


    /**
     * Read by the share button and by shareGroupBuy; set only inside initShareDialog's response.
     */
    private int mShareType;
    /**
     * Created on the first share and then reused, so its title, link and image stay those of the
     * first share.
     */
    private ShareDialog mShareDialog;
    private String mH5Url;
    private GroupBuyEntity mData;
    private String mXiaoChengXuUrl;
    /**
     * -1 means no order has been created yet; requestData sends it only when above zero.
     */
    private int mTuanGouOrderId = -1;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }


    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tuan_gou_detail;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, "团购详情");
        gone(findViewById(R.id.tv_goutong));
        // For business id 12 this loads BASE_URL followed by
        // "groupBuy/groupBuyDetail?groupBuyId=12&uticket=", the current ticket, and "&flag=1".
        initWebView(Constants.BASE_URL + "groupBuy/groupBuyDetail?groupBuyId=" + mCommonExtraData.getBusinessId() +
                "&uticket=" + LoginUtil.getUserTicket()+"&flag=1");
        controlProgressShow();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the pay state is fetched again each time the screen comes back
        // to the front, for example after leaving the payment flow.
        if (checkObject(mWebView)) {
            requestData();
        }
    }

    private void initShareDialog() {
        BusinessInfoRequestVo requestVo = new BusinessInfoRequestVo();
        requestVo.setPageType("1");
        // The share settings request uses page type "1". Only a non-null data object is checked;
        // the two share targets are then built from the business id and the user's inviter code.
        getData("share/getShareType", getNetWorkManager().getShareType(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                final GroupBuyInfoResponseVo groupBuyInfoResponseVo = JsonUtil.response2Bean(responseVo, GroupBuyInfoResponseVo.class);
                GroupBuyInfoResponseVo.DataBean groupBuyInfoResponseVoData = groupBuyInfoResponseVo.getData();
                if (checkObject(groupBuyInfoResponseVoData)) {
                    //分享方式（0:小程序 1:地址）
                    mShareType = 1;
                    mH5Url = Constants.BASE_URL + "wechat/oAuth/doUserOAuth?inviterCode=groupBuy_" + LoginUtil.getInviterCode() + "_" + mCommonExtraData.getBusinessId();
                    mXiaoChengXuUrl = "pages/group_buy/detail/group_buy_detail?id=" + mCommonExtraData.getBusinessId() + "&inviterCode=" + LoginUtil.getInviterCode();
                    // Both branches put the same icon at the top right; only the share started on
                    // click differs.
                    switch (mShareType) {
                        case 0:
                            TopUtil.setRightImage(TuanGouDetailActivity.this, R.drawable.ic_zhuanfa, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startXiaoChengXuShare();
                                }
                            });
                            break;
                        case 1:
                            TopUtil.setRightImage(TuanGouDetailActivity.this, R.drawable.ic_zhuanfa, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startDefaultShare();
                                }
                            });
                            break;
                    }

                }
            }
        });
    }

    /**
     * Does nothing until requestData has filled mData, so a tap before the group buy loads is
     * ignored.
     */
    private void startDefaultShare() {
        if (checkObject(mData)) {
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(TuanGouDetailActivity.this);
                mShareDialog.shareUrlOnLyWechat(mData.getCommunityName() +
                                "发布了新的团购活动，快来参与吧！",
                        mData.getBuyTitle(),
                        mH5Url,
                        mData.getBuyImg());
            }
            mShareDialog.show();
        }
    }

    /**
     * Fetches the group buy by business id and, once an order exists, its order id. Each
     * successful response reruns initShareDialog and checks whether that order is paid.
     */
    public void requestData() {


        BusinessInfoRequestVo requestVo = new BusinessInfoRequestVo();
        requestVo.setGroupBuyId(mCommonExtraData.getBusinessId() + "");
        // With the initial -1 the order id is left out, so the server is only asked about a
        // payment after createGroupBuyOrder has run.
        if (mTuanGouOrderId > 0) {
            requestVo.setGroupBuyOrderId(mTuanGouOrderId + "");
        }
        getData("groupBuy/groupBuyInfo", getNetWorkManager().groupBuyInfo(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                final GroupBuyInfoResponseVo groupBuyInfoResponseVo = JsonUtil.response2Bean(responseVo, GroupBuyInfoResponseVo.class);
                GroupBuyInfoResponseVo.DataBean groupBuyInfoResponseVoData = groupBuyInfoResponseVo.getData();
                if (checkObject(groupBuyInfoResponseVoData)) {

                    mData = groupBuyInfoResponseVoData.getGroupBuy();
                    if (checkObject(mData)) {
                        initShareDialog();
                    }
                    int payState = groupBuyInfoResponseVoData.getPayState();
                    // With payState 1 and order id 57, this opens the paid-order detail page for
                    // orderId=57 in the common web screen.
                    if (1 == payState) {
                        JumpUtil.startCommonWebActivity(TuanGouDetailActivity.this, Constants.BASE_URL + "pay/order/paySuccessDetail?orderId=" + mTuanGouOrderId + "&flag=1&type=1");
                        // finish is posted 800 ms later on the WebView, so this screen closes
                        // after the result page has been started.
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);

                    }

                }
            }
        });

    }

    /**
     * Sets up the WebView, its clients, the groupBuy bridge and back-key handling, then loads the
     * url.
     */
    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持js
        mWebSettings.setBuiltInZoomControls(true);//显示放大缩小
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setSupportZoom(false);//不支持缩放
        // setMixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebSettings.setDefaultTextEncodingName("UTF-8");//设置默认为utf-8

        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.addJavascriptInterface(new JSInterface(), "groupBuy");
        // Back goes back through the page history while there is any and consumes the key;
        // otherwise false is returned so the activity handles back as usual.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    flag = true;
                }
                return flag;
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Same guard and single-dialog reuse as startDefaultShare, but shares the mini-program path
     * with mH5Url passed alongside it.
     */
    private void startXiaoChengXuShare() {
        if (checkObject(mData)) {
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(TuanGouDetailActivity.this);
                mShareDialog.shareXiaoChengXu(mData.getCommunityName() +
                                "发布了新的团购活动，快来参与吧！",
                        mData.getBuyTitle(),
                        mXiaoChengXuUrl,
                        mH5Url,
                        mData.getBuyImg());
            }
            mShareDialog.show();
        }
    }


    private class JSInterface {

        /**
         * 网页生成订单后弹出支付框
         *
         * @param orderId
         */
        @JavascriptInterface
        public void createGroupBuyOrder(final int orderId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The id is saved before the dialog opens so the next requestData asks the
                    // server about this order's payment.
                    mTuanGouOrderId = orderId;
                    PayTuanGouDialog dialog = new PayTuanGouDialog(TuanGouDetailActivity.this);
                    dialog.setData(TuanGouDetailActivity.this, orderId);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public void shareGroupBuy() {
            // Until the share settings response arrives, mShareType holds its default 0, so the
            // mini program share runs. Other values do nothing. The dialog is shown on the UI
            // thread, not on the bridge thread that calls this.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (mShareType) {
                        case 0:
                            startXiaoChengXuShare();
                            break;
                        case 1:
                            startDefaultShare();
                            break;
                    }
                }
            });
        }

    }


    /**
     * Handles page loading, certificate errors and link navigation for the detail page.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are blocked while a page loads and unblocked here, so the page text
            // loads before its pictures.
            view.getSettings().setBlockNetworkImage(false);

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setBlockNetworkImage(true);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            /* 连接不到服务器 */
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to other sites open in the system browser, away from the page's bridge.
            if ((url.startsWith("http:") || url.startsWith("https:"))
                    && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.BASE_URL).getHost())) {
                SystemIntentUtil.toSystemBrowser(TuanGouDetailActivity.this, url);
                return true;
            }
            // Non-http schemes and links on the BASE_URL host fall through to the default
            // handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView load every request itself.
            return null;
        }

    }


    /**
     * Keeps the progress bar behaviour of ProgressWebChromeClient and adds alert and title
     * handling.
     */
    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {


        public MyWebChromeClient(ProgressBar progressBar) {
            super(progressBar);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // The alert is confirmed at once and true is returned, so no alert dialog appears and
            // the page script continues immediately.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {


            // The page's own title replaces the fixed title set in initThis.
            TopUtil.setTitle(TuanGouDetailActivity.this, title);
            super.onReceivedTitle(view, title);


        }
    }

}
