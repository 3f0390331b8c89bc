package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.map.MarkerShopSign;
import com.velletor.niuren.model.map.MarkerSign;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.view.customview.custom.MenKanPayDialog;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.vincent.filepicker.filter.entity.ImageFile;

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
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The three maps: the KaiXin map (its lists, 隐身 and the signature), the nearby bosses' map and the
 * stores' map with 我想上地图, against the stand-in servers, all at one place in 杭州; the neighbours are
 * other users over HTTP; the screen is a phone's, where the application's form scrolls. The maps draw nothing here (no renderer): their markers are read where AMap
 * keeps them and tapped as AMap's tap does, and what the tap shows is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapsTest {

    private static final double LAT = 30.2800, LNG = 120.1300;
    private static int phones;
    private Activity main;

    @After
    public void closeTheScreens() {
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
    }

    @Test
    public void a_hiddenStaysOnReopeningTheKaiXinMapWhichListsNoHiddenNeighbourAndTheSignatureIsKept() throws Exception {
        AppDriver.startServers();
        Map<?, ?> shown = neighbour(false), hidden = neighbour(false);
        NetworkManager.getInstance().updateOnlineState(form(hidden.get("uticket"), "onlineState", "1")).blockingFirst();
        AppDriver.register(phone());
        AppDriver.allow();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        AppDriver.launch();
        AppDriver.click(AppDriver.next(15000).findViewById(R.id.tv_guide_skip));
        main = AppDriver.next(15000);
        placeWithPicture(LoginUtil.getUserTicket(), LoginUtil.getInviterCode());
        Activity packets = open(main, R.id.iv_red_pocket, "HongBaoMapActivity");
        Activity map = open(packets, R.id.iv_jiaoyou, "KaiXinMapActivity");
        waitFor(() -> AppDriver.texts(map).contains((String) shown.get("nickName")));
        assertFalse(AppDriver.texts(map).contains((String) hidden.get("nickName")));
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        signature(map).setText("周末一起爬山");
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> AppDriver.toast().equals("个性签名已修改"));
        AppDriver.click(map.findViewById(R.id.ll_yinshen));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> map.findViewById(R.id.iv_yinshen).isSelected());

        AppDriver.back(map, packets);
        Activity again = open(packets, R.id.iv_jiaoyou, "KaiXinMapActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        waitFor(() -> again.findViewById(R.id.iv_yinshen).isSelected());
        // Shown again, the user's marker offers the signature kept to edit.
        AppDriver.click(again.findViewById(R.id.ll_yinshen));
        assertEquals("周末一起爬山", signature(again).getText().toString());
    }

    @Test
    public void b_theNearbyBossesMapMarksABossOfTheModuleWhosePageItsMarkerOpensWithTheServiceBought() throws Exception {
        Map<?, ?> boss = neighbour(true);
        Map<?, ?> service = (Map<?, ?>) NetworkManager.getInstance().createBusiness(form(boss.get("uticket"),
                "businessName", "少儿英语试听课", "price", "0", "type", "1")).blockingFirst().getData();
        openMain();
        // The user has the boss's free service (a free order is paid when it is made).
        NetworkManager.getInstance().commitOrder(form(LoginUtil.getUserTicket(), "businessId", "" + ((Number) service.get("id")).intValue())).blockingFirst();
        Activity people = open(main, R.id.tv_more, "AllNiuRenListActivity");
        Activity map = open(people, R.id.ll_near, "NearNiuRenMapActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        tap(map, () -> marker(map, ((Number) boss.get("id")).intValue()));
        Activity page = AppDriver.next(15000);
        assertEquals("NiuRenDetailActivity", page.getClass().getSimpleName());
        waitFor(() -> AppDriver.texts(page).containsAll(List.of((String) boss.get("nickName"), "少儿英语试听课", "已购买")));
    }

    @Test
    public void c_aStoreAppliedForOnTheStoresMapIsPendingThenPassedAndItsMarkerShowsIt() throws Exception {
        openMain();
        NetworkManager.getInstance().promotionLevel(form(LoginUtil.getUserTicket())).blockingFirst();
        Activity map = open(main, R.id.ll_zhoubianshangjia, "DiMianDianMapActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        waitFor(() -> AppDriver.texts(map).contains("我想上地图"));
        Activity apply = open(map, R.id.tv_right_text, "DiMianDIanShenQingActivity");
        fill(apply, R.id.et_rangli, "20");
        fill(apply, R.id.et_dianming, "街角咖啡");
        fill(apply, R.id.et_lianxifangshi, "13900001111");
        fill(apply, R.id.et_lianxiren, "王店长");
        fill(apply, R.id.et_dianmian_content, "手冲咖啡与甜点");
        AppDriver.click(AppDriver.shown(apply.getWindow().getDecorView(), R.id.iv_image));
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("store", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                "ResultPickImage", new ArrayList<>(List.of(new ImageFile(photo.getPath())))));
        inSight(apply, R.id.tv_dianmian_address);
        Activity place = open(apply, R.id.tv_dianmian_address, "SelectPOIActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        AppDriver.click(place.findViewById(R.id.tv_right_text));
        AppDriver.back(place, apply);
        AppDriver.click(inSight(apply, R.id.tv_dianmian_type));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppDriver.click(inSight(apply, R.id.tv_apply));
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "申请已提交，请等待平台审核".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.back(apply, map);
        Activity pending = open(map, R.id.tv_right_text, "DiMianDIanShenQingActivity");
        waitFor(() -> AppDriver.texts(pending).contains("平台审核中"));
        AppDriver.back(pending, map);

        // The platform passed it: the map, opened again, marks it, and its marker shows the store.
        AppDriver.back(map, main);
        Activity again = open(main, R.id.ll_zhoubianshangjia, "DiMianDianMapActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        tap(again, () -> marker(again, null));
        waitFor(() -> AppDriver.texts(again).containsAll(List.of("街角咖啡", "王店长 13900001111", "手冲咖啡与甜点")));
    }

    @Test
    public void d_aPlainUsersWishToBeOnTheStoresMapAsksForTheFeeWhosePaySheetLeavesAlipayUnpaid() throws Exception {
        openMain();
        Activity map = open(main, R.id.ll_zhoubianshangjia, "DiMianDianMapActivity");
        AppDriver.locate(LAT, LNG, "浙江省杭州市西湖区文三路1号");
        waitFor(() -> AppDriver.texts(map).contains("我想上地图"));
        AppDriver.click(AppDriver.shown(map.getWindow().getDecorView(), R.id.tv_right_text));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("您还不是商家，缴纳商家入驻费后即可发布商品、上地图和使用收款码，是否前往缴纳？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MenKanPayDialog && ShadowDialog.getLatestDialog().isShowing());
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        waitFor(() -> AppDriver.toast().equals("支付已取消"));
    }

    /** The form's view with this id, scrolled into sight as a user scrolls the form to it. */
    private static View inSight(Activity form, int id) {
        View view = form.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        assertTrue(view.getResources().getResourceEntryName(id) + " is out of sight", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** Types into the form's field as a user does: scrolled into sight and tapped first. */
    private static void fill(Activity form, int id, String text) {
        AppDriver.click(inSight(form, id));
        AppDriver.type(form, id, text);
    }

    /** The signature's edit box, from 点击更改个性签名 on the user's own marker. */
    private static EditText signature(Activity map) throws Exception {
        tap(map, () -> marker(map, LoginUtil.getUidIntValue()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_edittext);
    }

    /** A user near the place, with a picture (its invitation QR code, which the stand-in serves); a boss of 教育培训. */
    private static Map<?, ?> neighbour(boolean boss) {
        Map<?, ?> user = AppDriver.otherUser(phone());
        if (boss) {
            NetworkManager.getInstance().promotionLevel(form(user.get("uticket"))).blockingFirst();
            NetworkManager.getInstance().chooseService(form(user.get("uticket"), "serviceId", "1001", "territory", "语言")).blockingFirst();
        }
        placeWithPicture(user.get("uticket"), user.get("inviterCode"));
        return user;
    }

    /** The user's place and picture, as 编辑资料 keeps them (user/editUser). */
    private static void placeWithPicture(Object ticket, Object inviterCode) {
        NetworkManager.getInstance().editUser(form(ticket, "latitude", "" + LAT, "longitude", "" + LNG, "headImg",
                System.getProperty("niuren.backend.url") + "user/inviterCodeImg?inviteCode=" + inviterCode)).blockingFirst();
    }

    private static HashMap<String, Object> form(Object ticket, String... pairs) {
        HashMap<String, Object> form = new HashMap<>(Map.of("uticket", ticket));
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** A new user, logged in, on the main screen. */
    private void openMain() throws Exception {
        AppDriver.register(phone());
        AppDriver.allow();
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * The marker of this user (a store's, with null) on the map: read where AMap 6.9.2 keeps them, its
     * delegate (AMap.a), the marker overlay (b) and its list (f); null while there is none.
     */
    private static Marker marker(Activity map, Integer userId) {
        Object overlay = ReflectionHelpers.getField(delegate(map), "b");
        for (Object each : new ArrayList<>(ReflectionHelpers.<List<?>>getField(overlay, "f"))) {
            Object sign = new Marker((IMarker) each).getObject();
            if (userId == null ? sign instanceof MarkerShopSign : sign instanceof MarkerSign
                    && userId == ((MarkerSign) sign).getUserDataBean().getId()) {
                return new Marker((IMarker) each);
            }
        }
        return null;
    }

    /** A tap on the marker, once it shows: handed to the app's marker listener (the delegate's u), as AMap's tap does. */
    private static void tap(Activity map, java.util.function.Supplier<Marker> marker) throws Exception {
        waitFor(() -> marker.get() != null);
        ReflectionHelpers.<AMap.OnMarkerClickListener>getField(delegate(map), "u").onMarkerClick(marker.get());
        AppDriver.waitFor(() -> false, 500);
    }

    private static Object delegate(Activity map) {
        return ReflectionHelpers.getField(((MapView) map.findViewById(R.id.mapView)).getMap(), "a");
    }

    /** The screen that a tap on the view with this id (shown, a second after the last tap) opens. */
    private static Activity open(Activity screen, int id, String name) throws Exception {
        View button = AppDriver.shown(screen.getWindow().getDecorView(), id);
        assertNotNull(name + ": its button is not shown", button);
        AppDriver.waitFor(() -> false, 1000);
        AppDriver.click(button);
        Activity opened = AppDriver.next(15000);
        assertNotNull(name + " did not open", opened);
        assertEquals(name, opened.getClass().getSimpleName());
        return opened;
    }

    private static String phone() {
        return "139380" + String.format("%05d", ++phones);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
