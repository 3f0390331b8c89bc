/*
 * Drives the app's screens end to end under Robolectric against backend servers started once for
 * the class, covering home modules, course lists, the resource-partner flow, the KaiXin map, goods
 * search and sort, the invitation screen, distance lists and a home tip. Other users are set up
 * first by NetworkManager calls that post the forms the app posts, each carrying its own uticket.
 * A fresh user is then registered and the app is launched through openMain. Screens are reached
 * with open, which checks the started activity's class name and the log, and results are polled
 * with waitFor for up to 15 seconds.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.request.boss.CreateBusinessRequestVo;
import com.velletor.niuren.model.network.request.boss.EditTenantRequestVo;
import com.velletor.niuren.model.network.request.client.ChooseServiceRequestVo;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.SplashActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The home modules, courses, resource partners, the KaiXin map, Taobao goods and invitations, through
 * the app's screens against the backend stand-in; bosses and neighbours are other users, posting over
 * HTTP as the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Shared by every test in the class; phone() pre-increments it, so each call in a run yields a
     * number not used before.
     */
    private static int phones;
    /**
     * Set by openMain and read by the tests and their lambdas, so each test calls openMain before
     * it uses main.
     */
    private Activity main;

    /**
     * Runs once before any test, since both the helper calls and the app's own requests go to
     * these servers.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    /** Each test is a new start of the app: its splash screen runs again. */
    @Before
    public void newStart() {
        // The flag is static and outlives a test, so it is reset before openMain, which expects
        // SplashActivity and then the guide screen.
        SplashActivity.firstEnter = true;
    }

    @After
    public void closeScreens() {
        // Screens are closed first, then the controller's static onDestroy runs, so the next
        // test's MainActivity starts without the previous one's home state.
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
    }

    @Test
    public void theHomeTabsModulesShowAndTheActivitiesModuleListsAKeptOne() throws Exception {
        CreateBusinessRequestVo activity = business("周末河畔清洁行动");
        // Replaces the activityType -1 that business sets, so this is the post that the 公益、活动
        // section is expected to list.
        activity.setActivityType(1);
        activity.setCity("北京市");
        post(boss(), activity);
        openMain();
        List<String> modules = List.of("教育培训", "旅游", "家政服务");
        // The same three module names are checked on the main screen and again on
        // AllNiuRenListActivity.
        waitFor(() -> AppDriver.texts(main).containsAll(modules));
        Activity people = open(main, R.id.tv_more, "AllNiuRenListActivity");
        waitFor(() -> AppDriver.texts(people).containsAll(modules));
        // Returns to main before the next open, because open looks only for views shown on the
        // screen it is given.
        AppDriver.back(people, main);
        Activity all = open(main, R.id.tv_more_fuwu_client_view, "AllFuWuActivity");
        waitFor(() -> AppDriver.texts(all).containsAll(List.of("公益、活动", "周末河畔清洁行动")));
    }

    @Test
    public void twoCoursesPostedByABossListUnderRecommendedCoursesAndOneOpens() throws Exception {
        // One boss posts both courses, so both titles belong to a single account.
        Map<?, ?> boss = boss();
        post(boss, business("零基础摄影课"));
        post(boss, business("小程序开发入门"));
        openMain();
        Activity courses = open(main, R.id.ll_kecheng_luyan, "AllTuiJianKeChengListActivity");
        waitFor(() -> AppDriver.texts(courses).containsAll(List.of("零基础摄影课", "小程序开发入门")));
        // A tap on a row of the list.
        View row = (View) find(courses.getWindow().getDecorView(), "小程序开发入门").getParent();
        // The title's parent is taken as the row and the row's parent as the ListView; a different
        // layout would make this cast fail.
        ListView list = (ListView) row.getParent();
        // Runs the list's item listener with the row's real position, as a tap would, with an id
        // of 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        // next waits up to 10 seconds for the activity that the item click started.
        assertEquals("YinShiPinDetailActivity", AppDriver.next(10000).getClass().getSimpleName());
    }

    @Test
    public void aResourcePartnerApplicationIsPendingOnReopeningThenThePartnerCentreListsAnInvitedPartner() throws Exception {
        openMain();
        // Switches to the 我的 tab so that ll_ziyuanke is shown, since open rejects views that are
        // not shown.
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        Activity apply = open(main, R.id.ll_ziyuanke, "ChengWeiZiYuanKeActivity");
        AppDriver.type(apply, R.id.et_content, "认识不少本地商家，愿意引荐");
        AppDriver.click(apply.findViewById(R.id.tv_jiaru));
        // The apply screen finishing itself is taken as the sign that the submission went through.
        waitFor(apply::isFinishing);
        AppDriver.back(apply, main);
        // The same entry opens the same screen again, now read for the pending label on tv_jiaru.
        Activity pending = open(main, R.id.ll_ziyuanke, "ChengWeiZiYuanKeActivity");
        waitFor(() -> "平台审核中".equals(((TextView) pending.findViewById(R.id.tv_jiaru)).getText().toString()));
        AppDriver.back(pending, main);
        // The platform's review passed it: the user (refreshed on the 我的 tab) is a resource partner.
        Activity centre = open(main, R.id.ll_ziyuanke, "ZiYuanKeZhongXinActivity");
        // Opens the sent-applications list and backs out at once; open still fails the test if
        // that screen logs an error.
        AppDriver.back(open(centre, R.id.tv_fachudeziyuankeshenqing, "ZiYuanKeShenQingListActivity"), centre);
        // Runs after login because LoginUtil only holds this user's invitation code once the user
        // is logged in.
        String partner = (String) invitedPartner(LoginUtil.getInviterCode()).get("nickName");
        Activity invited = open(centre, R.id.tv_wodexiaxianziyuanke, "XiaXianZiYuanKeListActivity");
        waitFor(() -> AppDriver.texts(invited).stream().anyMatch(text -> text.startsWith(partner)));
        // Any "null" in the joined texts means a row displayed a field that was missing.
        assertFalse(AppDriver.texts(invited).toString(), AppDriver.texts(invited).toString().contains("null"));
    }

    @Test
    public void theKaiXinMapListsAUserKeptNearby() throws Exception {
        // The user allows the location that the maps ask for.
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, not only location.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The neighbour is placed before openMain, but the user can only be placed afterwards,
        // since the user's ticket exists only once registration has run.
        Map<?, ?> neighbour = AppDriver.otherUser(phone());
        placeAt((String) neighbour.get("uticket"), "39.9087", "116.3975");
        openMain();
        // About 0.57 km from the neighbour: 0.0013° of latitude is about 145 m, and 0.0065° of
        // longitude at 39.9° is about 555 m.
        placeAt(LoginUtil.getUserTicket(), "39.9100", "116.4040");
        // The user's WeChat id, as 编辑资料 keeps it (user/editUser).
        NetworkManager.getInstance().editUser(new HashMap<>(Map.of("uticket", LoginUtil.getUserTicket(), "wechatId", "kaixin_wx"))).blockingFirst();
        Map<?, ?> farAway = AppDriver.otherUser(phone());
        // Over 1000 km away, so this user must not appear on the map.
        placeAt((String) farAway.get("uticket"), "31.2304", "121.4737");
        Activity redPackets = open(main, R.id.iv_red_pocket, "HongBaoMapActivity");
        Activity map = open(redPackets, R.id.iv_jiaoyou, "KaiXinMapActivity");
        waitFor(() -> AppDriver.texts(map).contains((String) neighbour.get("nickName")));
        assertFalse(AppDriver.texts(map).contains((String) farAway.get("nickName")));
        // 完善信息, with no friend profile kept yet, reads no null once loaded (its age is always shown).
        Activity profile = open(map, R.id.tv_right_text, "EditKaiXinInfoActivity");
        // A non-empty age field is the signal that the profile has loaded.
        waitFor(() -> ((TextView) profile.findViewById(R.id.et_age)).length() > 0);
        assertFalse(AppDriver.texts(profile).toString(), AppDriver.texts(profile).toString().contains("null"));
        assertEquals("kaixin_wx", ((TextView) profile.findViewById(R.id.et_wechat)).getText().toString());
    }

    @Test
    public void theBossesCodeServicesAskForTheNextPageWhenPulledUpAtTheirEndAndStopAtAnEmptyOne() throws Exception {
        Map<?, ?> boss = boss();
        // Converting the bean to JSON and then to a map gives the same keys the app posts; putAll
        // then adds the ticket and sets businessType 4.
        HashMap<String, Object> code = JsonUtil.json2Map(JsonUtil.bean2json(business("商城小程序源码")));
        code.putAll(Map.of("uticket", boss.get("uticket"), "businessType", 4));
        Map<?, ?> service = (Map<?, ?>) NetworkManager.getInstance().createBusiness(code).blockingFirst().getData();
        openMain();
        // Where the boss page's 代码服务 leads.
        CommonExtraData extra = new CommonExtraData().setBusinessType("4");
        // The id may parse as a floating-point number, so intValue turns a value such as 12.0 into
        // "12".
        extra.setUserID("" + ((Number) boss.get("id")).intValue());
        JumpUtil.startDaiMaListActivity(main, extra);
        Activity list = AppDriver.next(10000);
        waitFor(() -> AppDriver.texts(list).contains("商城小程序源码"));
        // Pulled up at its end: the app asks for page 2 (the app logs what it posts), which is empty.
        ShadowLog.clear();
        // Drags the decor view upward from y 400 to y 150 to pull the list past its end.
        AppDriver.drag(list.getWindow().getDecorView(), 400, 150);
        // Matches the posted JSON as it is logged, with the page index sent as the string "2".
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg != null && item.msg.contains("\"pageIndex\": \"2\"")));
        // Lets the empty page's reply finish before the second pull; otherwise that pull could
        // overlap the first request.
        AppDriver.settled();
        // Pulled up again, after the empty page: no more data.
        AppDriver.drag(list.getWindow().getDecorView(), 400, 150);
        waitFor(() -> AppDriver.texts(list).contains("没有更多数据了"));
        // The boss deletes it (删除), so that 推荐课程 in the other tests here lists their courses only.
        NetworkManager.getInstance().removeBusiness(new HashMap<>(Map.of("uticket", boss.get("uticket"), "businessId", service.get("id")))).blockingFirst();
    }

    @Test
    public void aTaobaoSearchListsTheGoodsWithTheSearchWords() throws Exception {
        openMain();
        // Where 商家联盟's Taobao entry leads.
        JumpUtil.startTaoBaoLianMengActivity(main);
        Activity taobao = AppDriver.next(10000);
        waitFor(() -> AppDriver.texts(taobao).containsAll(List.of("精选", "数码家电")));
        Activity search = open(taobao, R.id.tv_search_bar, "SearchTaoBaoShangPinActivity");
        TextView bar = search.findViewById(R.id.et_search_bar);
        bar.setText("蓝牙 耳机");
        // Sends the keyboard's search action after setting the text, as pressing search on the
        // keyboard would.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The goods that the result grid shows (each name after its 包邮 mark).
        AdapterView<?> results = search.findViewById(R.id.gvs_container);
        List<String> titles = new ArrayList<>();
        waitFor(() -> {
            // The list is rebuilt on every poll, so rows from an earlier layout are not counted
            // twice.
            titles.clear();
            for (int i = 0; i < results.getChildCount(); i++) {
                View good = results.getChildAt(i);
                // Only rows that are shown and laid out with a height count; recycled or hidden
                // children are skipped.
                if (good.isShown() && good.getHeight() > 0) {
                    // substring(1) drops the name's first character, the mark; a name with no text
                    // would throw here.
                    titles.add(((TextView) good.findViewById(R.id.tv_good_name)).getText().toString().substring(1).trim());
                }
            }
            return !titles.isEmpty();
        });
        // Exactly one item must match, and none of the listed goods that lack these words may
        // appear.
        assertEquals(List.of("蓝牙耳机 无线 降噪"), titles);
    }

    @Test
    public void theInvitationScreenShowsItsCodeQrImageValidityAndRule() throws Exception {
        openMain();
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        Activity invite = open(main, R.id.ll_yaoqing, "YaoQingActivity");
        String code = LoginUtil.getInviterCode();
        // The screen shows the code one character per view, so the first two characters are
        // checked separately; the code needs at least two characters.
        waitFor(() -> AppDriver.texts(invite).containsAll(List.of(code.substring(0, 1), code.substring(1, 2),
                "邀请码长期有效")));
        String rule = ((TextView) invite.findViewById(R.id.tv_activityrule)).getText().toString();
        assertTrue(rule, rule.startsWith("好友注册时填写您的邀请码"));
        // The QR code that the server drew (240 px, scaled for the screen), in place of the 24 px placeholder.
        ImageView qr = invite.findViewById(R.id.iv_inviter_img);
        // A width of 240 px or more tells the server's image apart from the 24 px placeholder.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() >= 240);
    }

    @Test
    public void theTrainingListOfAUserInBeijingHoldsTheBossesThereWithTheirDistanceAndNoneInShanghai() throws Exception {
        Map<?, ?> far = trainer("上海市", "黄浦区", "31.2317", "121.4846");
        // Of these two bosses, only this one is expected in the Beijing list.
        Map<?, ?> near = trainer("北京市", "东城区", "39.9288", "116.4160");
        openMain();
        // From here the near boss is about 2.74 km away: 0.0201° of latitude is about 2.24 km and
        // 0.0185° of longitude is about 1.58 km, which shows as "2.7km".
        placeAt(LoginUtil.getUserTicket(), "39.9087", "116.3975");
        // 更多 → the modules' bosses, 教育培训 first, of the app's city (北京市 until a location fix names another).
        Activity people = open(main, R.id.tv_more, "AllNiuRenListActivity");
        // A row's name, with its sex sign after it.
        waitFor(() -> AppDriver.texts(people).stream().anyMatch(text -> text.startsWith((String) near.get("nickName"))));
        // The row text joins the distance, city and district with spaces.
        assertTrue(AppDriver.texts(people).toString(), AppDriver.texts(people).contains("2.7km 北京市 东城区"));
        assertFalse(AppDriver.texts(people).stream().anyMatch(text -> text.startsWith((String) far.get("nickName"))));
    }

    @Test
    public void theWholeSearchShowsABossWithItsDistanceAndPlaceAndNoNull() throws Exception {
        // Uses the same coordinates as the list test, so the same "2.7km" label is expected.
        String name = (String) trainer("北京市", "东城区", "39.9288", "116.4160").get("nickName");
        openMain();
        placeAt(LoginUtil.getUserTicket(), "39.9087", "116.3975");
        Activity search = open(main, R.id.view_search, "HomeWholeSearchActivity");
        TextView bar = search.findViewById(R.id.et_search_bar);
        bar.setText(name);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> AppDriver.texts(search).contains("2.7km 北京市 东城区"));
        assertFalse(AppDriver.texts(search).toString(), AppDriver.texts(search).toString().contains("null"));
    }

    @Test
    public void aHomeTipOpensThePlatformsCardActivity() throws Exception {
        openMain();
        // The banner's first child is taken as the container of the tips; its children appear once
        // they have loaded.
        ViewGroup tips = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rv_banner_view)).getChildAt(0);
        waitFor(() -> tips.getChildCount() > 0);
        AppDriver.click(tips.getChildAt(0));
        Activity card = AppDriver.next(10000);
        assertEquals("PinTuDaHuiActivity", card.getClass().getSimpleName());
        String page = shadowOf((WebView) card.findViewById(R.id.pw_webview)).getLastLoadedUrl();
        // The page must begin with the backend URL from the system property followed by the card
        // path and this user's ticket; any further query parameters are allowed.
        assertTrue(page, page.startsWith(System.getProperty("niuren.backend.url")
                + "activity/card/cardActivityDetail?uticket=" + LoginUtil.getUserTicket()));
    }

    @Test
    public void aSortTappedWhileTheNextTaobaoPageLoadsListsTheSortedGoods() throws Exception {
        openMain();
        JumpUtil.startTaoBaoLianMengActivity(main);
        Activity taobao = AppDriver.next(10000);
        waitFor(() -> AppDriver.shown(taobao.getWindow().getDecorView(), R.id.gvs_container) != null);
        // Looked up with shown rather than findViewById, so the grid used is one that is on
        // screen.
        AdapterView<?> grid = (AdapterView<?>) AppDriver.shown(taobao.getWindow().getDecorView(), R.id.gvs_container);
        // Builds checks that the first laid-out item's name contains the given word, one check for
        // each expected word.
        Function<String, BooleanSupplier> firstIs = name -> () -> grid.getChildCount() > 0
                && ((TextView) grid.getChildAt(0).findViewById(R.id.tv_good_name)).getText().toString().contains(name);
        waitFor(firstIs.apply("T恤"));
        // A scroll asks for the next page (empty), and 返现 is tapped before it comes back.
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(grid, "mOnScrollListener"))
                .onScroll((AbsListView) grid, 0, 2, 2);
        // The sort tab sits in the grid's grandparent layout, not in the grid itself.
        AppDriver.click(((View) grid.getParent().getParent()).findViewById(R.id.tv_fanxian));
        // A first item of 保温杯 shows that the sorted list took the place of the earlier one despite
        // the pending page.
        waitFor(firstIs.apply("保温杯"));
    }

    /** A new user, logged in on the register screen, then the app from its launcher to the main screen. */
    private void openMain() throws Exception {
        AppDriver.register(phone());
        // Drains earlier started-activity intents so that next returns only what this launch
        // starts; the loop body is empty on purpose.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        assertEquals("SplashActivity", AppDriver.launch().getClass().getSimpleName());
        Activity guide = AppDriver.next(15000);
        AppDriver.click(guide.findViewById(R.id.tv_guide_skip));
        // 15 seconds each for the guide screen and then for main to start.
        main = AppDriver.next(15000);
        assertEquals("MainActivity", main.getClass().getSimpleName());
    }

    /** The screen that a tap on the view with this id (shown on the screen) opens. */
    private static Activity open(Activity screen, int id, String name) throws Exception {
        View button = AppDriver.shown(screen.getWindow().getDecorView(), id);
        assertNotNull(name + ": its button is not shown", button);
        // ClickUtils lets one click through a second.
        AppDriver.waitFor(() -> false, 1000);
        // Clears the log so only this screen's messages are checked below.
        ShadowLog.clear();
        AppDriver.click(button);
        Activity opened = AppDriver.next(10000);
        assertNotNull(name + " did not open", opened);
        assertEquals(name, opened.getClass().getSimpleName());
        // Its requests are answered in the shapes that it reads (BaseModel logs what they threw).
        AppDriver.waitFor(() -> false, 1000);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items with a null message pass; any message starting with the error prefix fails
            // the test and names the screen.
            assertTrue(name + ": " + item.msg, item.msg == null || !item.msg.startsWith("错误结果是"));
        }
        return opened;
    }

    /** A user who became a boss (成为牛人); its data with its ticket. */
    private static Map<?, ?> boss() {
        Map<?, ?> boss = AppDriver.otherUser(phone());
        HashMap<String, Object> form = new HashMap<>();
        form.put("uticket", boss.get("uticket"));
        // The form holds only the ticket; blockingFirst makes the promotion finish before the
        // caller posts anything as this boss.
        NetworkManager.getInstance().promotionLevel(form).blockingFirst();
        return boss;
    }

    /** A user registered with this invitation code, whose resource-partner application passed. */
    private static Map<?, ?> invitedPartner(String inviterCode) {
        String phone = phone();
        HashMap<String, Object> form = new HashMap<>(Map.of("phone", phone, "type", "1"));
        // Type "1" asks for a registration code, which Backend.sentCode reads back for the same
        // phone.
        NetworkManager.getInstance().sendMessage(form).blockingFirst();
        form.putAll(Map.of("phoneCode", Backend.sentCode(phone), "userPwd", "secret1", "userInviterCode", inviterCode));
        // The inviter code ties the new partner to the logged-in user.
        Map<?, ?> partner = (Map<?, ?>) NetworkManager.getInstance().register(form).blockingFirst().getData();
        form = new HashMap<>(Map.of("uticket", partner.get("uticket"), "applyContent", "认识不少本地商家"));
        NetworkManager.getInstance().applyResourceUser(form).blockingFirst();
        // Shown pending once, the platform passes it.
        NetworkManager.getInstance().resourceApplyInfo(form).blockingFirst();
        return partner;
    }

    /** A boss of 教育培训 (1001) whose kept place (编辑资料) is in this city and district, at this point. */
    private static Map<?, ?> trainer(String city, String area, String latitude, String longitude) {
        Map<?, ?> boss = boss();
        ChooseServiceRequestVo module = new ChooseServiceRequestVo();
        // Module 1001 with territory 语言; other helpers in this class use 1001 for the 教育培训 module.
        module.setServiceId(1001);
        module.setTerritory("语言");
        HashMap<String, Object> form = JsonUtil.json2Map(JsonUtil.bean2json(module));
        form.put("uticket", boss.get("uticket"));
        NetworkManager.getInstance().chooseService(form).blockingFirst();
        EditTenantRequestVo place = new EditTenantRequestVo();
        place.setCity(city);
        place.setArea(area);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        // The form from EditTenantRequestVo carries city, area and coordinates in a single
        // editUser call.
        form = JsonUtil.json2Map(JsonUtil.bean2json(place));
        form.put("uticket", boss.get("uticket"));
        NetworkManager.getInstance().editUser(form).blockingFirst();
        return boss;
    }

    /** A service as 发布服务 posts it. */
    private static CreateBusinessRequestVo business(String name) {
        CreateBusinessRequestVo business = new CreateBusinessRequestVo();
        business.setBusinessName(name);
        // Defaults for a plain course: type 0, activityType -1, price 9900 and a one-image list;
        // callers override fields after this.
        business.setType(0);
        business.setActivityType(-1);
        business.setPrice(9900);
        business.setProductDescript("<p>" + name + "</p>");
        business.setBusinessAdvImgList(new ArrayList<>(List.of("business/" + name + ".jpg")));
        return business;
    }

    /** What the boss publishes (business/createBusiness), posted as the app posts it. */
    private static void post(Map<?, ?> boss, RequestVo request) {
        HashMap<String, Object> form = JsonUtil.json2Map(JsonUtil.bean2json(request));
        form.put("uticket", boss.get("uticket"));
        // Fails at once on a non-"200" status, so a rejected post is not mistaken for an empty
        // list later.
        assertEquals("200", NetworkManager.getInstance().createBusiness(form).blockingFirst().getStatus());
    }

    /** The user's place, as 编辑资料 keeps it (user/editUser). */
    private static void placeAt(String ticket, String latitude, String longitude) {
        EditTenantRequestVo place = new EditTenantRequestVo();
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        HashMap<String, Object> form = JsonUtil.json2Map(JsonUtil.bean2json(place));
        form.put("uticket", ticket);
        // Sends only the coordinates and the ticket.
        NetworkManager.getInstance().editUser(form).blockingFirst();
    }

    /** The first TextView under root that shows this text. */
    private static TextView find(View root, String text) {
        // Depth-first in child order: the first exact match wins, and null means no TextView shows
        // the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String phone() {
        // Pads the counter to five digits, so the seventh call gives "13917000007"; past 99999 the
        // number grows a digit.
        return "139170" + String.format("%05d", ++phones);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" when the condition does not hold within 15 seconds.
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
