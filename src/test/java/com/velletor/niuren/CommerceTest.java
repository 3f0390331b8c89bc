package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.entity.GoodsSpecEntity;
import com.velletor.niuren.model.bean.entity.LuXianEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.boss.CreateBusinessRequestVo;
import com.velletor.niuren.model.network.request.boss.CreateShangPinRequestVo;
import com.velletor.niuren.model.network.request.client.ChooseServiceRequestVo;
import com.velletor.niuren.model.network.request.client.CreateGroupBuyRequestVo;
import com.velletor.niuren.model.network.request.client.CreateGroupRequestVo;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.PayTuanGouDialog;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.SplashActivity;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Goods, leases and services from the boss's forms to the client's payment screens, through the
 * app's own screens against the stand-in servers. The jobs run in order, each on what the ones
 * before it kept on the server: the boss, launched from the launcher, publishes; the client buys.
 * The screen is tall, so that lists show all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommerceTest {

    private static final String BOSS = "13902160001", CLIENT = "13902160002", TRAVEL = "13902160003";
    private static final int ME = R.id.ll_home_bottom_me, BOSS_BAR = R.id.cbnv__bossbottom_navigation_bar;

    /** The main screen of the test. */
    private Activity main;

    /** The screens closed after each test, with the main screen's tabs that the app keeps. */
    @After
    public void closeTheScreens() {
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
    }

    @Test
    public void a_theBossesTwoGoodsWithFreightShowOnItsGoodsTabInItsShopAndInTheAlliancesSearch() throws Exception {
        AppDriver.startServers();
        AppDriver.allow();
        AppDriver.launch();
        AppDriver.click(AppDriver.opened("GuideActivity").findViewById(R.id.tv_guide_skip));
        main = AppDriver.opened("MainActivity");
        AppDriver.logIn(AppDriver.opened("LoginActivity"), BOSS);
        becomeBoss(null);
        addGoods("保温杯", "25", "8");
        addGoods("折叠伞", "18", "10");

        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_quan));
        AppDriver.shows(main, "保温杯", "折叠伞");
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(ME));
        AppDriver.click(shown(main, R.id.ll_dianpu));
        Activity shop = AppDriver.opened("DianPuActivity");
        AppDriver.shows(shop, "保温杯", "折叠伞");
        // A boss who wrote no introduction: the header's introduction is empty.
        assertEquals("", ((TextView) shop.findViewById(R.id.tv_guanzhu_count)).getText().toString());
        AppDriver.back(shop, main);

        // The alliance (商家联盟) of the client side, searched by name.
        AppDriver.click(shown(main, R.id.ll_to_client));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_main));
        Activity search = alliance();
        // Before a word is searched: the shops' goods, none of the platform's goods in 牛币 (the mall's).
        waitFor(() -> row(search, "保温杯") != null && row(search, "折叠伞") != null);
        assertNull(row(search, "牛人帆布袋"));
        assertFalse(AppDriver.texts(search).toString(), AppDriver.texts(search).stream().anyMatch(t -> t.matches("\\d+牛币")));
        AppDriver.type(search, R.id.et_search_bar, "伞");
        ((EditText) search.findViewById(R.id.et_search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> row(search, "折叠伞") != null && row(search, "保温杯") == null);
    }

    @Test
    public void b_aClientPutsBothInTheCartChangesACountAndReachesThePayScreenWithTheTotal() throws Exception {
        AppDriver.allow();
        AppDriver.register(CLIENT);
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity search = alliance();
        Activity cart = null;
        for (String name : List.of("保温杯", "折叠伞")) {
            if (cart != null) {
                AppDriver.back(cart, search);
            }
            waitFor(() -> row(search, name) != null);
            tap(row(search, name));
            // The detail page (the server's) puts the goods into the cart, then opens the app's cart.
            AppDriver.page(AppDriver.opened("ShangPinDetailActivity"), "goodsInfo", "shop/car/addCarGoods", "specName=&goodsCount=1", "toAppShopCar");
            cart = AppDriver.opened("GouWuCheActivity");
        }
        // Two cups at ¥25.00 and an umbrella at ¥18.00; the shop's freight is the higher of the two, ¥10.00.
        AppDriver.shows(cart, "保温杯", "折叠伞", "¥43.00");
        AppDriver.click(row(cart, "保温杯").findViewById(R.id.iv_add_good));
        AppDriver.shows(cart, "2", "¥68.00");
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(cart.findViewById(R.id.tv_jiesuan));
        Activity pay = AppDriver.opened("ShangPinPayActivity");
        waitFor(() -> "¥78.00".equals(text(pay, R.id.tv_zongji)));
        assertEquals("¥10.00", text(pay, R.id.tv_yunfei));
        assertEquals("¥78.00", text(pay, R.id.tv_all_price));
    }

    @Test
    public void c_theUnpaidOrderShowsForBothSides() throws Exception {
        for (String phone : List.of(CLIENT, BOSS)) {
            closeTheScreens();
            logInAndOpenMain(phone);
            Activity orders = main;
            if (phone.equals(CLIENT)) {
                AppDriver.click(main.findViewById(ME));
                AppDriver.click(shown(main, R.id.ll_order));
                orders = AppDriver.opened("ClientOrderListActivity");
            } else {
                toBossSide();
                AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_main));
            }
            // Nobody paid it: the boss is offered no 立即发货.
            AppDriver.shows(orders, "待付款", "共3件商品 合计：¥78.00（运费¥10.00）", "~订单号：NR\\d+");
            assertNull(shown(orders, R.id.tv_right));
        }
    }

    @Test
    public void d_aLeaseItemWithADayRentIsListedAndAClientReachesItsPayScreenWithRentAndDeposit() throws Exception {
        logInAndOpenMain(BOSS);
        toBossSide();
        Activity form = publishing(R.id.ll_second_one, "BossAddZuLinActivity", "帐篷");
        describe(form, null, "四人帐篷，含防潮垫");
        AppDriver.type(form, R.id.et_yajin, "200");
        AppDriver.type(form, R.id.et_guige, "四人");
        AppDriver.type(form, R.id.et_kucun, "2");
        AppDriver.type(form, R.id.et_rizuzu_price, "30");
        // Its place, on the map screen, from the phone's location fix (which a device would report).
        AppDriver.click(form.findViewById(R.id.tv_address));
        Activity map = AppDriver.opened("SelectPOIActivity");
        AppDriver.locate(30.28, 120.13, "浙江省杭州市西湖区文三路1号");
        AppDriver.click(map.findViewById(R.id.tv_right_text));
        assertEquals("浙江省杭州市西湖区文三路1号", text(form, R.id.tv_address));
        publish(form);

        // A client finds it among the leases (闲置出租), at its day rent, and rents it for three days.
        closeTheScreens();
        logInAndOpenMain(CLIENT);
        clientHome();
        AppDriver.click(shown(main, R.id.ll_xianzhichuzu));
        Activity leases = AppDriver.opened("ZuLinShangPinListActivity");
        AppDriver.shows(leases, "帐篷", "¥30.00/天");
        tap(row(leases, "帐篷"));
        AppDriver.page(AppDriver.opened("ZuLinDetailActivity"), "goodsLease", "lease/order/createLeaseOrder",
                "specName=四人&leaseType=1&leaseCount=3&goodsCount=1", "createLeaseOrder");
        // Three days at ¥30.00, and the deposit of ¥200.00.
        AppDriver.shows(AppDriver.opened("ZuLinPayActivity"), "3天", "90.00元", "200.00元", "¥290.00");
    }

    @Test
    public void e_aPlainAndATravelServiceAreListedUnderTheirKindsAndAClientsOrderShowsItsNumberAndPrice() throws Exception {
        // A plain service, by the boss (whose module is not travel), who then goes back to the client side.
        logInAndOpenMain(BOSS);
        toBossSide();
        Activity plain = publishing(R.id.ll_first_first, "BossAddNormalFuWuActivity", "理财咨询");
        AppDriver.type(plain, R.id.et_price, "50");
        describe(plain, null, "一对一理财咨询");
        publish(plain);
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(ME));
        waitFor(() -> shown(main, R.id.ll_to_client) != null);
        AppDriver.click(shown(main, R.id.ll_to_client));

        // A travel service, by a new boss who chose 旅游 as the module on becoming one.
        closeTheScreens();
        AppDriver.register(TRAVEL);
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        becomeBoss("旅游");
        AppDriver.click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_first_first));
        Activity travel = AppDriver.opened("BossAddTravelFuWuActivity");
        AppDriver.type(travel, R.id.et_title, "西湖一日游");
        AppDriver.type(travel, R.id.et_huodong_address, "杭州西湖");
        addPhoto(travel);
        AppDriver.type(travel, R.id.et_huodong_people_count, "300");
        describe(travel, "环湖", "断桥、苏堤、雷峰塔");
        publish(travel);

        // 全部服务: the public activities list neither, travel the travel service only.
        closeTheScreens();
        logInAndOpenMain(CLIENT);
        clientHome();
        AppDriver.click(shown(main, 2131756975));
        Activity all = AppDriver.opened("AllFuWuActivity");
        AppDriver.shows(all, "公益、活动", "旅游");
        assertNull(row(page(all.getWindow().getDecorView()), "理财咨询"));
        tap(row(all, "旅游"));
        AppDriver.shows(all, "西湖一日游", "杭州西湖");
        assertNull(row(page(all.getWindow().getDecorView()), "理财咨询"));
        AppDriver.back(all, main);

        // The client orders the plain service from the home screen's services.
        waitFor(() -> row(main, "理财咨询") != null);
        tap(row(main, "理财咨询"));
        Activity detail = AppDriver.opened("FuWuDetailActivity");
        waitFor(() -> detail.findViewById(R.id.tv_buy).isShown());
        AppDriver.click(detail.findViewById(R.id.tv_buy));
        AppDriver.click(AppDriver.opened("NormalBuyActivity").findViewById(R.id.tv_submit));
        AppDriver.shows(AppDriver.opened("ClientOrderListActivity"), "理财咨询", "~订单号：NR\\d+", "金额：¥50.00", "待付款");
    }

    @Test
    public void f_aOneStarShopsGoodsListUnderOneStarShops() throws Exception {
        Map<?, ?> shop = boss("13902160011");
        GoodsSpecEntity spec = new GoodsSpecEntity();
        spec.setSpecName("大号");
        spec.setSpecPrice(3500);
        spec.setSpecCount(4);
        CreateShangPinRequestVo goods = new CreateShangPinRequestVo();
        goods.setGoodsName("竹编果篮");
        goods.setImgList(List.of("goods/果篮.jpg"));
        goods.setGoodSpecArray(List.of(spec));
        post(shop, goods, NetworkManager.getInstance()::saveGoods);

        launch("13902160012");
        AppDriver.click(shown(main, R.id.ll_wuxingshangcheng));
        Activity alliance = AppDriver.opened("ShangJiaLianMengActivity");
        waitFor(() -> row(alliance, "一星商家") != null);
        // The screen asks for its levels twice as it first shows (initThis and onResume), and each answer
        // loads the first level's goods: both are in before a level is picked.
        AppDriver.shows(alliance, "平台自营的商家");
        AppDriver.waitFor(() -> false, 1000);
        tap(row(alliance, "一星商家"));
        AppDriver.shows(alliance, "竹编果篮");
    }

    @Test
    public void g_theServicesTabListsPlainServicesAndTheTravelTabTravelOnes() throws Exception {
        CreateBusinessRequestVo haircut = service("上门理发", null);
        haircut.setPrice(0);
        Object id = ((Map<?, ?>) post(boss("13902160013"), haircut, NetworkManager.getInstance()::createBusiness)).get("id");
        post(travelBoss("13902160014"), service("千岛湖", "千岛湖两日游"), NetworkManager.getInstance()::createBusiness);

        launch("13902160015");
        // The user has the free service (a free order is paid when it is made).
        post(Map.of("uticket", LoginUtil.getUserTicket()), new RequestVo(), form -> {
            form.put("businessId", "" + ((Number) id).intValue());
            return NetworkManager.getInstance().commitOrder(form);
        });
        // Each tab's page, once the pager shows it.
        Activity all = allServices("服务", "上门理发");
        assertTrue(AppDriver.texts(tabPage(all)).containsAll(List.of("已购买", "在线咨询 | 服务件数：1")));
        assertNull(row(tabPage(all), "千岛湖"));
        noNull(tabPage(all));
        tab(all, "旅游");
        waitFor(() -> row(tabPage(all), "千岛湖两日游") != null);
        assertNull(row(tabPage(all), "上门理发"));
        noNull(tabPage(all));
    }

    @Test
    public void h_aClientOrdersATravelServiceByARouteAndBothSidesSeeTheOrderWithItsPrice() throws Exception {
        String guide = "13902160016";
        CreateBusinessRequestVo tour = service("黄山", "黄山三日游");
        LuXianEntity route = new LuXianEntity();
        route.setRouteName("西海大峡谷线");
        route.setRouteDescribe("<p>西海大峡谷、光明顶</p>");
        tour.setRouteArray(new ArrayList<>(List.of(route)));
        post(travelBoss(guide), tour, NetworkManager.getInstance()::createBusiness);

        // The client finds it under 全部服务 → 旅游, picks the route, a date and one adult.
        launch("13902160017");
        Activity all = allServices("旅游", "黄山三日游");
        AppDriver.click(row(tabPage(all), "黄山三日游").findViewById(R.id.ll_root));
        Activity detail = AppDriver.opened("FuWuDetailActivity");
        waitFor(() -> detail.findViewById(R.id.tv_buy).isShown());
        AppDriver.click(detail.findViewById(R.id.tv_buy));
        Activity buy = AppDriver.opened("TravelBuyActivity");
        waitFor(() -> row(buy, "西海大峡谷线") != null);
        tap(row(buy, "西海大峡谷线"));
        AppDriver.click(buy.findViewById(R.id.ll_select_time));
        pick();
        AppDriver.click(buy.findViewById(R.id.tv_adult_add));
        AppDriver.click(buy.findViewById(R.id.tv_submit));

        // The order's contact and its traveller.
        Activity submit = AppDriver.opened("TravelSubmitOrderActivity");
        AppDriver.shows(submit, "~.*西海大峡谷线", "~.*¥300.00");
        AppDriver.type(submit, R.id.et_cantacter_name, "王芳");
        AppDriver.type(submit, R.id.et_cantacter_phone, "13902160017");
        tap(((AdapterView<?>) submit.findViewById(R.id.lv_contacter)).getChildAt(0));
        Activity traveller = AppDriver.opened("FinishTravelContactActivity");
        AppDriver.type(traveller, R.id.et_zhongwenxingming, "王芳");
        AppDriver.type(traveller, R.id.et_zhengjianhaoma, "110101199001011234");
        AppDriver.type(traveller, R.id.et_shoujihaoma, "13902160017");
        AppDriver.click(traveller.findViewById(R.id.ll_zhengjianyouxiaoqi));
        pick();
        AppDriver.click(traveller.findViewById(R.id.ll_chushengriqi));
        pick();
        AppDriver.click(traveller.findViewById(R.id.tv_right_text));
        waitFor(traveller::isFinishing);
        AppDriver.back(traveller, submit);
        AppDriver.click(submit.findViewById(R.id.tv_submit));
        Activity orders = AppDriver.opened("ClientOrderListActivity");
        AppDriver.shows(orders, "黄山", "~订单号：NR\\d+", "金额：¥300.00", "待付款");
        tap(row(orders, "黄山"));
        Activity order = AppDriver.opened("OrderDetailActivity");
        AppDriver.shows(order, "牛人地址：黄山");
        noNull(order.getWindow().getDecorView());

        // The guide sees it among its service orders (服务订单).
        closeTheScreens();
        logInAndOpenMain(guide);
        toBossSide();
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_main));
        waitFor(() -> row(main, "服务订单") != null);
        tab(main, "服务订单");
        AppDriver.shows(main, "黄山", "~订单号：NR\\d+", "金额：¥300.00", "待付款");
    }

    @Test
    public void i_aLeaderThatThePlatformApprovedStartsAGroupBuyThatTheGroupBuysList() throws Exception {
        // A neighbour's group buy, so that the group buys (and their header) show.
        CreateGroupBuyRequestVo eggs = new CreateGroupBuyRequestVo();
        eggs.setBuyTitle("土鸡蛋");
        eggs.setBuyCount("30");
        eggs.setBuyPrice(2500);
        post(boss("13902160019"), eggs, NetworkManager.getInstance()::createGroupBuy);
        launch("13902160018");
        // The user's own circle, to publish the group buy in.
        CreateGroupRequestVo circle = new CreateGroupRequestVo();
        circle.setGroupName("幸福里邻居");
        post(Map.of("uticket", LoginUtil.getUserTicket()), circle, NetworkManager.getInstance()::createGroup);

        // 团购 → the list's header → 申请团队长, filled in and sent.
        Activity apply = leaderApplication();
        AppDriver.type(apply, R.id.et_phone_num, "13902160018");
        AppDriver.type(apply, R.id.et_real_name, "李强");
        AppDriver.type(apply, R.id.et_shequ_name, "幸福里");
        AppDriver.type(apply, R.id.et_content, "在小区开了十年便利店");
        photoPicked(apply, apply.findViewById(R.id.iv_third));
        // Uploaded once its progress dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppDriver.click(apply.findViewById(R.id.et_address));
        Activity map = AppDriver.opened("SelectPOIActivity");
        AppDriver.locate(30.28, 120.13, "浙江省杭州市西湖区文三路1号");
        AppDriver.click(map.findViewById(R.id.tv_right_text));
        AppDriver.click(apply.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(apply::isFinishing);
        closeTheScreens();

        // Pending when looked at again; the platform's review passes it, and the user (refreshed on
        // 我的) may start group buys: 发布 offers 发起团购.
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity pending = leaderApplication();
        waitFor(() -> "已提交申请，审核中".equals(text(pending, R.id.et_status)));
        closeTheScreens();
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(main.findViewById(ME));
        waitFor(LoginUtil::shouldShowGroupBuy);
        AppDriver.click(shown(main, R.id.ll_fabu));
        AppDriver.click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_sixth));
        Activity start = AppDriver.opened("FaQiTuanGouActivity");
        List<View> tiles = new ArrayList<>();
        collect(start.findViewById(R.id.spv_selecter), R.id.iv_image, tiles);
        photoPicked(start, tiles.get(tiles.size() - 1));
        AppDriver.type(start, R.id.et_tuangou_title, "阳山水蜜桃");
        AppDriver.type(start, R.id.et_tuangou_all, "50");
        AppDriver.type(start, R.id.et_tuangou_info, "产地直发，每份五斤");
        AppDriver.type(start, R.id.et_tuangou_price, "68");
        AppDriver.type(start, R.id.et_tuangou_shequ, "幸福里");
        AppDriver.click(start.findViewById(R.id.tv_tuangou_end_time));
        pick();
        AppDriver.click(start.findViewById(R.id.tv_right_text));
        View circles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> row(circles, "幸福里邻居") != null);
        tap(row(circles, "幸福里邻居"));
        AppDriver.click(circles.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.shows(AppDriver.opened("CommonFragmentActivity"), "阳山水蜜桃");
    }

    @Test
    public void j_theBossPicksOneOfItsGoodsForATopShowFromItsGoodsWhichOfferNoEditOrDelete() throws Exception {
        logInAndOpenMain(BOSS);
        // 发布 → 顶尖秀 → 商品: the boss's goods on sale, to pick one from.
        AppDriver.click(shown(main, R.id.ll_fabu));
        AppDriver.click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_second));
        Activity show = AppDriver.opened("ClientFaBuDongTaiActivity");
        AppDriver.click(shown(show, R.id.tv_select_shangpin));
        Activity goods = AppDriver.opened("CommonFragmentActivity");
        AppDriver.shows(goods, "保温杯", "折叠伞");
        assertNull(shown(goods, R.id.tv_bianji));
        assertNull(shown(goods, R.id.tv_del));
        tap(row(goods, "保温杯"));
        waitFor(goods::isFinishing);
        AppDriver.shows(show, "保温杯");
    }

    @Test
    public void k_aGroupBuysLinkScannedWithoutAnInviteCodeOpensThatGroupBuy() throws Exception {
        logInAndOpenMain(CLIENT);
        HashMap<String, Object> asked = new HashMap<>();
        asked.put("uticket", LoginUtil.getUserTicket());
        Map<?, ?> buys = (Map<?, ?>) NetworkManager.getInstance().groupBuyList(asked).blockingFirst().getData();
        Object id = ((Map<?, ?>) ((List<?>) buys.get("groupBuyList")).get(0)).get("id");
        String buyId = String.valueOf(((Number) id).intValue());

        // The home screen's scanner reads the group buy's link, which carries no inviterCode.
        AppDriver.click(shown(main, R.id.iv_message));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent",
                System.getProperty("niuren.backend.url") + "pages/group_buy/detail/group_buy_detail?id=" + buyId));
        String page = shadowOf((WebView) AppDriver.opened("TuanGouDetailActivity").findViewById(R.id.pw_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("groupBuyId=" + buyId + "&"));
    }

    @Test
    public void l_aServiceKeptAsADraftIsNotSentToTheServer() throws Exception {
        logInAndOpenMain(BOSS);
        toBossSide();
        Activity form = publishing(R.id.ll_first_first, "BossAddNormalFuWuActivity", "上门收纳");
        AppDriver.type(form, R.id.et_price, "80");
        describe(form, null, "整理衣柜和书房");
        // 暂存草稿, the third way of the dialog: kept on the phone only.
        AppDriver.click(form.findViewById(R.id.tv_right_text));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(form::isFinishing);
        Map<String, String> boss = Map.of("uticket", LoginUtil.getUserTicket());
        assertFalse("sent to the server", AppDriver.waitFor(() -> String.valueOf(
                post(boss, new RequestVo(), NetworkManager.getInstance()::myBusinessList)).contains("上门收纳"), 5000));
    }

    @Test
    public void m_aLeaseItemKeptAsADraftReopensWithItsDepositAndPlace() throws Exception {
        logInAndOpenMain(BOSS);
        toBossSide();
        Activity form = publishing(R.id.ll_second_one, "BossAddZuLinActivity", "睡袋");
        AppDriver.type(form, R.id.et_yajin, "150");
        AppDriver.click(form.findViewById(R.id.tv_address));
        Activity map = AppDriver.opened("SelectPOIActivity");
        AppDriver.locate(30.28, 120.13, "浙江省杭州市西湖区文三路1号");
        AppDriver.click(map.findViewById(R.id.tv_right_text));
        // 暂存草稿; the main screen then shows the boss's leases, the draft among them, to edit (编辑).
        AppDriver.click(form.findViewById(R.id.tv_right_text));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(form::isFinishing);
        waitFor(() -> row(main, "睡袋") != null);
        AppDriver.click(row(main, "睡袋").findViewById(R.id.tv_bianji));
        Activity draft = AppDriver.opened("BossAddZuLinActivity");
        assertEquals("150.00", text(draft, R.id.et_yajin));
        assertEquals("浙江省杭州市西湖区文三路1号", text(draft, R.id.tv_address));
    }

    @Test
    public void n_aFreightOfOnlyADecimalPointIsAskedForAgainOnTheFreightScreen() throws Exception {
        logInAndOpenMain(BOSS);
        toBossSide();
        Activity form = publishing(R.id.ll_first_fourth, "BossAddShangPinActivity", "保温杯");
        AppDriver.click(form.findViewById(R.id.et_yunfei));
        Activity yunFei = AppDriver.open(shadowOf(form).getNextStartedActivityForResult().intent);
        AppDriver.type(yunFei, R.id.et_yunfei, ".");
        AppDriver.click(yunFei.findViewById(R.id.tv_right_second_text));
        waitFor(() -> "请填写固定运费".equals(AppDriver.toast()));
        assertFalse(yunFei.isFinishing());
    }

    @Test
    public void o_tappingTheCourseServicesHeadingUnderTheBossesServicesOpensNothing() throws Exception {
        logInAndOpenMain(BOSS);
        // A course service (businessType 1), as the platform's course upload keeps it.
        post(Map.of("uticket", LoginUtil.getUserTicket()), service("英语口语课", null), form -> {
            form.put("businessType", 1);
            return NetworkManager.getInstance().createBusiness(form);
        });
        toBossSide();
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_quan));
        tab(main, "我的服务");
        waitFor(() -> row(main, "以下是课程服务") != null);
        View heading = row(main, "以下是课程服务");
        AdapterView<?> list = (AdapterView<?>) heading.getParent();
        list.performItemClick(heading, list.getPositionForView(heading), 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void p_aGroupBuysPageThatCreatedAnOrderOffersItsPayment() throws Exception {
        logInAndOpenMain(CLIENT);
        AppDriver.click(shown(main, R.id.ll_tuangou));
        Activity buys = AppDriver.opened("CommonFragmentActivity");
        waitFor(() -> row(buys, "阳山水蜜桃") != null);
        tap(row(buys, "阳山水蜜桃"));
        // The page, having created the client's order, hands its id to the app to pay.
        script(AppDriver.opened("TuanGouDetailActivity"), "groupBuy", "createGroupBuyOrder", 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayTuanGouDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void q_aLeasesPageAsksAUserWithoutABoundPhoneToBindOne() throws Exception {
        logInAndOpenMain(CLIENT);
        AppDriver.click(shown(main, R.id.ll_xianzhichuzu));
        Activity leases = AppDriver.opened("ZuLinShangPinListActivity");
        AppDriver.shows(leases, "帐篷");
        tap(row(leases, "帐篷"));
        script(AppDriver.opened("ZuLinDetailActivity"), "goodsLease", "showPhoneMsg", "请先绑定手机号");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(AppDriver.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("请先绑定手机号"));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.opened("ChangePhoneNumberActivity");
    }

    /**
     * The detail page's script calls the app's interface (bridge.call(args)) as a WebView does: on
     * its own bridge thread, not the main one.
     */
    private static void script(Activity detail, String bridge, String call, Object... args) throws Exception {
        Object js = shadowOf((WebView) detail.findViewById(R.id.pw_webview)).getJavascriptInterface(bridge);
        Method method = Arrays.stream(js.getClass().getMethods()).filter(each -> each.getName().equals(call)).findFirst().get();
        method.setAccessible(true);
        Throwable[] thrown = {null};
        Thread thread = new Thread(() -> {
            try {
                method.invoke(js, args);
            } catch (ReflectiveOperationException e) {
                thrown[0] = e.getCause();
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            throw new AssertionError(call + " on the bridge thread", thrown[0]);
        }
    }

    /** 首页 → 团购 → the header of the group buys (团购列表): the group-leader application. */
    private Activity leaderApplication() throws Exception {
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(shown(main, R.id.ll_tuangou));
        Activity buys = AppDriver.opened("CommonFragmentActivity");
        waitFor(() -> shown(buys, R.id.iv_image) != null);
        AppDriver.click(shown(buys, R.id.iv_image));
        return AppDriver.opened("TuanDuiZhangShenQingActivity");
    }

    /** 全部服务 opened from the home screen, on the tab with this title once it lists this service. */
    private Activity allServices(String title, String listed) throws Exception {
        AppDriver.click(shown(main, 2131756975));
        Activity all = AppDriver.opened("AllFuWuActivity");
        waitFor(() -> row(all, title) != null);
        tab(all, title);
        waitFor(() -> row(tabPage(all), listed) != null);
        return all;
    }

    /** The page of the screen's first pager that its current tab shows (the pager lays out each page at its place). */
    private static View tabPage(Activity screen) {
        ViewPager pager = (ViewPager) page(screen.getWindow().getDecorView()).getParent();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The tab with this title (a TabLayout's), tapped. */
    private static void tab(Activity screen, String title) {
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), -2, views);
        View tab = views.stream().filter(view -> view.isShown() && title.equals(((TextView) view).getText().toString()))
                .findFirst().get();
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        AppDriver.click(tab);
    }

    /** 确定 on the date picker that is shown, with the date it starts at. */
    private static void pick() {
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        AppDriver.click(confirm.get(0));
    }

    /** A photo picked from the gallery by a tap on the tile that asks for one. */
    private static void photoPicked(Activity form, View tile) throws Exception {
        AppDriver.click(tile);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        ArrayList<ImageFile> picked = new ArrayList<>(List.of(new ImageFile(photo.getPath())));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        answered();
    }

    /** A new user from the launcher (registered, logged in) on the main screen. */
    private void launch(String phone) throws Exception {
        AppDriver.startServers();
        AppDriver.allow();
        SplashActivity.firstEnter = true;
        AppDriver.register(phone);
        answered();
        AppDriver.launch();
        AppDriver.click(AppDriver.opened("GuideActivity").findViewById(R.id.tv_guide_skip));
        main = AppDriver.opened("MainActivity");
        // The main screen takes a tap a second after the last one (ClickUtils).
        AppDriver.waitFor(() -> false, 1000);
    }

    /** Another user who became a boss (成为牛人), posting over HTTP as the app posts: its data with its ticket. */
    private static Map<?, ?> boss(String phone) throws Exception {
        AppDriver.startServers();
        Map<?, ?> boss = AppDriver.otherUser(phone);
        post(boss, new RequestVo(), NetworkManager.getInstance()::promotionLevel);
        return boss;
    }

    /** A boss whose module is 旅游 (1006). */
    private static Map<?, ?> travelBoss(String phone) throws Exception {
        Map<?, ?> boss = boss(phone);
        ChooseServiceRequestVo module = new ChooseServiceRequestVo();
        module.setServiceId(1006);
        module.setTerritory("国内游");
        post(boss, module, NetworkManager.getInstance()::chooseService);
        return boss;
    }

    /** A service as 发布服务 posts it, at ¥300.00; a travel one (its title given) at home (areaType 0). */
    private static CreateBusinessRequestVo service(String name, String title) {
        CreateBusinessRequestVo service = new CreateBusinessRequestVo();
        service.setBusinessName(name);
        service.setViewName(title);
        service.setType(title == null ? 0 : 1);
        service.setActivityType(-1);
        service.setPrice(30000);
        service.setProductDescript("<p>" + name + "</p>");
        service.setBusinessAdvImgList(new ArrayList<>(List.of("business/" + name + ".jpg")));
        return service;
    }

    /** What a user posts over HTTP (the request as the app maps it, with the user's ticket), answered 200: its data. */
    private static Object post(Map<?, ?> user, RequestVo request, Function<HashMap<String, Object>, Observable<ResponseVo>> route) {
        HashMap<String, Object> form = JsonUtil.json2Map(JsonUtil.bean2json(request));
        form.put("uticket", user.get("uticket"));
        ResponseVo reply = route.apply(form).blockingFirst();
        assertEquals(reply.getMessage(), "200", reply.getStatus());
        return reply.getData();
    }

    /**
     * 我的 → 成为牛人 (where the module is chosen first, if named: 模块 → the module → one of its
     * fields), then 立即发布服务: the boss side, with its publish sheet.
     */
    private void becomeBoss(String module) throws Exception {
        AppDriver.click(main.findViewById(ME));
        waitFor(() -> shown(main, R.id.ll_to_boss) != null && shown(main, R.id.ll_to_boss).hasOnClickListeners());
        AppDriver.click(shown(main, R.id.ll_to_boss));
        Activity become = AppDriver.opened("ChengWeiNiuRenActivity");
        if (module != null) {
            AppDriver.click(become.findViewById(R.id.ll_mokuai));
            Activity modules = AppDriver.opened("SelectMoKuaiActivity");
            waitFor(() -> row(modules, module) != null);
            tap(row(modules, module));
            Activity fields = AppDriver.opened("ShanChangLingYuActivity");
            waitFor(() -> row(fields, "国内游") != null);
            tap(row(fields, "国内游"));
            AppDriver.click(fields.findViewById(R.id.tv_right_text));
            waitFor(() -> fields.isFinishing() && modules.isFinishing());
            AppDriver.waitFor(() -> false, 1000);
        }
        AppDriver.click(become.findViewById(R.id.tv_fabu_fuwu));
        waitFor(() -> become.isFinishing() && main.findViewById(BOSS_BAR).isShown());
    }

    /** 我的 → 切换到牛人: a boss's main screen turns to the boss side. */
    private void toBossSide() throws Exception {
        AppDriver.click(main.findViewById(ME));
        waitFor(() -> AppDriver.texts(main).contains(main.getString(R.string.change_niuren)));
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(shown(main, R.id.ll_to_boss));
        waitFor(() -> main.findViewById(BOSS_BAR).isShown());
    }

    /** 首页 → 五星商城 (the alliance) → its search, which lists every goods before a word is searched. */
    private Activity alliance() throws Exception {
        // The home screen takes a tap a second after the last one (ClickUtils).
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(shown(main, R.id.ll_wuxingshangcheng));
        AppDriver.click(AppDriver.opened("ShangJiaLianMengActivity").findViewById(R.id.iv_right_img));
        return AppDriver.opened("SearchLianMengShangPinActivity");
    }

    /** 发布, then the button of the publish sheet: the form that it opens, with the title and a photo. */
    private Activity publishing(int button, String form, String title) throws Exception {
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_fabu));
        AppDriver.click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
        Activity opened = AppDriver.opened(form);
        AppDriver.type(opened, R.id.et_title, title);
        addPhoto(opened);
        return opened;
    }

    /**
     * 发布 → 商品: the goods form filled as the boss does (name, a photo, a description, price and
     * stock, the freight for the provinces that pay it), published for sale.
     */
    private void addGoods(String name, String price, String freight) throws Exception {
        Activity form = publishing(R.id.ll_first_fourth, "BossAddShangPinActivity", name);
        describe(form, null, name + "，实物拍摄");
        AppDriver.type(form, R.id.et_price, price);
        AppDriver.type(form, R.id.et_kucun, "5");

        AppDriver.click(form.findViewById(R.id.et_yunfei));
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity yunFei = AppDriver.open(asked);
        AppDriver.type(yunFei, R.id.et_yunfei, freight);
        // The provinces to pick from are the app's own (assets/city.json), as the server answers them.
        waitFor(() -> yunFei.findViewById(R.id.ll_root).isShown());
        AppDriver.click(yunFei.findViewById(R.id.tv_bubaoyou));
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(provinces).getItems());
        assertEquals(List.of("北京市", "上海市", "广东省", "浙江省"), items);
        shadowOf(provinces).clickOnItem(items.indexOf("浙江省"));
        AppDriver.click(provinces.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.click(yunFei.findViewById(R.id.tv_right_second_text));
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(yunFei).getResultIntent());
        answered();
        assertEquals("已设置不包邮省份", text(form, R.id.et_yunfei));
        publish(form);
    }

    /** 完成 or 发布, then the first way of the dialog (for sale, on line): published, and the form closes. */
    private static void publish(Activity form) throws Exception {
        AppDriver.click(form.findViewById(R.id.tv_right_text));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(form::isFinishing);
    }

    /** A photo picked from the gallery for the form's photo grid (its last tile adds one). */
    private static void addPhoto(Activity form) throws Exception {
        List<View> tiles = new ArrayList<>();
        collect(form.findViewById(R.id.snpl_moment_add_photos), R.id.iv_image, tiles);
        AppDriver.click(tiles.get(tiles.size() - 1));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        ArrayList<ImageFile> picked = new ArrayList<>(List.of(new ImageFile(photo.getPath())));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        answered();
    }

    /** The screens started for a result, answered by the test, are not opened again. */
    private static void answered() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The form's 介绍 (a travel service's: a route) in the rich-text editor: the text, and the title it asks for. */
    private static void describe(Activity form, String title, String text) throws Exception {
        AppDriver.click(form.findViewById(R.id.et_jieshao));
        Activity editor = AppDriver.opened("CommonRichEditActivity_V2");
        assertEquals(title != null, editor.findViewById(R.id.et_new_title).isShown());
        if (title != null) {
            AppDriver.type(editor, R.id.et_new_title, title);
        }
        List<View> edits = new ArrayList<>();
        collect(editor.findViewById(R.id.et_new_content), -1, edits);
        ((EditText) edits.get(0)).setText(text);
        AppDriver.click(editor.findViewById(R.id.tv_right_text));
        waitFor(editor::isFinishing);
    }


    /** The row (a list's item, or an item view of its own) that shows this text; null if none. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, -2, views);
        for (View view : views) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)
                        && !(view instanceof BaseCustomView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        return null;
    }

    /** A tap on the row: on the first of its views that takes one, else on the list's item. */
    private static void tap(View row) {
        List<View> views = new ArrayList<>();
        collect(row, -3, views);
        if (views.isEmpty()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            AppDriver.click(views.get(0));
        }
    }

    /** Views under root with this id (-1: the EditTexts, -2: the TextViews, -3: those that take taps), in view order. */
    /** The page that the first ViewPager under root shows now (it keeps the pages beside it too). */
    private static View page(View root) {
        if (root instanceof ViewPager) {
            for (int i = 0; i < ((ViewPager) root).getChildCount(); i++) {
                if (((ViewPager) root).getChildAt(i).getLeft() == root.getScrollX()) {
                    return ((ViewPager) root).getChildAt(i);
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = page(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View root, int id, List<View> found) {
        if (id == -1 ? root instanceof EditText : id == -2 ? root instanceof TextView
                : id == -3 ? root.hasOnClickListeners() : root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collect(((ViewGroup) root).getChildAt(i), id, found);
        }
    }

    /** The user, logged in on the log-in screen, on the main screen. */
    private void logInAndOpenMain(String phone) throws Exception {
        AppDriver.allow();
        Application app = RuntimeEnvironment.getApplication();
        // The log-in screen over the main screen, as the app opens it.
        main = AppDriver.open(new Intent(app, MainActivity.class));
        AppDriver.logIn(AppDriver.open(new Intent(app, LoginActivity.class)), phone);
        // The main screen takes a tap a second after the last one (ClickUtils).
        AppDriver.waitFor(() -> false, 1000);
    }

    /** The client side's 首页: a client who logs in over a boss's main screen is taken to the client side's 我的. */
    private void clientHome() throws Exception {
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_main));
        AppDriver.waitFor(() -> false, 1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View shown(Activity activity, int id) {
        return AppDriver.shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        return AppDriver.shown(root, id);
    }

    /** No text under root reads "null" (a field that the server left out). */
    private static void noNull(View root) {
        String texts = AppDriver.texts(root).toString();
        assertFalse(texts, texts.contains("null"));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
