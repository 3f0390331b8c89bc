/*
 * Shows a web page in an in-app WebView with a title bar, optional share and open-in-browser
 * buttons, and a JavaScript bridge the page uses to drive the app. initThis reads the URL and
 * share extras. init normalises the URL, configures the WebView and adds the bar buttons. The
 * nested client classes handle links, SSL errors, image loading, page titles, alerts and
 * downloads. Through the "app" bridge, pages open app screens, send a contact request, close the
 * page or open a payment dialog. Payment results arrive as bus events that show a notice and
 * reload the page.
 */
package com.velletor.niuren.view.main.activity.common;

import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.wechat.WeiXin;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.PinTuPayDialog;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;
import com.velletor.niuren.view.main.fragment.FuWuOrderChildFragment;
import com.velletor.niuren.view.main.fragment.ShangPinOrderChildFragment;
import com.velletor.niuren.view.main.fragment.ZuLinOrderChildFragment;

public class CommonWebActivity extends BaseActivity {

    /**
     * Intent extra keys. When shareURL is set, it replaces mUrl as the link that is shared and
     * opened in the external browser.
     */
    public static String URL = "url";
    public static String shareTitle = "shareTitle";
    public static String shareDesc = "shareDesc";
    public static String shareImage = "shareImage";
    public static String shareURL = "shareUrl";

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.rl_tool_root)
    RelativeLayout rl_tool_root;

    /**
     * The page address after init normalises it. shouldOverrideUrlLoading also uses its host to
     * decide which links stay inside the WebView.
     */
    private String mUrl;
    private ShareDialog mShareDialog;
    private PinTuPayDialog mPinTuPayDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initThis() {
        // The URL extra is required, because init calls startsWith on it directly.
        mUrl = getIntent().getStringExtra(URL);

        init(getIntent().getStringExtra(shareDesc), getIntent().getStringExtra(shareTitle), getIntent().getStringExtra(shareImage));
    }

    /**
     * @param desc  分享的内容介绍
     * @param title 分享的内容标题
     * @param shareImg 分享的图片
     */
    private void init(String desc, String title, String shareImg) {

        if (!mUrl.startsWith("http")){
            mUrl = "http://" + mUrl;
        }

        initWebView(mUrl);

        // The share button appears if any one of the three share extras is usable. The dialog is
        // built on the first tap and reused on later taps, so the share content is fixed on that
        // first tap.
        if (checkString(desc)||checkString(title)||checkString(shareImg)){
            TopUtil.setRightImage(this, R.drawable.yaoqing, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mShareDialog ==null && mShareDialog ==null){
                        mShareDialog = new ShareDialog(CommonWebActivity.this);
                        String shareUrl = getIntent().getStringExtra(shareURL);
                        // The custom title and description are used only when both are set.
                        // Otherwise a fixed generic title and description are shared, with
                        // shareUrl still preferred over mUrl.
                        if (checkString(desc) && checkString(title)) {
                            if (checkString(shareUrl)){
                                mShareDialog.shareUrl(title, desc, shareUrl, "" + shareImg, false, null);
                            }else {
                                mShareDialog.shareUrl(title, desc, mUrl, "" + shareImg, false, null);
                            }
                        } else {
                            if (checkString(shareUrl)){
                                mShareDialog.shareUrl("顶尖牛人分享", "网页分享", shareUrl, ""+shareImg, false, null);
                            }else {
                                mShareDialog.shareUrl("顶尖牛人分享", "网页分享", mUrl, ""+shareImg, false, null);
                            }
                        }

                    }

                    mShareDialog.show();
                }
            });
        }

        // The globe button, which opens the page in the system browser, is shown unless the extra
        // "NoShowOpenOut" holds exactly that same string.
        if (!TextUtils.equals("NoShowOpenOut", getIntent().getStringExtra("NoShowOpenOut"))){
            TopUtil.setSecondRightImage(this, R.drawable.diqiu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareUrl = getIntent().getStringExtra(shareURL);
                    if (checkString(shareUrl)){
                        SystemIntentUtil.toSystemBrowser(CommonWebActivity.this, shareUrl);
                    }else {
                        SystemIntentUtil.toSystemBrowser(CommonWebActivity.this, mUrl);
                    }
                }
            });
        }

    }

    private void initWebView(String url) {
        //4.初始化WebSeting
        WebSettings mWebSettings=mWebView.getSettings();
        // JavaScript must be on for the page scripts and for the "app" bridge object added further
        // down this method.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setSupportZoom(false);// 设置是否支持缩放
        mWebSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21. It lets a page load http resources inside
        // an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置编码格式
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //5.设置JS引擎 默认为重写的js引擎
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        //JS交互
        mWebView.addJavascriptInterface(new JSInterface(), "app");
        //6.WebView的客户端
        {
            // Links, SSL errors and image loading go through MyWebViewClient. File downloads go
            // through MyWebViewDownLoadListener.
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        }
        //7.设置点击可返回上一层
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean backForward = false;
                // Back is consumed only on the key-down event and only when the WebView has
                // history. Otherwise it returns false, so the activity handles back as usual.
                if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN&&mWebView!=null&&mWebView.canGoBack()) {
                    mWebView.goBack();
                    backForward=true;
                }
                return backForward;
            }
        });
        //8.加载地址
        mWebView.loadUrl(url);
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread. Methods
     * that show dialogs or start requests therefore post their work with runOnUiThread.
     */
    private class JSInterface{

        /**
         * 到组队的发起的团购界面
         */
        @JavascriptInterface
        public void toAppGroupBuyOrder(){
            // Uses the same parameters as the 我的参团 button that CommonFragmentActivity adds for the
            // 团购列表 title.
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setUserID(LoginUtil.getUid());
            commonExtraData.setType(1);
            commonExtraData.setCanEdit(false);
            JumpUtil.startTuanGouListFragment(CommonWebActivity.this, "我的参团", commonExtraData);
        }

        /**
         * 跳到牛币商城
         */
        @JavascriptInterface
        public void toCoinShop(){
            JumpUtil.startNiuBiShangChengActivity(CommonWebActivity.this);
        }

        /**
         * 跳转到app用户中心
         * @param userId 用户的ID
         * @param userType 用户的类型
         */
        @JavascriptInterface
        public void toAppUserDetail(String userId, int userType){
            // Writes the user id and type into the shared mCommonExtraData in place, so later
            // users of that object see these values.
            mCommonExtraData.setUserType(userType);
            mCommonExtraData.setUserID(userId);
            JumpUtil.startUserCenter(CommonWebActivity.this, mCommonExtraData);
        }

        /**
         * 跳到与该用户的聊天界面
         * @param uid 用户的ID
         */
        @JavascriptInterface
        public void toAppChat(String uid){
            JumpUtil.startP2PSession(CommonWebActivity.this, uid);
        }

        /**
         * 跳到红包地图
         */
        @JavascriptInterface
        public void toRedPacketMap(){
            JumpUtil.startHongBaoMapActivity(CommonWebActivity.this);
        }

        /**
         * 用户申请联系方式
         */
        @JavascriptInterface
        public void sendUserRequest(){
            // Posted to the UI thread so that the request and the dialog shown from its callback
            // run there, not on the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendRequest();
                }
            });
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeCardPage(){
            finish();
        }

        /**
         * 关闭当前页面并弹出提示框
         * @param msg 提示框上显示的内容
         */
        @JavascriptInterface
        public void closeWebPage(final String msg){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty message closes the page at once. Otherwise the page closes only
                    // after the user taps the notice dialog's button.
                    if (checkString(msg)){
                        DialogUtil.showNoticeDialog(CommonWebActivity.this, msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }else {
                        finish();
                    }
                }
            });
        }

        /**
         * 跳到商城的订单
         * @param companyType 订单的类型, 1,2刷新服务订单, 3,4刷新商品订单, 5,6刷新租赁订单
         */
        @JavascriptInterface
        public void toAppShopOrder(int companyType){
            // Opens the order list with companyType as its status, then posts a refresh event for
            // the matching tab: 1 or 2 goes to FuWuOrderChildFragment, 3 or 4 to
            // ShangPinOrderChildFragment, 5 or 6 to ZuLinOrderChildFragment. Any other value sends
            // the event without calling setData. The web page closes in every case.
            CommonExtraData commonExtraData1 = new CommonExtraData();
            commonExtraData1.setStatus(companyType);
            JumpUtil.startClientOrderListActivity(CommonWebActivity.this, commonExtraData1);
            CommonEvent commonEvent = new CommonEvent();
            switch (companyType){
                case 1:
                case 2:
                    commonEvent.setData(FuWuOrderChildFragment.REFRESH_DATA);
                    break;
                case 3:
                case 4:
                    commonEvent.setData(ShangPinOrderChildFragment.REFRESH_DATA);
                    break;
                case 5:
                case 6:
                    commonEvent.setData(ZuLinOrderChildFragment.REFRESH_DATA);
                    break;
            }
            EventUtil.sendEvent(commonEvent);
            finish();
        }

        /**
         * 到充值卡支付界面
         * 为打开支付dialog提供金额参数
         */
        @JavascriptInterface
        public void getBuyCard(final String money){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created on the first call and reused. Each later call only
                    // updates the amount and shows it again.
                    if (!checkObject(mPinTuPayDialog)){
                        mPinTuPayDialog = new PinTuPayDialog(CommonWebActivity.this);
                    }
                    mPinTuPayDialog.setMoney(money);
                    mPinTuPayDialog.show();
                }
            });
        }
    }

    /**
     * 发送用户请求
     */
    public void sendRequest(){
        // Reads the friendUserId extra at request time. Only a successful response shows the
        // server message, and dismissing it closes the page. A failed response shows nothing here.
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setFriendUserId(getIntent().getStringExtra("friendUserId"));
        getData("user/request/sendUserRequest", getNetWorkManager().sendUserRequest(getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()){
                    DialogUtil.showNoticeDialog(CommonWebActivity.this, responseVo.getMessage(),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });

    }

    //8.WebViewClient供H5使用
    class MyWebViewClient extends WebViewClient{

        /**
         * Returning null lets every request load normally, with no substituted response.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        /**
         * 二。shouldOverrideUrlLoading:与打开的页面或应用服务器同域的http链接在本页面加载,其他网站链接用系统浏览器打开,其他链接不处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For http and https links, a host equal to mUrl's host or to BASE_URL's host loads
            // inside this WebView, and any other host opens in the system browser. For example,
            // with mUrl on host A, a link to host A stays here and a link to host B leaves. Links
            // with any other scheme return true and so are never loaded. A null url, or an
            // exception thrown before result is set, returns false, which lets the WebView load
            // the link itself.
            boolean result = false;
            if (url != null) {
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        String host = Uri.parse(url).getHost();
                        if (TextUtils.equals(host, Uri.parse(mUrl).getHost()) || TextUtils.equals(host, Uri.parse(Constants.BASE_URL).getHost())) {
                            view.loadUrl(url);
                        } else {
                            SystemIntentUtil.toSystemBrowser(CommonWebActivity.this, url);
                        }
                        result = true;
                    } else {
                        result = true;
                    }
                } catch (Exception e) {
                }
            }

            return result;
        }

        /**
         * 三。onReceivedError
         * 1.网络或dns错误导致网页加载出错(如：无网络，然后加载google)
         * 2.HTTP错误，如404
         * 3.JS加载失败
         * 4.其他
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 接收服务器SSL证书错误的通知,证书有误时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // cancel stops the load on any SSL certificate error, so such a page is never shown.
            handler.cancel();

        }

        /**
         * Network images were blocked in onPageStarted. They are turned back on here, so each
         * page's text can render before its images load.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完成后再加载网络图片
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs at the start of every page load, including links followed inside the WebView.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }



    }
    //7.WebChormClient供android使用
    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient{

        public MyWebChromeClient(ProgressBar progressbar) {
            super(progressbar);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming and returning true ends every JavaScript alert at once without showing
            // any dialog, so the page script continues.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title replaces the title bar text each time the WebView reports one.
            TopUtil.setTitle(CommonWebActivity.this, title);
            super.onReceivedTitle(view, title);
        }


    }
    //下载链接监听器
    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved here. The URL is handed to whichever app handles ACTION_VIEW
            // for it.
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on bus registration in the base class so that onReceiveEvent receives events.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // String events: "refreshCommonWebActivity" reloads the page, while "ALiPaySuccess" and
        // "YuESuccess" show a notice and reload. A WeiXin event is used only when its type is 3:
        // error code 0 shows success, -2 shows the cancellation message, and other codes are
        // ignored. Other data types are ignored.
        if (checkObject(event) && checkObject(event.getData())) {
            Object data = event.getData();
            if (data instanceof String) {
                String eventMsg = (String) event.getData();
                if ("refreshCommonWebActivity".equals(eventMsg)) {
                    mWebView.reload();
                }else if ("ALiPaySuccess".equals(eventMsg)){
                    showSuccess("支付宝支付成功");
                }else if ("YuESuccess".equals(eventMsg)){
                    showSuccess("余额支付成功");
                }
            }else if (data instanceof WeiXin){
                WeiXin weiXin = (WeiXin) data;
                if (weiXin.getType() == 3 ) {//微信支付
                    if (weiXin.getErrCode() == 0) {
                        showSuccess("微信支付成功");
                    } else if (-2 == weiXin.getErrCode()) {
                        showSuccess("您取消了微信支付");
                    }
                }
            }
        }
    }

    /**
     * The reload starts right away, without waiting for the notice dialog to be dismissed.
     */
    public void showSuccess(String msg){
        DialogUtil.showNoticeDialog("温馨提示", this, msg);
        mWebView.reload();
    }
}
