/*
 * Shows a goods detail page from the server inside a WebView and lets the page and the app call
 * each other. initThis starts the goods info request and loads the page URL at the same time. The
 * response fills mData, and only then is the share button installed, since its dialog reads mData.
 * The page reaches native screens through the goodsInfo JavaScript object, and a CommonEvent
 * carrying the refresh string reloads whatever page the WebView is showing. initThis, requestData
 * and the share handler each use the same business type test to send the id as either cardBatchId
 * or goodsId.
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

public class ShangPinDetailActivity extends BaseActivity{

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;

    /**
     * Page URL carrying the user ticket and the card batch or goods id, stored without the extra
     * flag parameter that is added when loading.
     */
    private String mUrl;

    /**
     * Goods info from the goods/goodsInfo response. It stays null until a response with data
     * arrives, and it is read by the share handler and by the page's pushTrendsVideo call.
     */
    private BusinessEntity mData;

    /**
     * Created on the first share click and then reused, so its title, link and image stay those of
     * that first click.
     */
    private ShareDialog mShareDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shangpin_detail;
    }

    @Override
    protected void initThis() {
        // The info request and the page load run side by side; the page does not wait for mData.
        requestData();
        TopUtil.setTitle(this,"商品详情");

        // A card business type selects cardBatchId and any other type selects goodsId. For
        // example, a non-card id 15 gives BASE_URL +
        // goods/goodsDetail?uticket=<ticket>&goodsId=15, and &flag=1 is then added for loading.
        if(TextUtils.equals("GouWuKaType", mCommonExtraData.getBusinessType())){
            mUrl = Constants.BASE_URL + "goods/goodsDetail?uticket=" + LoginUtil.getUserTicket() + "&cardBatchId=" + mCommonExtraData.getBusinessId();
        }else{
            mUrl = Constants.BASE_URL + "goods/goodsDetail?uticket=" + LoginUtil.getUserTicket() + "&goodsId=" + mCommonExtraData.getBusinessId();
        }

        initWebView(mUrl + "&flag=1");
        setShowProgress(false);
    }

    /**
     * Installs the share icon. It is called from the info response, so the listener only exists
     * once mData could have been set.
     */
    private void initShareDialog(){
        TopUtil.setRightImage(this, R.drawable.ic_zhuanfa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing while checkObject rejects mData.
                if(!checkObject(mData)){
                    return;
                }

                if(mShareDialog == null){
                    mShareDialog = new ShareDialog(ShangPinDetailActivity.this);

                    // The shared link repeats the id choice made in initThis but leaves out the
                    // user ticket and the flag parameter.
                    if(TextUtils.equals("GouWuKaType", mCommonExtraData.getBusinessType())){
                        mShareDialog.shareUrl(mData.getGoodsName(),
                                mData.getGoodsName(),
                                Constants.BASE_URL + "goods/goodsDetail?cardBatchId=" +mCommonExtraData.getBusinessId(),
                                mData.getGoodsImg(), false, null);
                    }else{
                        mShareDialog.shareUrl(mData.getGoodsName(),
                                mData.getGoodsName(),
                                Constants.BASE_URL + "goods/goodsDetail?goodsId=" +mCommonExtraData.getBusinessId(),
                                mData.getGoodsImg(), false, null);
                    }
                }
                mShareDialog.show();
            }
        });
    }

    public void requestData(){
        GoodsInfoRequestVo requestVo = new GoodsInfoRequestVo();

        if(TextUtils.equals("GouWuKaType", mCommonExtraData.getBusinessType())){
            requestVo.setCardBatchId(mCommonExtraData.getBusinessId());
        }else{
            requestVo.setGoodsId(mCommonExtraData.getBusinessId());
        }

        getData("goods/goodsInfo", getNetWorkManager().goodsInfo(getParmasMap(requestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                SimpleResponseVo businessInfoResponseVo = JsonUtil.response2Bean(responseVo, SimpleResponseVo.class);
                SimpleResponseVo.DataBean dataBean = businessInfoResponseVo.getData();

                // Without data the share icon is never installed and mData stays null.
                if(checkObject(dataBean)){
                    mData = dataBean.getGoodsInfo();

                    initShareDialog();
                }
            }
        });
    }

    /**
     * Applies all settings, clients and the bridge before loadUrl, so the first page already uses
     * them.
     */
    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        // Mixed content mode can only be set from API 21; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());

        // Exposes JSInterface to page scripts as window.goodsInfo. On API 17 and up, only its
        // @JavascriptInterface methods are reachable from JavaScript.
        mWebView.addJavascriptInterface(new JSInterface(), "goodsInfo");

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Back is consumed only on key-down and only while there is history, so one press
                // steps back one page. With no history, false is returned and the activity handles
                // Back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null && mWebView.canGoBack()) {
                    //返回键退回
                    mWebView.goBack();
                    result = true;
                }
                return result;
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
        if(!checkObject(event)){
            return;
        }

        if(!checkObject(event.getData())){
            return;
        }

        Object o = event.getData();
        if(o instanceof String){
            String eventMsg = (String)o;

            // reload repeats the page currently in the WebView, which may be a page navigated to
            // after the first load.
            if("refreshShangPinDetailActivity".equals(eventMsg)){

                if(!checkObject(mWebView)){
                    return;
                }

                mWebView.reload();
            }
        }
    }

    /**
     * Methods the page calls through window.goodsInfo to open native screens; numeric ids arrive
     * already converted to int.
     */
    private class JSInterface {

        @JavascriptInterface
        public void toAppChat(String uid){
            JumpUtil.startP2PSession(ShangPinDetailActivity.this, uid);
        }

        @JavascriptInterface
        public void toShopUserInfo(int shopUserId){
            CommonExtraData extra = new CommonExtraData();
            // The user id is passed as its decimal string.
            extra.setUserID(shopUserId + "");
            JumpUtil.startDianPuActivity(ShangPinDetailActivity.this,extra);
        }

        @JavascriptInterface
        public void toAppShopCar(){
            JumpUtil.startGouWuCheActivity(ShangPinDetailActivity.this);
        }

        @JavascriptInterface
        public void toOtherGoodDetail(int goodId){
            // Opens another instance of this screen with goodId as the business id; no business
            // type is set on this extra.
            CommonExtraData extra = new CommonExtraData();
            extra.setBusinessId(goodId);
            JumpUtil.startShangPinDetailActivity(ShangPinDetailActivity.this,extra);
        }

        @JavascriptInterface
        public void createOrder(int orderId){
            CommonExtraData extra = new CommonExtraData();
            // The order id is handed to the pay screen in the business id slot.
            extra.setBusinessId(orderId);
            JumpUtil.startShangPinPayActivity(ShangPinDetailActivity.this,extra);
        }

        @JavascriptInterface
        public void pushTrendsVideo(){
            CommonExtraData extra = new CommonExtraData();
            // mData is still null if the page calls this before the info response has arrived.
            extra.setCache(mData);
            extra.setType(4);

            extra.setFirstString("shangpin");
            JumpUtil.startFaBuDongTaiActivity(ShangPinDetailActivity.this,extra);
        }

    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are held back while a page loads; turning the block off here makes
            // the WebView fetch the images it skipped.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, final String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to other sites open in the system browser, away from the page's bridge.
            if ((url.startsWith("http:") || url.startsWith("https:"))
                    && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.BASE_URL).getHost())) {
                SystemIntentUtil.toSystemBrowser(ShangPinDetailActivity.this, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {

        public MyWebChromeClient(ProgressBar progressBar) {
            super(progressBar);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without showing any dialog, and returning true tells
            // the WebView the alert was handled, so the script carries on and the user never sees
            // the message.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            // The page title replaces the fixed title set in initThis whenever the page reports
            // one.
            TopUtil.setTitle(ShangPinDetailActivity.this,title);
            super.onReceivedTitle(view, title);
        }


    }
}
