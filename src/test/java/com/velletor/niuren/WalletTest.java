package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The wallet of a new user, against the backend stand-in where nobody has money: its figures, the
 * payees, 牛币 and giving, red packets on the map, and the card screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static int phones;
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    @After
    public void closeMain() {
        main.pause().stop().destroy();
        ClientHomeFragmentController.onDestroy();
    }

    @Test
    public void theWalletShowsTheFiguresOpensTheBalancesAndTheServerRefusesAWithdrawal() throws Exception {
        Activity wallet = fromMain(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        waitFor(() -> text(wallet, R.id.tv_yuebiandong).startsWith("余额"));
        assertEquals("0", text(wallet, R.id.tv_zongzichan));
        assertEquals("0", text(wallet, R.id.tv_hongbaoyue));
        for (String[] purse : new String[][]{{"余额", "总额 "}, {"红包余额", "今日支出 0 元，总额 "}}) {
            Activity bills = open(wallet, purse[0].equals("余额") ? R.id.ll_yue : R.id.ll_hongbaoyue);
            assertEquals(purse[0], text(bills, R.id.tv_title));
            assertTrue(text(bills, R.id.ll_xianjinyue).startsWith(purse[1]));
            AppDriver.back(bills, wallet);
        }
        Activity withdraw = open(wallet, R.id.tv_tixian);
        AppDriver.type(withdraw, R.id.et_input_number, "10");
        AppDriver.type(withdraw, R.id.et_regist_code, "123456");
        AppDriver.click(withdraw.findViewById(R.id.tv_tixian));
        confirm();
        waitFor(() -> AppDriver.toast().equals("余额不足"));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void bankCardsAndWechatAreListedBesideTheAlipayPayee() throws Exception {
        Activity payees = open(fromMain(R.id.ll_home_bottom_me, R.id.ll_qianbao), R.id.shoukuanshezhi);
        Activity alipay = open(payees, R.id.ll_alipay);
        AppDriver.type(alipay, R.id.et_true_name, "王小明");
        AppDriver.type(alipay, R.id.et_alipay_account, "xiaoming@example.com");
        submit(alipay, payees);
        bindCard(open(payees, R.id.ll_gongshang), payees, "6222020200000001");
        bindCard(open(payees, R.id.ll_zhaohang), payees, "6225880200000002");
        // WeChat's answer to the app's sign-in (CommonRequestManager.getAccessToken) opens the form.
        CommonExtraData signedIn = new CommonExtraData();
        signedIn.setOpenid("o-wechat-openid");
        signedIn.setAccess_token("wechat-token");
        JumpUtil.startAddWechatShouKuanActivity(payees, signedIn);
        Activity wechat = AppDriver.next(15000);
        AppDriver.type(wechat, R.id.et_true_name, "王小明微信");
        submit(wechat, payees);
        waitFor(() -> AppDriver.shown(payees.getWindow().getDecorView(), R.id.tv_change) != null);
        Activity listed = open(payees, R.id.tv_change);
        waitFor(() -> AppDriver.texts(listed).containsAll(List.of("王小明微信", "xiaoming@example.com",
                "6222020200000001", "6225880200000002")));
    }

    @Test
    public void coinsShowAndACardForAUserFoundBySearchIsRefused() throws Exception {
        Map<?, ?> friend = AppDriver.otherUser("13902009999");
        Activity coins = fromMain(R.id.ll_home_bottom_me, R.id.ll_niubi);
        waitFor(() -> text(coins, R.id.tv_coin_count).equals(coins.getString(R.string.keyongniubi) + 0));
        // Without 牛币 the app gives none.
        AppDriver.click(coins.findViewById(R.id.tv_zengsong));
        assertNull(AppDriver.next(1000));

        // The puzzle page's script gives a card (as the page at its URL does), to a user found by name.
        JumpUtil.startPinTuDaHuiActivity(coins, Constants.BASE_URL + "activity/card/cardActivityDetail?flag=1");
        Activity puzzle = AppDriver.next(15000);
        Object script = shadowOf((WebView) puzzle.findViewById(R.id.pw_webview)).getJavascriptInterface("app");
        Method give = script.getClass().getMethod("giveActivityCards", int.class);
        give.setAccessible(true);
        give.invoke(script, 7);
        Activity search = AppDriver.next(15000);
        EditText word = search.findViewById(R.id.et_search_bar);
        word.setText((String) friend.get("nickName"));
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppDriver.shown(search.getWindow().getDecorView(), R.id.tv_zengsong) != null);
        AppDriver.click(AppDriver.shown(search.getWindow().getDecorView(), R.id.tv_zengsong));
        confirm();
        waitFor(() -> AppDriver.toast().equals("您还没有这张卡片"));
    }

    @Test
    public void theMapListsThePacketsOfThePlaceAndATopUpByAlipayIsLeftUnpaid() throws Exception {
        Activity map = fromMain(R.id.ll_home_bottom_main, R.id.iv_red_pocket);
        AppDriver.locate(30.2595, 120.1300, "浙江省杭州市西湖区");
        AppDriver.click(map.findViewById(R.id.main_shake_top));
        // The platform's two packets there, 20 and 10 yuan, their sum and a line for each (the markers
        // can't be seen: the map has no renderer here).
        waitFor(() -> text(map, R.id.tv_title).equals("30.00"));
        ViewGroup lines = map.findViewById(R.id.linelist_lsv);
        assertEquals(2, lines.getChildCount());
        assertEquals("牛人官方客服 发了10.00元红包", ((TextView) lines.getChildAt(1)).getText().toString());

        Activity send = open(map, R.id.iv_fahongbao);
        AppDriver.click(send.findViewById(R.id.tv_chongzhi));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> AppDriver.toast().equals("支付已取消"));
        assertEquals("0元", text(send, R.id.tv_hongbao_yue));
    }

    @Test
    public void theCardScreensListTheCardsKept() throws Exception {
        Activity wallet = fromMain(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        ShadowLog.clear();
        Activity cards = open(wallet, R.id.ll_chuzhika);
        AppDriver.back(open(cards, R.id.see_gouwuka), cards);
        Activity search = open(cards, R.id.iv_right_img);
        EditText word = search.findViewById(R.id.et_search_bar);
        word.setText("咖啡");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppDriver.toast().equals(search.getString(R.string.weisousuodao_shuju)));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // BaseModel logs what a request or its listener threw.
            assertFalse(item.msg, item.msg != null && item.msg.startsWith("错误结果是"));
        }
    }

    /** A new user on the main screen, the view of a tab clicked, and the screen it opened. */
    private Activity fromMain(int tab, int view) throws Exception {
        AppDriver.register("1390200" + String.format("%04d", ++phones));
        // The user allows what the app asks for (the home screen looks for red packets only then).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.click(main.get().findViewById(tab));
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        View button = AppDriver.shown(main.get().getWindow().getDecorView(), view);
        waitFor(button::hasOnClickListeners);
        AppDriver.click(button);
        return AppDriver.next(15000);
    }

    private static Activity open(Activity from, int view) throws Exception {
        AppDriver.click(from.findViewById(view));
        return AppDriver.next(15000);
    }

    /** A bank card bound on its form, with the code that the server sent to the card's phone. */
    private static void bindCard(Activity form, Activity payees, String cardNo) throws Exception {
        String phone = "1390201" + cardNo.substring(cardNo.length() - 4);
        AppDriver.type(form, R.id.et_phone_number, phone);
        AppDriver.click(form.findViewById(R.id.btn_get_code));
        waitFor(() -> Backend.sentCode(phone) != null);
        AppDriver.type(form, R.id.et_regist_code, Backend.sentCode(phone));
        AppDriver.type(form, R.id.et_account, cardNo);
        AppDriver.type(form, R.id.et_shenfenzheng, "110101199001010011");
        AppDriver.type(form, R.id.et_kaihuming, "王小明");
        submit(form, payees);
    }

    private static void submit(Activity form, Activity under) throws Exception {
        AppDriver.click(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        AppDriver.back(form, under);
    }

    /** The confirm button of the dialog shown last. */
    private static void confirm() {
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
