/*
 * Opens Taobao item, coupon and promotion pages through AlibcTrade.show. Each public method checks
 * whether the package com.taobao.taobao is installed and picks an open mode: the native client
 * when it is present, otherwise Auto for items and coupons or H5 for promotion pages. The two
 * private helpers turn the mode string into AlibcShowParams and differ only in the page they
 * build, an item-id detail page or a URL page. Trade results and failures go to empty callbacks
 * and are ignored.
 */
package com.velletor.niuren.common.commonutil;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.HashMap;

public class AlibcUtil {
    /**
     * Mode keys passed from the public methods into the helpers' switch; any unrecognised value
     * takes the default branch, which behaves the same as AUTO.
     */
    private static final String TAOBAO = "taobao";
    private static final String TMALL = "tmall";
    private static final String H5 = "H5";
    private static final String AUTO = "auto";

    // 通过商品id打开详情页
    private static void showDetailPage(Activity activity, String url, final String type) {
        AlibcShowParams alibcShowParams;
        // A switch on a String throws a NullPointerException when type is null, but the public
        // callers always pass one of the constants. H5 forces the web page, TAOBAO and TMALL open
        // natively with a client scheme, and AUTO leaves the choice to the SDK.
        switch (type) {
            case H5:
                alibcShowParams = new AlibcShowParams(OpenType.H5, false);
                break;
            case TAOBAO:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("taobao_scheme");
                break;
            case TMALL:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("tmall_scheme");
                break;
            case AUTO:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
            default:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
        }
        //  需要打开的商品id
        AlibcBasePage alibcBasePage = new AlibcDetailPage(url);
        HashMap<String, String> exParams = new HashMap<>();
        // Every request carries the same fixed isv_code extra parameter.
        exParams.put("isv_code", "appisvcode");

        AlibcTrade.show(activity, alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    // 通过页面url打开
    private static void showCouponPage(Activity activity, String url, final String type) {
        AlibcShowParams alibcShowParams;
        switch (type) {
            case H5:
                alibcShowParams = new AlibcShowParams(OpenType.H5, false);
                break;
            case TAOBAO:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("taobao_scheme");
                break;
            case TMALL:
                alibcShowParams = new AlibcShowParams(OpenType.Native, false);
                alibcShowParams.setClientType("tmall_scheme");
                break;
            case AUTO:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
            default:
                alibcShowParams = new AlibcShowParams(OpenType.Auto, false);
                break;
        }
        //  需要打开的url
        AlibcBasePage alibcBasePage = new AlibcPage(url);
        HashMap<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");

        AlibcTrade.show(activity, alibcBasePage, alibcShowParams, null, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public static void showTaobaoDetail(Activity activity, String taobaoId) {

        // The installed-package check decides between the native client and Auto.
        if (InstallUtil.isAppInstalled(activity, "com.taobao.taobao")) {
            showDetailPage(activity, taobaoId, TAOBAO);
        } else {
            showDetailPage(activity, taobaoId, AUTO);
        }
    }

    public static void showTaobaoCoupon(Activity activity, String couponUrl) {

        if (InstallUtil.isAppInstalled(activity, "com.taobao.taobao")) {
            showCouponPage(activity, couponUrl, TAOBAO);
        } else {
            showCouponPage(activity, couponUrl, AUTO);
        }
    }

    public static void showTaobaoHuoDong(Activity activity, String userUrl) {

        // This is the only difference from showTaobaoCoupon: without the app installed, promotion
        // pages are forced into H5 instead of Auto.
        if (InstallUtil.isAppInstalled(activity, "com.taobao.taobao")) {
            showCouponPage(activity, userUrl, TAOBAO);
        } else {
            showCouponPage(activity, userUrl, H5);
        }
    }
}
