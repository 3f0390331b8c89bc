/*
 * Shows the detail of one business, which is either a service or an activity, by fetching its
 * record over the network and loading its web page into a WebView. The fetched record sets up the
 * bottom buy bar, the share button and an optional chat button in the top bar. The buy and
 * communicate clicks read that record and do nothing until it has arrived. The web page calls back
 * into the activity through a JavaScript bridge named "business" to open the review page or a user
 * center, and links to other hosts open in the system browser. The code shares state through
 * mData, mServiceId and the inherited mCommonExtraData.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.BusinessInfoRequestVo;
import com.velletor.niuren.model.network.response.BusinessInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

public class FuWuDetailActivity extends BaseActivity {

    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.ll_buy_bottom_root)
    LinearLayout ll_buy_bottom_root;

    /**
     * Page address without the "&flag=1" suffix; this is the address the share dialog sends out.
     */
    private String mUrl;

    /**
     * Stays null until the requestData response arrives; every click handler checks it first.
     */
    private BusinessEntity mData;

    /**
     * Copied from the fetched record and used as the module type when a non-activity business is
     * bought.
     */
    private int mServiceId;

    private ShareDialog mShareDialog;


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fu_wu_detail;
    }

    @Override
    protected void initThis() {
        // The request and the page load both start here; mUrl is read only when the share icon is
        // clicked, not when the icon is installed.
        requestData();
        TopUtil.setTitle(this, R.string.detail);

        // For example, business id 42 gives BASE_URL + "business/businessDetail?businessId=42".
        mUrl = Constants.BASE_URL + "business/businessDetail?businessId=" + mCommonExtraData.getBusinessId();

        // Only the page loaded here carries "&flag=1"; the shared link in mUrl does not.
        initWebView(mUrl + "&flag=1");
    }

    /**
     * Runs on each successful response, but the dialog is built only on the first click, so later
     * clicks reuse that first title, image and URL.
     */
    private void initShareDialog() {
        TopUtil.setRightImage(this, R.drawable.ic_zhuanfa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkObject(mData)) {
                    if (mShareDialog == null) {
                        mShareDialog = new ShareDialog(FuWuDetailActivity.this);
                        mShareDialog.shareUrl(mData.getBusinessName(), "点击可查看详情", mUrl, mData.getBusinessImg(), false,null);
                    }
                    mShareDialog.show();
                }
            }
        });
    }


    public void requestData() {
        BusinessInfoRequestVo businessInfoRequestVo = new BusinessInfoRequestVo();
        // Concatenating with "" turns the id into the string the request object takes.
        businessInfoRequestVo.setBusinessId("" + mCommonExtraData.getBusinessId());

        getData("business/businessInfo", getNetWorkManager().businessInfo(getParmasMap(businessInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The response is parsed into a BusinessInfoResponseVo, and its data becomes
                // mData; a null record leaves the screen untouched.
                BusinessInfoResponseVo businessInfoResponseVo = (BusinessInfoResponseVo) JsonUtil.response2Bean(responseVo, BusinessInfoResponseVo.class);
                mData = businessInfoResponseVo.getData();
                if (checkObject(mData)) {
                    mServiceId = mData.getServiceId();
                    initShareDialog();
                    // The bottom bar is hidden when the signed-in user owns the business, so an
                    // owner cannot buy their own business.
                    if (LoginUtil.isMe("" + mData.getUserId())) {
                        gone(ll_buy_bottom_root);
                    } else {
                        visible(ll_buy_bottom_root);
                    }
                    // 设置是否购买

                    int businessBuyState = mData.getBusinessBuyState();// 1 已购买
                    // Four labels are possible: an activity (type > 0) with state 1 shows "已报名",
                    // and with any other state it shows the sign-up string; a non-activity with
                    // state 1 shows "已购买", and otherwise it shows the buy string.
                    if (mData.getActivityType() > 0) {// 大于0是活动
                        if (1 == businessBuyState) {
                            setText(tv_buy, "已报名");
                        } else {
                            setText(tv_buy, R.string.lijibaoming);
                        }
                    } else {
                        if (1 == businessBuyState) {
                            setText(tv_buy, "已购买");
                        } else {
                            setText(tv_buy, R.string.lijigoumai);
                        }
                    }
                    int isShowActivityMessageBtn = mData.getIsShowActivityMessageBtn();
                    // The chat icon is added only when the flag equals 1; no branch removes an
                    // icon already shown.
                    if (1 == isShowActivityMessageBtn) {
                        TopUtil.setSecondRightImage(FuWuDetailActivity.this, R.drawable.liaotian, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Writes the chat room id into serviceId on the shared
                                // mCommonExtraData, the same object that the buy click later fills
                                // and passes on.
                                mCommonExtraData.setServiceId(mData.getChatRoomId());
                                mCommonExtraData.setTitle(mData.getBusinessName());
                                JumpUtil.startShiJianZhouActivity(FuWuDetailActivity.this, mCommonExtraData);
                            }
                        });
                    }
                }
            }
        });

    }

    @OnClick({R.id.tv_goutong, R.id.tv_buy})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:// 购买 或 活动报名
                if (checkObject(mData)) {
                    int businessBuyState = mData.getBusinessBuyState();
                    // A state of 1 only shows a toast; no screen is opened.
                    if (1 == businessBuyState) {// 已购买或报名
                        if (mData.getActivityType() > 0) {
                            ToastUtil.tiShi("已报名");
                        } else {
                            ToastUtil.tiShi("已购买");
                        }
                    } else {
                        // For example, activity type 2 with state 0 gives module type 1010, while
                        // activity type 0 gives module type mServiceId.
                        if (mData.getActivityType() > 0) {// 是活动
                            mCommonExtraData.setModuleType(1010);
                        } else {
                            mCommonExtraData.setModuleType(mServiceId);
                        }
                        // Copies the record onto the shared mCommonExtraData, which the buy screen
                        // receives.
                        mCommonExtraData.setType(mData.getType());
                        mCommonExtraData.setBusinessName(mData.getBusinessName());
                        mCommonExtraData.setBusinessId(mData.getId());
                        mCommonExtraData.setPrice(mData.getPrice());
                        mCommonExtraData.setActivityTime(mData.getActivityTime());
                        mCommonExtraData.setActivityTypeName(mData.getActivityTypeName());
                        mCommonExtraData.setUserData(mData.getUser());

                        mCommonExtraData.setStatus(mData.getStatus());
                        mCommonExtraData.setUpState(mData.getUpState());
                        mCommonExtraData.setMethod(mData.getBusinessType());

                        JumpUtil.startBuyActivity(this, mCommonExtraData);
                    }
                }

                break;

            case R.id.tv_goutong:// 沟通

                if (checkObject(mData)) {
                    // Opens a one-to-one chat with the business's user.
                    JumpUtil.startP2PSession(this, mData.getUser());
                }
                break;
        }
    }


    /**
     * 初始化webview
     *
     * @param url
     */
    private void initWebView(String url) {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the "business" bridge.
        mWebSettings.setJavaScriptEnabled(true);

        // 首先默认启动表示支持将页面缩放到默认的支持级别
        mWebSettings.setBuiltInZoomControls(true);
        // 不保存表单数据
        mWebSettings.setSaveFormData(false);

        // 页面充满屏幕
        mWebSettings.setUseWideViewPort(true);
        // 页面充满 最小化WebView内容的可视区域大小
        mWebSettings.setLoadWithOverviewMode(true);
        // 页面优先加载
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 不支持缩放
        mWebSettings.setSupportZoom(false);

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, http images inside an https page may load, but no http script or
            // frame, which could call the page's bridge. Older releases keep their default.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 编码
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        // The chrome client drives the progress bar that belongs to the ProgressWebView.
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        mWebView.setWebViewClient(new MyWebViewClient());
        // From API 17 onward, the page can call only the methods marked @JavascriptInterface on
        // this object.
        mWebView.addJavascriptInterface(new JSInterface(), "business");

        // 设置返回键
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key first steps back through the page history; returning false when
                // there is no history lets the activity handle back normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });

        mWebView.loadUrl(url);
    }


    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    private class JSInterface {

        /**
         * 点击评论(跳转应用的评论页)
         */
        @JavascriptInterface
        public void getMoreEvaluate(String tenantId) {
            // Marks the shared extra data as coming from this detail screen before the review page
            // opens; the tenantId argument is not read.
            mCommonExtraData.setFromFuWuDeatil(true);
            JumpUtil.startDianPingActivity(FuWuDetailActivity.this, mCommonExtraData);
        }



        /**
         * 点击用户(跳转用户中心)
         */
        @JavascriptInterface
        public void toAppUserDetail(String userID, int userType) {

            // Uses a new CommonExtraData rather than the shared one, so only the user type and id
            // are passed along.
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setUserType(userType);
            commonExtraData.setUserID(userID);

            JumpUtil.startUserCenter(FuWuDetailActivity.this, commonExtraData);
        }

    }




    /***
     *
     * webview 辅助类
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images are unblocked once the page finishes, after being blocked when it
            // started, so the text appears before the images.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Returning null lets WebView load every request itself.
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Loading stops on any certificate error.
            sslErrorHandler.cancel();
        }

        /**
         * http and https links whose host differs from the BASE_URL host open in the browser;
         * links on the same host and other schemes go to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links to other sites open in the system browser, away from the page's bridge.
            if ((url.startsWith("http:") || url.startsWith("https:"))
                    && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(Constants.BASE_URL).getHost())) {
                SystemIntentUtil.toSystemBrowser(FuWuDetailActivity.this, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


    }

    /**
     * 带进度条的 WebChromeClient
     */
    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {

        public MyWebChromeClient(ProgressBar pgs) {
            super(pgs);
        }


        /*
         * 若拦截掉js弹窗，webview默认不弹出来，不会出现弹框
         */

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Confirms the alert at once without showing it, so a script waiting on the alert
            // continues.
            jsResult.confirm();
            return true;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's title replaces the fixed title set in initThis.
            TopUtil.setTitle(FuWuDetailActivity.this, title);
            super.onReceivedTitle(view, title);
        }

    }


}
