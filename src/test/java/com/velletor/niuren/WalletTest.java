package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.map.MarkerRedPackSign;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.customview.toolview.PayPasswordDialog;
import com.velletor.niuren.view.customview.toolview.SecurityCodeView_4;
import com.velletor.niuren.view.customview.toolview.SecurityCodeView_6;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.vincent.filepicker.filter.entity.ImageFile;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The wallet of a new user, against the backend stand-in where nobody has money: its figures, the
 * payees, 牛币, giving and the coin mall's exchange, red packets on the map, and the card screens.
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
    public void aWithdrawalOfOnlyADecimalPointIsAskedForAgain() throws Exception {
        Activity wallet = fromMain(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        waitFor(() -> text(wallet, R.id.tv_yuebiandong).startsWith("余额"));
        Activity withdraw = open(wallet, R.id.tv_tixian);
        AppDriver.type(withdraw, R.id.et_input_number, ".");
        AppDriver.click(withdraw.findViewById(R.id.tv_tixian));
        waitFor(() -> AppDriver.toast().equals("请正确输入提现金额"));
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
        // The form settles (its loading closes once the kept WeChat name is written in) before the user types.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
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
    public void theCoinMallListsThePlatformsGoodsByTabAndOneIsExchangedForCoins() throws Exception {
        Activity mall = fromMain(R.id.ll_home_bottom_me, R.id.ll_niubi);
        // Each tab of shopGoodsType lists its own goods in 牛币: the first one's at once, 数码's once tapped.
        AppDriver.shows(mall, "生活用品", "数码", "食品", "牛人帆布袋", "200牛币");
        tap(mall, "数码");
        AppDriver.shows(mall, "手机支架", "250牛币");
        // The user holds 1000 牛币 (given in the stand-in's store: nobody can buy them here).
        Object store = ReflectionHelpers.getStaticField(Backend.class, "STORE");
        ReflectionHelpers.<Map<String, Object>>callInstanceMethod(store, "user",
                ReflectionHelpers.ClassParameter.from(int.class, LoginUtil.getUidIntValue())).put("coin", 1000);

        // The goods page (the server's) puts it into the cart and opens the app's cart, as its button does.
        tap(mall, "手机支架");
        AppDriver.page(AppDriver.opened("ShangPinDetailActivity"), "goodsInfo", "shop/car/addCarGoods",
                "specName=&goodsCount=1", "toAppShopCar");
        Activity cart = AppDriver.opened("GouWuCheActivity");
        AppDriver.shows(cart, "手机支架", "250牛币");
        AppDriver.click(cart.findViewById(R.id.tv_jiesuan));
        Activity pay = AppDriver.opened("ShangPinPayActivity");
        AppDriver.shows(pay, "商品兑换", "当前拥有1000牛币", "250牛币", "兑换");

        // A first address on the pay screen's form (shown once the user's addresses are answered), a pay
        // password, then 兑换 with it.
        waitFor(() -> pay.findViewById(R.id.ll_edit_layout).isShown());
        AppDriver.type(pay, R.id.et_name, "王小明");
        AppDriver.type(pay, R.id.et_phone, "13800000001");
        AppDriver.type(pay, R.id.et_address, "中山路1号");
        AppDriver.firstPlace(pay);
        AppDriver.click(pay.findViewById(R.id.ll_pay));
        newPayPassword();
        AppDriver.click(pay.findViewById(R.id.ll_pay));
        payPassword();
        waitFor(pay::isFinishing);

        // The coins are taken, and the order waits to be shipped in the user's orders.
        AppDriver.back(pay, mall);
        waitFor(() -> text(mall, R.id.tv_coin_count).equals(mall.getString(R.string.keyongniubi) + 750));
        // 牛币明细 lists the exchange as an expense with the goods' name.
        Activity details = open(mall, R.id.tv_right_text);
        AppDriver.shows(details, "手机支架", "-250牛币");
        AppDriver.shows(fromTab(R.id.ll_home_bottom_me, R.id.ll_order), "待发货", "共1件商品 合计：250牛币");
    }

    @Test
    public void theMapListsThePacketsOfThePlaceSharesItsInviteAndLeavesATopUpByAlipayUnpaid() throws Exception {
        Activity map = map(30.2595, 120.1300);
        // The platform's two packets there, 20 and 10 yuan, their sum and a line for each (the markers
        // can't be seen: the map has no renderer here).
        waitFor(() -> text(map, R.id.tv_title).equals("30.00"));
        ViewGroup lines = map.findViewById(R.id.linelist_lsv);
        assertEquals(2, lines.getChildCount());
        assertEquals("牛人官方客服 发了10.00元红包", ((TextView) lines.getChildAt(1)).getText().toString());
        // 邀请 shows with the user's invitation image, and offers to share it.
        View invite = map.findViewById(R.id.iv_yaoqing);
        waitFor(() -> invite.getVisibility() == View.VISIBLE);
        AppDriver.click(invite);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));

        Activity send = open(map, R.id.iv_fahongbao);
        AppDriver.click(send.findViewById(R.id.tv_chongzhi));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> AppDriver.toast().equals("支付已取消"));
        assertEquals("0元", text(send, R.id.tv_hongbao_yue));
    }

    @Test
    public void aPacketOpenedOnTheMapPaysItsSumIntoTheRedPacketBalanceAndIsNotOfferedAgain() throws Exception {
        Activity map = map(30.2595, 120.1300);
        waitFor(() -> markers(map).size() == 2);
        Activity page = openPacket(map, 2000);
        waitFor(() -> AppDriver.texts(page).contains("共1人领取红包"));
        assertEquals("20.00", text(page, R.id.tv_red_price));
        AppDriver.back(page, map);
        AppDriver.click(map.findViewById(R.id.iv_shuaxin));
        AppDriver.locate(30.2595, 120.1300, "浙江省杭州市西湖区");
        waitFor(() -> text(map, R.id.tv_title).equals("10.00") && markers(map).size() == 1);

        Activity mine = open(map, R.id.ll_hongbao);
        waitFor(() -> AppDriver.texts(mine).stream().anyMatch(line -> line.startsWith("获得20.00红包")));
        AppDriver.back(mine, map);
        Activity wallet = fromTab(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        waitFor(() -> text(wallet, R.id.tv_hongbaoyue).equals("20.00"));
        Activity bills = open(wallet, R.id.ll_hongbaoyue);
        waitFor(() -> AppDriver.texts(bills).contains("领取红包"));
    }

    @Test
    public void anEncryptedPacketHiddenFromItsDialogIsNotOfferedAgain() throws Exception {
        Activity map = map(30.2431, 120.1702);
        waitFor(() -> markers(map).size() == 1);
        AppDriver.click(tap(map, 500).findViewById(R.id.iv_pingbi));
        confirm();
        waitFor(() -> AppDriver.toast().equals("屏蔽成功") && markers(map).isEmpty());
    }

    @Test
    public void aPacketSentFromTheRedPacketBalanceToWomenOf20To50IsTakenFromItAndOpenedByAWomanOf30There() throws Exception {
        Activity map = map(30.2595, 120.1300);
        waitFor(() -> markers(map).size() == 2);
        for (int price : new int[]{2000, 1000}) {
            AppDriver.back(openPacket(map, price), map);
        }
        // 钱包 shows the red-packet balance's change today beside it.
        Activity opened = fromTab(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        waitFor(() -> text(opened, R.id.tv_hongbaoyuebiandong).equals("红包余额( +30.00 )"));
        AppDriver.back(opened, map);
        Activity send = open(map, R.id.iv_fahongbao);
        waitFor(() -> text(send, R.id.tv_hongbao_yue).equals("30.00元"));
        AppDriver.type(send, R.id.et_content, "海淀的红包");
        // Its place: 海淀区, where no other test looks for packets.
        photoAndPlace(send, 39.9599, 116.2982, "北京市海淀区中关村大街1号");

        // 50元 is more than the balance holds (the app has a new user set a pay password first).
        AppDriver.click(send.findViewById(R.id.rb_50));
        payFromTheBalance(send, 1);
        newPayPassword();
        payFromTheBalance(send, 1);
        payPassword();
        waitFor(() -> "红包余额不足".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // 20元, for women of 20 to 50 (高级), is taken from it.
        AppDriver.click(send.findViewById(R.id.rb_20));
        AppDriver.click(send.findViewById(R.id.tv_gaoji));
        View women = send.findViewById(R.id.rb_female);
        waitFor(() -> women.getHeight() > 0);
        AppDriver.click(women);
        AppDriver.click(send.findViewById(R.id.rb_20_50));
        payFromTheBalance(send, 1);
        payPassword();
        waitFor(() -> "红包发布成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        confirm();
        waitFor(send::isFinishing);
        AppDriver.back(send, map);

        Activity mine = sentPackets(map);
        waitFor(() -> AppDriver.texts(mine).stream().anyMatch(line -> line.startsWith("发出 20.00元/400个红包")));
        AppDriver.back(mine, map);
        Activity wallet = fromTab(R.id.ll_home_bottom_me, R.id.ll_qianbao);
        waitFor(() -> text(wallet, R.id.tv_hongbaoyue).equals("10.00")
                && text(wallet, R.id.tv_hongbaoyuebiandong).equals("红包余额( +10.00 )"));
        Activity bills = open(wallet, R.id.ll_hongbaoyue);
        waitFor(() -> AppDriver.texts(bills).containsAll(List.of("发红包", "-¥20.00")));

        // Another user there, who set no sex or age, is not offered it (its line shows, its sum not);
        // as a woman of 30 she is, and gets one of its 400 parts.
        closeMain();
        Activity there = map(39.9599, 116.2982);
        waitFor(() -> ((ViewGroup) there.findViewById(R.id.linelist_lsv)).getChildCount() == 1);
        assertEquals("0", text(there, R.id.tv_title));
        Activity profile = fromTab(R.id.ll_home_bottom_me, R.id.ll_user_root);
        waitFor(() -> AppDriver.texts(profile).contains("1390200" + String.format("%04d", phones)));
        AppDriver.click(profile.findViewById(R.id.rb_famale));
        AppDriver.type(profile, R.id.et_age, "30");
        AppDriver.click(profile.findViewById(R.id.tv_right_text));
        waitFor(profile::isFinishing);
        AppDriver.back(profile, there);
        AppDriver.click(there.findViewById(R.id.iv_shuaxin));
        AppDriver.locate(39.9599, 116.2982, "北京市海淀区中关村大街1号");
        waitFor(() -> markers(there).size() == 1);
        Activity page = openPacket(there, 2000);
        // The price shows in the page's head, which comes with the packet's answer.
        waitFor(() -> AppDriver.texts(page).contains("0.05"));

        // The sender, logged in again, finds her opening in 查看全部领取 of the packet.
        logIn("1390200" + String.format("%04d", phones - 1));
        Activity sent = sentPackets(fromTab(R.id.ll_home_bottom_main, R.id.iv_red_pocket));
        ArrayList<View> rows = new ArrayList<>();
        waitFor(() -> {
            sent.getWindow().getDecorView().findViewsWithText(rows, "发出 20.00元/400个红包", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        AppDriver.click((View) rows.get(0).getParent().getParent());
        Activity openings = AppDriver.next(15000);
        waitFor(() -> AppDriver.texts(openings).contains("用户" + String.format("%04d", phones))
                && AppDriver.texts(openings).stream().anyMatch(line -> line.startsWith("获得0.05元红包")));
    }

    @Test
    public void anEncryptedPacketOpensNothingWithAWrongPassword() throws Exception {
        Activity map = map(30.2431, 120.1702);
        waitFor(() -> markers(map).size() == 1);
        AppDriver.click(tap(map, 500).findViewById(R.id.iv_open));
        Dialog password = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) password.findViewById(R.id.tv_text_sure)).getText().toString());
        assertEquals("取消", ((TextView) password.findViewById(R.id.tv_text_cancel)).getText().toString());
        ((SecurityCodeView_4) password.findViewById(R.id.edit_security_code)).getEditText().setText("1234");
        AppDriver.click(password.findViewById(R.id.tv_text_sure));
        waitFor(() -> AppDriver.toast().equals("对不起，密码不正确"));
        assertNull(AppDriver.next(1000));
    }

    @Test
    public void aCommentOnAPacketsPageAndItsPraiseShowWhenThePageOpensAgain() throws Exception {
        Activity map = map(30.2595, 120.1300);
        waitFor(() -> markers(map).size() == 2);
        Activity page = openPacket(map, 2000);
        waitFor(() -> AppDriver.texts(page).contains("20.00"));
        AppDriver.settled();
        AppDriver.click(page.findViewById(R.id.ll_comment));
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.dialog_comment_content)).setText("谢谢老板");
        AppDriver.click(box.findViewById(R.id.dialog_comment_send));
        waitFor(() -> AppDriver.texts(page).stream().anyMatch(line -> line.startsWith("谢谢老板")));
        AppDriver.click(page.findViewById(R.id.ll_zan_count));
        waitFor(() -> text(page, R.id.tv_zan_count).equals("1"));
        AppDriver.back(page, map);

        Activity mine = open(map, R.id.ll_hongbao);
        View[] row = new View[1];
        waitFor(() -> (row[0] = AppDriver.shown(mine.getWindow().getDecorView(), R.id.rl_user_root)) != null
                && row[0].getHeight() > 0);
        AppDriver.click(row[0]);
        Activity again = AppDriver.next(15000);
        waitFor(() -> AppDriver.texts(again).contains("用户" + String.format("%04d", phones))
                && AppDriver.texts(again).stream().anyMatch(line -> line.startsWith("谢谢老板"))
                && text(again, R.id.tv_zan_count).equals("1"));
    }

    @Test
    public void myCitiesOpenForAUserWhoHoldsNoneAndTheAreasCityPageShowsIt() throws Exception {
        Activity map = map(30.2595, 120.1300);
        waitFor(() -> text(map, R.id.tv_title).equals("30.00"));
        ShadowLog.clear();
        Activity cities = open(map, R.id.tv_my_bantu);
        // The answer, as BaseModel logs it, then what a request or its listener threw (none).
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(item -> String.valueOf(item.msg).contains("redpackCityList")));
        assertNoFailedRequest();
        assertTrue(AppDriver.texts(cities).contains("您还不是城主，快去抢个城吧！"));
        AppDriver.back(cities, map);
        Activity city = open(map, R.id.iv_qiang);
        waitFor(() -> text(city, R.id.tv_areaName).equals("西湖区"));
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
        assertNoFailedRequest();
    }

    @Test
    public void aPacketWhosePaymentIsRefusedAfterItsPhotoIsUploadedLeavesItsFormOpenWithNoUploadDialogOverIt() throws Exception {
        Activity map = map(30.2431, 120.1702);
        waitFor(() -> markers(map).size() == 1);
        Activity send = open(map, R.id.iv_fahongbao);
        AppDriver.type(send, R.id.et_content, "西湖的红包");
        photoAndPlace(send, 30.2431, 120.1702, "浙江省杭州市西湖区");

        // Paid from 余额, which holds nothing: the photo is uploaded each time 发送 is confirmed, then the server refuses.
        payFromTheBalance(send, 0);
        newPayPassword();
        payFromTheBalance(send, 0);
        payPassword();
        waitFor(() -> "余额不足".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        // The form stays with no upload dialog over it, and 发送 asks again.
        assertFalse(send.isFinishing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof android.app.ProgressDialog && dialog.isShowing()));
        AppDriver.click(send.findViewById(R.id.tv_send));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择支付类型".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void anEncryptedPacketWhoseAmountIsNoNumberIsNotOfferedForPayment() throws Exception {
        Activity map = map(30.2431, 120.1702);
        waitFor(() -> markers(map).size() == 1);
        Activity send = open(map, R.id.iv_fahongbao);
        AppDriver.type(send, R.id.et_content, "西湖的口令红包");
        photoAndPlace(send, 30.2431, 120.1702, "浙江省杭州市西湖区");
        // Encrypted, with its password and a count, but an amount of only a decimal point.
        AppDriver.click(send.findViewById(R.id.sw_jiami));
        AppDriver.click(send.findViewById(R.id.tv_set_password));
        Dialog password = ShadowDialog.getLatestDialog();
        ((SecurityCodeView_4) password.findViewById(R.id.edit_security_code)).getEditText().setText("6688");
        AppDriver.click(password.findViewById(R.id.tv_text_sure));
        AppDriver.type(send, R.id.et_red_price, ".");
        AppDriver.type(send, R.id.et_red_count, "10");
        AppDriver.click(send.findViewById(R.id.tv_send));
        // 发送 says so, and offers no payment (of the preset 20元 for 400 instead).
        waitFor(() -> AppDriver.toast().equals("请输入正确的红包金额和数量"));
        AppDriver.settled();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择支付类型".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    /** A new user on the main screen, the view of a tab clicked, and the screen it opened. */
    private Activity fromMain(int tab, int view) throws Exception {
        AppDriver.register("1390200" + String.format("%04d", ++phones));
        // The user allows what the app asks for (the home screen looks for red packets only then).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return fromTab(tab, view);
    }

    /** The user of this phone logged in again on the log-in screen (password secret1), and the main screen. */
    private void logIn(String phone) throws Exception {
        closeMain();
        AppDriver.logIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The view of a tab of the main screen clicked, and the screen it opened. */
    private Activity fromTab(int tab, int view) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.click(main.get().findViewById(tab));
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        View button = AppDriver.shown(main.get().getWindow().getDecorView(), view);
        waitFor(button::hasOnClickListeners);
        AppDriver.click(button);
        return AppDriver.next(15000);
    }

    /** A new user's red-packet map at this place, the shaking halves tapped (which asks for the packets). */
    private Activity map(double latitude, double longitude) throws Exception {
        Activity map = fromMain(R.id.ll_home_bottom_main, R.id.iv_red_pocket);
        AppDriver.locate(latitude, longitude, "浙江省杭州市西湖区");
        AppDriver.click(map.findViewById(R.id.main_shake_top));
        return map;
    }

    /**
     * The packets' markers on the map. The map draws nothing here, so they are read where AMap
     * 6.9.2 keeps them: its delegate (AMap.a), the marker overlay (b) and its list (f), copied
     * first since the map's own thread may change it meanwhile.
     */
    private static List<Marker> markers(Activity map) {
        Object overlay = ReflectionHelpers.getField(delegate(map), "b");
        List<Marker> markers = new ArrayList<>();
        for (Object each : new ArrayList<>(ReflectionHelpers.<List<?>>getField(overlay, "f"))) {
            Marker marker = new Marker((IMarker) each);
            if (marker.getObject() instanceof MarkerRedPackSign) {
                markers.add(marker);
            }
        }
        return markers;
    }

    /**
     * A tap on the marker of the packet of this price: handed to the app's marker listener (the
     * delegate's u), as AMap's tap on a marker does; the dialog that it shows.
     */
    private static Dialog tap(Activity map, int price) {
        for (Marker marker : markers(map)) {
            if (((MarkerRedPackSign) marker.getObject()).getRedpackEntity().getRedpackPrice() == price) {
                ReflectionHelpers.<AMap.OnMarkerClickListener>getField(delegate(map), "u").onMarkerClick(marker);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    /** The packet of this price opened from its marker's dialog, and its page. */
    private static Activity openPacket(Activity map, int price) throws Exception {
        AppDriver.click(tap(map, price).findViewById(R.id.iv_open));
        return AppDriver.next(15000);
    }

    /** A tap on what shows this text (a tab, a row): the first view around it that takes taps. */
    private static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppDriver.click(view);
    }

    /** 我的红包 opened from the map, on its tab 发出红包. */
    private static Activity sentPackets(Activity map) throws Exception {
        Activity mine = open(map, R.id.ll_hongbao);
        ArrayList<View> tabs = new ArrayList<>();
        mine.getWindow().getDecorView().findViewsWithText(tabs, "发出红包", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.click((View) tabs.get(0).getParent());
        return mine;
    }

    private static Object delegate(Activity map) {
        return ReflectionHelpers.getField(((MapView) map.findViewById(R.id.mapView)).getMap(), "a");
    }

    private static Activity open(Activity from, int view) throws Exception {
        AppDriver.click(from.findViewById(view));
        return AppDriver.next(15000);
    }

    /** 发送 on the red-packet form: its words checked, the balance of this row of the pay sheet (0 余额, 1 红包余额) chosen and confirmed. */
    private static void payFromTheBalance(Activity send, int payType) throws Exception {
        AppDriver.click(send.findViewById(R.id.tv_send));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择支付类型".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(payType);
        confirm();
    }

    /** 发红包's photo, taken by the sheet's picker, and its place from the phone's location fix on the place picker. */
    private static void photoAndPlace(Activity send, double latitude, double longitude, String address) throws Exception {
        AppDriver.click(AppDriver.shown(send.findViewById(R.id.snpl_moment_add_photos), R.id.iv_image));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.take_video));
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "ResultPickImage", new ArrayList<>(List.of(new ImageFile(photo.getPath())))));
        Activity place = open(send, R.id.ll_address);
        AppDriver.locate(latitude, longitude, address);
        AppDriver.click(place.findViewById(R.id.tv_right_text));
        waitFor(place::isFinishing);
        AppDriver.back(place, send);
    }

    /** A new user's pay password (135790), set on the screens that the app opens for it, typed twice. */
    private static void newPayPassword() throws Exception {
        Activity password = AppDriver.next(15000);
        ((SecurityCodeView_6) password.findViewById(R.id.edit_security_code)).getEditText().setText("135790");
        Activity again = AppDriver.next(15000);
        ((SecurityCodeView_6) again.findViewById(R.id.edit_security_code)).getEditText().setText("135790");
        AppDriver.click(again.findViewById(R.id.tv_finish));
        waitFor(LoginUtil::isSetPayPassword);
    }

    /** The pay password typed into the dialog that asks for it. */
    private static void payPassword() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog && ShadowDialog.getLatestDialog().isShowing());
        ((SecurityCodeView_6) ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code)).getEditText()
                .setText("135790");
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

    /** Fails on what a request or its listener threw, which BaseModel logs. */
    private static void assertNoFailedRequest() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg != null && item.msg.startsWith("错误结果是"));
        }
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
