package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Goods and lease orders after payment, through each step on both sides, and their evaluations,
 * through the app's own screens against the stand-in servers. The boss publishes and the client
 * orders over HTTP as the app posts; the orders are set paid in the stand-in's store (no payment
 * can be made here); then each side, logged in in turn, taps what its order list offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrdersTest {

    private static final String BOSS = "13902170001", CLIENT = "13902170002";
    private static final int ME = R.id.ll_home_bottom_me, BOSS_BAR = R.id.cbnv__bossbottom_navigation_bar;

    private static Map<?, ?> boss, client;
    /** The boss's tent for rent. */
    private static String tent;
    private Activity main;
    /** Who is logged in on the main screen. */
    private String current;

    @After
    public void closeTheScreens() {
        current = null;
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
    }

    @Test
    public void a_goodsOrdersAreRefusedOrShippedTheirReturnsRefusedThenTakenToThePlatformOrReceivedReviewedAndDeleted() throws Exception {
        AppDriver.startServers();
        boss = AppDriver.otherUser(BOSS);
        post(boss, "tenant/promotionLevel", "");
        // Its module is 法律咨询 (1002), whose bosses may hide their shop's reviews (点评's switch).
        post(boss, "user/chooseService", "serviceId=1002&territory=合同纠纷");
        String goods = field(post(boss, "goods/saveGoods", "goodsName=保温杯&imgList=[\"goods/cup.jpg\"]"
                + "&goodSpecArray=[{\"specName\":\"大号\",\"specPrice\":2500,\"specCount\":5}]"), "goodsId");
        client = AppDriver.otherUser(CLIENT);
        String[] orders = new String[3];
        for (int i = 0; i < 3; i++) {
            String car = field(post(client, "shop/car/addCarGoods", "goodsId=" + goods + "&specName=大号&goodsCount=1"), "carGoodsId");
            orders[i] = paidOrder("shop/order", post(client, "shop/order/createOrder", "goodsIdList=" + car));
        }
        String refused = orders[0], kept = orders[1], disputed = orders[2];

        AppDriver.allow();
        AppDriver.launch();
        AppDriver.click(AppDriver.opened("GuideActivity").findViewById(R.id.tv_guide_skip));
        main = AppDriver.opened("MainActivity");
        AppDriver.logIn(AppDriver.opened("LoginActivity"), BOSS);
        current = BOSS;
        Activity list = orders(BOSS);
        step(list, refused, "待发货", R.id.tv_left, form -> AppDriver.type(form, R.id.et_liyou_text, "缺货"), "已拒绝该订单", "已拒绝");
        // The other two go the same way until the return is refused.
        for (String each : List.of(kept, disputed)) {
            step(list, each, "待发货", R.id.tv_right, form -> {
                AppDriver.type(form, R.id.et_wuliugongsi, "顺丰");
                AppDriver.type(form, R.id.et_wuliudanhao, "SF1001");
            }, "发货成功", "已发货");
        }
        list = orders(CLIENT);
        for (String each : List.of(kept, disputed)) {
            step(list, each, "待收货", R.id.tv_left, form -> AppDriver.type(form, R.id.et_liyou_text, "颜色不对"), "已申请退货", "退货申请中");
        }
        list = orders(BOSS);
        for (String each : List.of(kept, disputed)) {
            step(list, each, "退货申请中", R.id.tv_left, form -> AppDriver.type(form, R.id.et_liyou_text, "已使用"), "已拒绝退货", "已拒绝退货");
        }

        // The client asks the platform about one; it takes the other after all (确认收货): that order
        // has ended (已完成), and is reviewed from the dialog that follows.
        list = orders(CLIENT);
        step(list, disputed, "卖家拒绝退货", R.id.tv_left, form -> AppDriver.type(form, R.id.et_liyou_text, "颜色不对"),
                "已申请平台介入", "平台介入中");
        step(list, kept, "卖家拒绝退货", R.id.tv_right, null, "确认收货成功", "");
        confirm();
        review(AppDriver.opened("ShangPinPingJiaActivity"), "保温效果很好");
        tab(list, "已完成");
        order(list, refused, "已拒绝");
        step(list, kept, "已点评", R.id.tv_center, null, "删除成功", null);

        // The boss sees the one before the platform, the two ended; 下架 takes its goods off sale.
        list = orders(BOSS);
        order(list, disputed, "平台介入中");
        tab(list, "已完成");
        order(list, refused, "已拒绝");
        order(list, kept, "已完成");
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_quan));
        waitFor(() -> AppDriver.texts(main).contains("保温杯"));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.tv_xiajia));
        confirm();
        waitFor(() -> "下架成功".equals(AppDriver.toast()));
    }

    @Test
    public void b_theLeaseListSortsByPriceAndOfTwoLeaseOrdersOneIsReturnedTheOtherGivenBackReviewedAndBothDeleted() throws Exception {
        post(boss, "lease/saveGoodsLease", "goodsName=睡袋&imgList=[\"lease/bag.jpg\"]&depositPrice=5000"
                + "&goodSpecArray=[{\"specName\":\"单人\",\"dayPrice\":1000,\"specCount\":2,\"startDay\":1}]");
        tent = field(post(boss, "lease/saveGoodsLease", "goodsName=帐篷&imgList=[\"lease/tent.jpg\"]&depositPrice=20000"
                + "&goodSpecArray=[{\"specName\":\"四人\",\"dayPrice\":3000,\"specCount\":2,\"startDay\":1}]"), "goodsId");
        // Two orders of the tent: one is returned (申请退货), the other rented, given back (退还商品) and reviewed.
        String[] orders = new String[2];
        for (int i = 0; i < 2; i++) {
            orders[i] = paidOrder("lease/order", post(client, "lease/order/createLeaseOrder",
                    "goodsId=" + tent + "&specName=四人&leaseType=1&leaseCount=3&goodsCount=1"));
        }
        String returned = orders[0], rented = orders[1];

        // 闲置出租: 推荐 keeps the order they were published in; 销量 puts the tent, with its two paid
        // orders (2笔成交), first; then 价格: rising, then falling.
        logInAndOpenMain(CLIENT);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_xianzhichuzu));
        Activity leases = AppDriver.opened("ZuLinShangPinListActivity");
        waitFor(() -> AppDriver.texts(leases).indexOf("睡袋") >= 0 && AppDriver.texts(leases).indexOf("睡袋") < AppDriver.texts(leases).indexOf("帐篷"));
        AppDriver.click(leases.findViewById(R.id.tv_xiaoliang));
        waitFor(() -> AppDriver.texts(leases).indexOf("帐篷") >= 0 && AppDriver.texts(leases).indexOf("帐篷") < AppDriver.texts(leases).indexOf("睡袋"));
        AppDriver.shows(leases, "2笔成交", "0笔成交");
        for (String first : List.of("睡袋", "帐篷")) {
            AppDriver.waitFor(() -> false, 1000);
            AppDriver.click(leases.findViewById(R.id.ll_jiage));
            String second = first.equals("睡袋") ? "帐篷" : "睡袋";
            waitFor(() -> AppDriver.texts(leases).indexOf(first) >= 0 && AppDriver.texts(leases).indexOf(first) < AppDriver.texts(leases).indexOf(second));
        }

        Activity list = orders(BOSS, "租赁订单");
        for (String each : orders) {
            step(list, each, "待发货", R.id.tv_right, form -> express(form, "SF2001"), "发货成功", "已发货");
        }
        list = orders(CLIENT, "租赁订单");
        step(list, returned, "待收货", R.id.tv_left, form -> {
            AppDriver.type(form, R.id.et_liyou_text, "帐篷漏雨");
            evidence(form);
        }, "已申请退货", "退货申请中");
        step(list, rented, "待收货", R.id.tv_right, null, "确认收货成功", "租赁中");
        // 续租 shows the rents of the order's spec (a renewal is paid by Alipay or WeChat).
        AppDriver.click(order(list, rented, "租赁中").findViewById(R.id.tv_left));
        Activity renew = AppDriver.opened("ZuLinXuZuActivity");
        AppDriver.shows(renew, "日租 (30.00元 / 天)");
        AppDriver.back(renew, list);
        step(list, rented, "租赁中", R.id.tv_right, form -> express(form, "SF2003"), "物品已寄回", "归还中");

        list = orders(BOSS, "租赁订单");
        step(list, returned, "退货申请中", R.id.tv_right, form -> {
            AppDriver.type(form, R.id.et_tuihuo_lianxiren, "王店长");
            AppDriver.type(form, R.id.et_tuihuo_lianxi, BOSS);
            AppDriver.type(form, R.id.et_liyou_text, "杭州市西湖区文三路1号");
        }, "已同意退货", "待买家退货");
        step(list, rented, "待确认收货", R.id.tv_left, null, "已确认收到物品", "");
        tab(list, "已完成");
        order(list, rented, "已完成");

        list = orders(CLIENT, "租赁订单");
        step(list, returned, "待退货", R.id.tv_left, form -> express(form, "SF2002"), "退货已寄出", "退货中");
        tab(list, "已完成");
        AppDriver.click(order(list, rented, "待点评").findViewById(R.id.tv_left));
        review(AppDriver.opened("ZuLinPingJiaActivity"), "帐篷很干净");
        step(list, rented, "已点评", R.id.tv_center, null, "删除成功", null);

        list = orders(BOSS, "租赁订单");
        step(list, returned, "待确认退货", R.id.tv_left, null, "已确认收到退货", "");
        tab(list, "已完成");
        step(list, returned, "已退货", R.id.tv_center, null, "删除成功", null);
        order(orders(CLIENT, "租赁订单", "已完成"), returned, "已退货");
    }

    @Test
    public void c_theReviewIsRepliedToByTheShopWhoseSwitchTurnsAndTheClientReadsTheReply() throws Exception {
        logInAndOpenMain(BOSS);
        toBossSide();
        AppDriver.click(main.findViewById(BOSS_BAR).findViewById(ME));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_dianping));
        Activity reviews = AppDriver.opened("DianPingActivity");
        AppDriver.shows(reviews, "保温杯", "保温效果很好");
        AppDriver.click(AppDriver.shown(reviews.getWindow().getDecorView(), R.id.btn_dianping_huifu));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.dialog_comment_content)).setText("谢谢惠顾");
        AppDriver.click(dialog.findViewById(R.id.dialog_comment_send));
        waitFor(() -> "回复成功".equals(AppDriver.toast()));
        // 点评's switch: off, then the menu offers to turn it on again.
        for (String asked : List.of("是否关闭点评", "是否开启点评")) {
            AppDriver.waitFor(() -> false, 1000);
            AppDriver.click(reviews.findViewById(R.id.iv_right_img));
            assertEquals(asked, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            if (asked.equals("是否关闭点评")) {
                confirm();
                waitFor(() -> "点评已关闭".equals(AppDriver.toast()));
            }
        }

        closeTheScreens();
        logInAndOpenMain(CLIENT);
        AppDriver.click(main.findViewById(ME));
        waitFor(() -> AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_dianping) != null);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_dianping));
        AppDriver.shows(AppDriver.opened("DianPingActivity"), "保温杯", "保温效果很好", "~.*：谢谢惠顾");
    }

    @Test
    public void d_aLeasePastItsTermOffersRenewalAndDamageWhichMovesItToDamagedOnBothSidesThenItIsReviewed() throws Exception {
        // A tent rented (shipped and received as the app posts), whose term then ends in the stand-in's store.
        String reply = post(client, "lease/order/createLeaseOrder", "goodsId=" + tent + "&specName=四人&leaseType=1&leaseCount=1&goodsCount=1");
        String no = receivedOrder("lease/order", reply);
        kept("lease/order", field(reply, "orderId")).put("leaseEndTime", System.currentTimeMillis() - 60000);

        Activity list = orders(CLIENT, "租赁订单");
        List<String> row = AppDriver.texts(order(list, no, "租赁已到期"));
        assertTrue(row.toString(), row.containsAll(List.of("物品租赁已到期，请及时处理", "续租", "物品损坏")));
        step(list, no, "租赁已到期", R.id.tv_right, null, "已确认物品损坏", "物品已损坏");
        order(orders(BOSS, "租赁订单", "已完成"), no, "物品已损坏");
        list = orders(CLIENT, "租赁订单", "已完成");
        AppDriver.click(order(list, no, "物品已损坏").findViewById(R.id.tv_left));
        review(AppDriver.opened("ZuLinPingJiaActivity"), "帐篷摔坏了");
        order(list, no, "已点评");
    }

    @Test
    public void e_aReceivedGoodsOrderOffersItsGoodsForReview() throws Exception {
        String goods = field(post(boss, "goods/saveGoods", "goodsName=茶壶&imgList=[\"goods/pot.jpg\"]"
                + "&goodSpecArray=[{\"specName\":\"小号\",\"specPrice\":1500,\"specCount\":5}]"), "goodsId");
        String car = field(post(client, "shop/car/addCarGoods", "goodsId=" + goods + "&specName=小号&goodsCount=1"), "carGoodsId");
        String reply = post(client, "shop/order/createOrder", "goodsIdList=" + car);
        String no = receivedOrder("shop/order", reply);
        View row = order(orders(CLIENT, "已完成"), no, "待点评");
        assertTrue(AppDriver.texts(row).toString(), row.findViewById(R.id.tv_dianping).isShown());
    }

    @Test
    public void f_aLeaseInUseOffersDamageBesideRenewalAndGivingBack() throws Exception {
        String reply = post(client, "lease/order/createLeaseOrder", "goodsId=" + tent + "&specName=四人&leaseType=1&leaseCount=3&goodsCount=1");
        String no = receivedOrder("lease/order", reply);

        step(orders(CLIENT, "租赁订单"), no, "租赁中", R.id.tv_center, null, "已确认物品损坏", "物品已损坏");
    }

    /** What the app posts to this route for the user (its ticket and these fields), answered 200. */
    private static String post(Map<?, ?> user, String route, String fields) throws Exception {
        return AppDriver.post(route, "uticket=" + user.get("uticket") + "&" + fields);
    }

    private static String field(String reply, String name) {
        Matcher value = Pattern.compile("\"" + name + "\":\"?([^,\"}]+)").matcher(reply);
        assertTrue(reply, value.find());
        return value.group(1);
    }

    /**
     * The order just made, set paid in the stand-in's store as the payment's notice would set it
     * (the pay SDKs' stand-ins leave every order unpaid): its number.
     */
    private static String paidOrder(String table, String reply) throws Exception {
        kept(table, field(reply, "orderId")).put("payState", 1);
        return field(reply, "orderNo");
    }

    /** The order just made, paid, shipped by the boss and received by the client, as the app posts: its number. */
    private static String receivedOrder(String table, String reply) throws Exception {
        String no = paidOrder(table, reply), id = field(reply, "orderId");
        post(boss, table + "/tenant/sendGoods", "orderId=" + id);
        post(client, table + "/user/confirm", "orderId=" + id);
        return no;
    }

    /** The order as the stand-in's store keeps it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> kept(String table, String orderId) throws Exception {
        Field store = Backend.class.getDeclaredField("STORE");
        store.setAccessible(true);
        Method find = store.getType().getDeclaredMethod("find", String.class, Map.class);
        find.setAccessible(true);
        return (Map<String, Object>) find.invoke(store.get(null), table, Map.of("orderId", orderId));
    }

    /** The user's orders (the boss's on its side's 首页, the client's from 我的 → 订单), on these tabs of them. */
    private Activity orders(String phone, String... tabs) throws Exception {
        if (!phone.equals(current)) {
            closeTheScreens();
            logInAndOpenMain(phone);
        }
        Activity list = main;
        if (phone.equals(BOSS)) {
            toBossSide();
            AppDriver.click(main.findViewById(BOSS_BAR).findViewById(R.id.ll_home_bottom_main));
        } else {
            AppDriver.click(main.findViewById(ME));
            waitFor(() -> AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_order) != null);
            AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_order));
            list = AppDriver.opened("ClientOrderListActivity");
        }
        for (String tab : tabs) {
            tab(list, tab);
        }
        return list;
    }

    interface Form {
        void fill(Activity form) throws Exception;
    }

    /**
     * A step of the order whose row shows this state: its button, then its screen filled in and
     * sent, or its dialog confirmed; the toast's words, and the row's next state (null: no row; "":
     * an order that has ended, which the list of 已完成 shows).
     */
    private static void step(Activity list, String no, String state, int button, Form form, String words, String next) throws Exception {
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(order(list, no, state).findViewById(button));
        if (form != null) {
            Activity screen = AppDriver.next(15000);
            form.fill(screen);
            // Its button takes a tap a second after the last one (ClickUtils).
            AppDriver.waitFor(() -> false, 1500);
            AppDriver.click(screen.findViewById(R.id.tv_sure));
            confirm();
            assertTrue(AppDriver.toast(), AppDriver.waitFor(screen::isFinishing, 30000));
        } else {
            confirm();
        }
        waitFor(() -> words.equals(AppDriver.toast()));
        if (next == null) {
            waitFor(() -> row(list.getWindow().getDecorView(), no, "") == null);
        } else if (!next.isEmpty()) {
            order(list, no, next);
        }
    }

    /** The row of the order on the screen once it shows this state. */
    private static View order(Activity list, String no, String state) throws Exception {
        View[] row = new View[1];
        assertTrue(no + " " + state + ": " + AppDriver.texts(list), AppDriver.waitFor(
                () -> (row[0] = row(list.getWindow().getDecorView(), no, state)) != null, 15000));
        return row[0];
    }

    private static View row(View root, String no, String state) {
        if (root.getParent() instanceof AdapterView && onScreen(root)) {
            List<String> texts = AppDriver.texts(root);
            return texts.contains("订单号：" + no) && (state.isEmpty() || texts.contains(state)) ? root : null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), no, state);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tab with this title, once it is on the screen, tapped. */
    private static void tab(Activity screen, String title) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            List<View> views = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), views);
            found[0] = views.stream().filter(view -> view instanceof TextView && title.equals(((TextView) view).getText().toString())
                    && view.isShown() && onScreen(view)).findFirst().orElse(null);
            return found[0] != null;
        });
        View tab = found[0];
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        AppDriver.click(tab);
    }

    /** Whether the view is on the page that each pager around it shows (a pager keeps the pages beside it too). */
    private static boolean onScreen(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager && v.getLeft() != ((ViewPager) v.getParent()).getCurrentItem() * ((View) v.getParent()).getWidth()) {
                return false;
            }
        }
        return true;
    }

    private static void collect(View root, List<View> found) {
        found.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collect(((ViewGroup) root).getChildAt(i), found);
        }
    }

    /**
     * What a lease step asks for as its record: a video from the gallery (its cover taken from its
     * first frame) and three photos.
     */
    private static void evidence(Activity form) throws Exception {
        AppDriver.click(form.findViewById(R.id.siv_image));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_fromalbum));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), "a video".getBytes(StandardCharsets.UTF_8));
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1L, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo",
                new ArrayList<>(List.of(new VideoFile(video.getPath())))));
        waitFor(() -> form.findViewById(R.id.iv_play).isShown());
        photos(form, 3);
    }

    /** A lease's express (its company and number) with its record. */
    private static void express(Activity form, String number) throws Exception {
        AppDriver.type(form, R.id.et_wuliugongsi, "顺丰");
        AppDriver.type(form, R.id.et_wuliudanhao, number);
        evidence(form);
    }

    /** Photos picked from the gallery for the screen's photo grid (its last tile adds them). */
    private static void photos(Activity form, int count) throws Exception {
        ViewGroup grid = form.findViewById(R.id.snpl_moment_add_photos);
        List<View> tiles = new ArrayList<>();
        collect(grid, tiles);
        tiles.removeIf(tile -> tile.getId() != R.id.iv_image);
        AppDriver.click(tiles.get(tiles.size() - 1));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<ImageFile> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
            picked.add(new ImageFile(photo.getPath()));
        }
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** 去点评's screen: five stars, the words and a photo, then 发布. */
    private static void review(Activity review, String words) throws Exception {
        View stars = review.findViewById(R.id.rb_rating);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        AppDriver.type(review, R.id.et_content, words);
        photos(review, 1);
        AppDriver.click(review.findViewById(R.id.tv_right_text));
        waitFor(review::isFinishing);
    }

    /** 确定 on the dialog that asks. */
    private static void confirm() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** 我的 → 切换到牛人: a boss's main screen turns to the boss side. */
    private void toBossSide() throws Exception {
        AppDriver.click(main.findViewById(ME));
        waitFor(() -> AppDriver.texts(main).contains(main.getString(R.string.change_niuren)));
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        waitFor(() -> main.findViewById(BOSS_BAR).isShown());
    }

    /** The user, logged in on the log-in screen, on the main screen. */
    private void logInAndOpenMain(String phone) throws Exception {
        AppDriver.allow();
        Application app = RuntimeEnvironment.getApplication();
        // The app's tab controllers are static: what they kept of the main screen closed before is dropped.
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
        // The log-in screen over the main screen, as the app opens it.
        main = AppDriver.open(new Intent(app, MainActivity.class));
        AppDriver.logIn(AppDriver.open(new Intent(app, LoginActivity.class)), phone);
        current = phone;
        // The main screen takes a tap a second after the last one (ClickUtils).
        AppDriver.waitFor(() -> false, 1000);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
