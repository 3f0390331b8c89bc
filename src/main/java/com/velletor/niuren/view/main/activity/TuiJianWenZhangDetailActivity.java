/*
 * Shows a recommended article in a WebView with praise, collect and share controls for the trend
 * whose id comes in the trentsID intent extra. initThis fetches the trend details; the response
 * sets the collect and praise icons and counts, and when needRefresh is true it also takes the
 * content as the page address, loads it and builds a share dialog from the title and first image.
 * Praise and collect taps each send a request keyed by the same id, redraw their controls from the
 * response and post an event carrying the id. The nested client classes control in-page
 * navigation, downloads, alerts and the title bar.
 */
package com.velletor.niuren.view.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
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
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.DongTaiOperateBean;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.ClickPraiseRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.ClickPraiseResponseVo;
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.ProgressWebView;

import java.util.ArrayList;

public class TuiJianWenZhangDetailActivity extends BaseActivity {


    @BindView(R.id.pw_webview)
    ProgressWebView mWebView;
    @BindView(R.id.iv_praisecount)
    ImageView iv_praisecount;
    @BindView(R.id.tv_praisecount)
    TextView tv_praisecount;
    @BindView(R.id.tv_commentcount)
    TextView tv_commentcount;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    private ShareDialog mShareDialog;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tui_jian_wen_zhang_detail;
    }

    /**
     * Intent extra key that callers use to pass the trend id; its value is the same text as its
     * name.
     */
    public static String trentsID = "trentsID";

    @Override
    protected void initThis() {
        trendsInfo(true);
    }

    /**
     * 获取文章详情
     */
    public void trendsInfo(final boolean needRefresh) {
        // With needRefresh false only the collect and praise state and counts are redrawn; the
        // WebView and share dialog are left as they are.
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setTrendsId(getIntent().getStringExtra(trentsID));
        getData("trends/trendsInfo", getNetWorkManager().trendsInfo(getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // A null response or null data leaves the screen unchanged.
                if (responseVo != null && responseVo.getData() != null) {
                    TrendsInfoResponseVo trendsInfoResponseVo = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                    if (checkObject(trendsInfoResponseVo)) {
                        TrendsEntity data = trendsInfoResponseVo.getData();
                        if (checkObject(data)) {

                            int collectState = data.getCollectState();
                            int collectCount = data.getCollectCount();
                            // initCollect writes the collect count into tv_commentcount, so that
                            // view shows collects, not comments.
                            initCollect(collectState, collectCount);

                            initZan(data.getPraiseState(), iv_praisecount);
                            setText(tv_praisecount, "" + data.getPraiseCount());

                            if (needRefresh) {
                                // The trend's content field is the article address that init
                                // loads.
                                mUrl = data.getContent();
                                ArrayList<String> imgList = data.getImgList();
                                // The share image stays empty unless the first entry of the image
                                // list is a non-empty string; later images are never used.
                                String shareImg = "";
                                if (checkList(imgList)) {
                                    String s = imgList.get(0);
                                    if (checkString(s)) {
                                        shareImg = s;
                                    }
                                }
                                init("顶尖牛人精选推荐文章分享", data.getTitle(), shareImg);
                            }
                        }
                    }
                }
            }
        });
    }

    private void initCollect(int collectState, int collectCount) {
        // State 1 shows the shoucang icon; every other value, including 0, shows shoucang0.
        if (1 == collectState) {
            iv_shoucang.setImageResource(R.drawable.shoucang);
        } else {
            iv_shoucang.setImageResource(R.drawable.shoucang0);
        }
        setText(tv_commentcount, "" + collectCount);
    }

    private void init(String desc, String title, String shareImg) {
        if (!mUrl.startsWith("http")) {
            mUrl = "http://" + mUrl;
        }
        initWebView(mUrl);
        // The share dialog is built only when at least one of the three strings passes
        // checkString, and only once; a later call keeps the first dialog and its first URL.
        if (checkString(desc) || checkString(title) || checkString(shareImg)) {
            if (mShareDialog != null) {
                return;
            }
            if (mShareDialog != null) {
                return;
            }
            mShareDialog = new ShareDialog(this);
            mShareDialog.shareUrl(title, desc, mUrl, "" + shareImg, false, null);
        }
    }

    /**
     * 收藏
     */
    public void collectContent() {
        // Collect sends the trend id as the content id with content type "1", unlike praise, which
        // sends it as the trends id.
        TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
        trendsInfoRequestVo.setContentId(getIntent().getStringExtra(trentsID));
        trendsInfoRequestVo.setContentType("1");
        getData("collect/content/collectContent", getNetWorkManager().collectContent(getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // Only a successful response shows a toast and redraws; a failure leaves the
                // screen as it was.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                    ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                    if (data != null) {
                        initCollect(data.getCollectState(), data.getCollectCount());
                        sendEvent();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_share, R.id.ll_praisecount, R.id.ll_commentcount})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                shareContent();
                break;
            case R.id.ll_praisecount:
                // Once isZan is true, further praise taps are ignored, so this screen has no way
                // to undo a praise.
                if (!isZan) {
                    clickPraise();
                }
                break;
            case R.id.ll_commentcount:
                collectContent();
                break;
        }
    }

    private void shareContent() {
        // If the details never loaded or init built no dialog, a share tap does nothing.
        if (checkObject(mShareDialog)) {
            mShareDialog.show();
        }
    }

    private String mUrl;

    /**
     * 点赞
     */
    public void clickPraise() {
        ClickPraiseRequestVo clickPraiseRequestVo = new ClickPraiseRequestVo();
        clickPraiseRequestVo.setTrendsId(getIntent().getStringExtra(trentsID));
        getData("trends/clickPraise", getNetWorkManager().clickPraise(getParmasMap(clickPraiseRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo.isSucceed()) {
                    ClickPraiseResponseVo clickPraiseResponseVo = JsonUtil.response2Bean(responseVo, ClickPraiseResponseVo.class);
                    ClickPraiseResponseVo.DataBean data = clickPraiseResponseVo.getData();
                    if (checkObject(data)) {
                        initZan(data.getPraiseState(), iv_praisecount);
                        setText(tv_praisecount, "" + data.getPraiseCount());
                        sendEvent();
                    }
                }
                // This toast sits outside the success check, so the server message is shown for
                // failures too.
                ToastUtil.success(responseVo.getMessage());
            }
        });
    }

    /**
     * The event carries only the trend id, so listeners must decide for themselves what to reload.
     */
    private void sendEvent() {
        CommonEvent commonEvent = new CommonEvent();
        DongTaiOperateBean dongTaiOperateBean = new DongTaiOperateBean();
        dongTaiOperateBean.setDongtaiID(getIntent().getStringExtra(trentsID));
        commonEvent.setData(dongTaiOperateBean);
        EventUtil.sendEvent(commonEvent);
    }

    private boolean isZan;

    /**
     * Besides the icon, this sets isZan, which onClickView reads to block repeat praise requests.
     */
    private void initZan(int praiseState, ImageView iv_zan_count) {
        if (1 == praiseState) {
            iv_zan_count.setImageResource(R.drawable.damuzhi1);
            isZan = true;
        } else {
            iv_zan_count.setImageResource(R.drawable.damuzhi0);
            isZan = false;
        }
    }

    private void initWebView(String url) {
        WebSettings mWebSettings = this.mWebView.getSettings();

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true); // 是否加载到用屏幕宽度一样
        // Zoom support is off, so the built-in zoom controls enabled above have no effect on pinch
        // or buttons.
        mWebSettings.setSupportZoom(false);

        mWebSettings.setDomStorageEnabled(true);

        // Guarded because setMixedContentMode exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 设置为利用MIXED_CONTENT_ALWAYS_ALLOW在API21以上WebView默认以不允许http与https混合使用
        }

        mWebSettings.setDefaultTextEncodingName("UTF-8");

        // The chrome client is given the ProgressWebView's own bar so page progress is drawn
        // there.
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));

        //复写WebViewClient类
        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back steps through the page history first; with no history the listener returns
                // false and the activity handles the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        //把地址添加上
        mWebView.loadUrl(url);


    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL is left to the WebView's default handling.
            if (url == null) {
                return false;
            }
            try {
                // http and https links load inside this WebView; any other scheme is consumed by
                // returning true and never opened.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                // 非http链接被拦截，不做跳转
                return true;
            } catch (Exception e) {
                // If loading throws, returning false hands the URL back to the WebView.
                return false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the WebView fetch every resource itself.
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Network images are held back while the page loads and re-enabled in onPageFinished.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        //页面加载完毕
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }
    }

    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any download link is handed to the system as an ACTION_VIEW intent instead of being
            // saved by the WebView.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {
        public MyWebChromeClient(ProgressBar progress) {
            super(progress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //注意先要确定.confirm(); 否则阻塞
            result.confirm();
            // Returning true after confirm tells the WebView the alert was handled, so no alert
            // dialog appears.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each page's title replaces the screen's top-bar title as the user navigates.
            TopUtil.setTitle(TuiJianWenZhangDetailActivity.this, title);
            super.onReceivedTitle(view, title);
        }
    }
}
