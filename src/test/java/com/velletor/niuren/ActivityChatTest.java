/*
 * Two tests drive the app through AppDriver. They run in name order, and the second one needs what
 * the first leaves behind: the running servers, the published activity, the second user still
 * logged in, and the organizer's uid in a static field. In the first test the organizer publishes
 * a free activity from the boss side and the second user signs up for it from its page. In the
 * second test the chat service is restarted for each user, a message goes each way with a peer
 * connection playing the organizer, the room is reached again through the message centre, and a
 * third user is checked for having no chat icon. The helpers at the end search the view tree
 * recursively and poll until a condition holds or 15 seconds pass.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.standin.ChatServer;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouActivity;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.velletor.niuren.view.mina.service.LongConnectService;
import com.vincent.filepicker.filter.entity.ImageFile;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * An activity's sign-ups, chat room and members: an organizer publishes a free activity (发布 → 活动),
 * a second user signs up for it, and both meet in its chat; the other side of the chat is played
 * over a second chat connection. A third user is offered no chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivityChatTest {

    /**
     * Only ORGANIZER and MEMBER publish, sign up or chat; OTHER only opens the activity's page.
     */
    private static final String ORGANIZER = "13936360001", MEMBER = "13936360002", OTHER = "13936360003";
    private static final String NAME = "西溪湿地净滩志愿行";
    /**
     * This is static because JUnit builds a new instance for each test method. The uid read in the
     * first test is still here when the second test connects its peer as the organizer.
     */
    private static int organizer;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * page() sets all and page, and the log-in paths set main; activityChats reads all three to
     * step back down the stack.
     */
    private Activity main, all, page;
    /**
     * mainScreen starts it from the intent the app asked for, and closeTheScreens destroys it.
     */
    private ServiceController<LongConnectService> chatService;
    private MessagesTest.Peer peer;

    /**
     * This also runs in the middle of a test to switch users. Fields are nulled after teardown, so
     * a second call skips what is already gone.
     */
    @After
    public void closeTheScreens() {
        if (chatService != null) {
            chatService.destroy();
            chatService = null;
        }
        if (peer != null) {
            peer.connector.dispose();
            peer = null;
        }
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
    }

    @Test
    public void a_aSecondUserSignsUpForAFreeActivityAndSeesItSignedUpOnItsPageAndInItsList() throws Exception {
        // The servers start only here; the second test reuses them.
        AppDriver.startServers();
        // Permissions are granted before launch, so the app's first screens find them already
        // held.
        AppDriver.allow();
        AppDriver.launch();
        AppDriver.click(AppDriver.opened("GuideActivity").findViewById(R.id.tv_guide_skip));
        main = AppDriver.opened("MainActivity");
        AppDriver.logIn(AppDriver.opened("LoginActivity"), ORGANIZER);
        // The uid is read right after the organizer logs in, before any other user replaces the
        // session.
        organizer = LoginUtil.getUidIntValue();
        // 我的 → 成为牛人 → 立即发布服务, then 发布 → 活动: a free one.
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        // AppDriver.click rejects hidden or zero-sized views, and the entry may get its listener
        // after it shows, so both conditions are awaited.
        waitFor(() -> shown(main, R.id.ll_to_boss) != null && shown(main, R.id.ll_to_boss).hasOnClickListeners());
        AppDriver.click(shown(main, R.id.ll_to_boss));
        Activity become = AppDriver.opened("ChengWeiNiuRenActivity");
        AppDriver.click(become.findViewById(R.id.tv_fabu_fuwu));
        // The form dialog finishing and the boss bottom bar showing together mean the app has
        // switched to the boss side.
        waitFor(() -> become.isFinishing() && main.findViewById(R.id.cbnv__bossbottom_navigation_bar).isShown());
        // The row has to be visible inside the latest dialog's window, because shown skips hidden
        // branches.
        AppDriver.click(AppDriver.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_first_second));
        Activity form = AppDriver.opened("BossAddNormalFuWuActivity");
        AppDriver.type(form, R.id.et_title, NAME);
        // A price of "0" is what makes the activity free.
        AppDriver.type(form, R.id.et_price, "0");
        AppDriver.click(form.findViewById(R.id.tv_change_huodong_type));
        // The first item of the type dialog is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The times and the place as its pickers set them.
        ((TextView) form.findViewById(R.id.et_huodong_time)).setText("2027-05-01 09:00");
        ((TextView) form.findViewById(R.id.et_huodong_jieshutime)).setText("2027-05-01 11:00");
        ((TextView) form.findViewById(R.id.et_huodong_address)).setText("西溪湿地");
        addPhoto(form);
        AppDriver.click(form.findViewById(R.id.et_jieshao));
        Activity editor = AppDriver.opened("CommonRichEditActivity_V2");
        ((EditText) views(editor.findViewById(R.id.et_new_content), view -> view instanceof EditText).get(0)).setText("一起清理湿地垃圾");
        AppDriver.click(editor.findViewById(R.id.tv_right_text));
        // The editor must finish before the form is submitted, so its text has come back to the
        // form.
        waitFor(editor::isFinishing);
        AppDriver.click(form.findViewById(R.id.tv_right_text));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The latest toast is the failure message, so a rejected submit shows the app's reason.
        assertTrue(AppDriver.toast(), AppDriver.waitFor(form::isFinishing, 15000));
        // Back to the client side (我的), where the app opens next.
        AppDriver.click(main.findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(R.id.ll_home_bottom_me));
        waitFor(() -> shown(main, R.id.ll_to_client) != null);
        AppDriver.click(shown(main, R.id.ll_to_client));
        // This ends the organizer's screens before the next log-in. The service and peer are still
        // null here.
        closeTheScreens();

        // The second user signs up from the activity's page: 立即报名 → 立即报名.
        logInAndOpenMain(MEMBER);
        Activity page = page();
        // The button reading 立即报名 means the page has loaded its details and the user has not
        // signed up yet.
        waitFor(() -> "立即报名".equals(text(page, R.id.tv_buy)));
        AppDriver.click(page.findViewById(R.id.tv_buy));
        Activity buy = AppDriver.opened("NormalBuyActivity");
        AppDriver.click(buy.findViewById(R.id.tv_submit));
        // Screens are closed from the top down: orders, then buy, then the page.
        AppDriver.close(AppDriver.opened("ClientOrderListActivity"));
        AppDriver.close(buy);
        AppDriver.close(page);
        // back runs main through pause, stop, restart and resume, as returning to it gives.
        AppDriver.back(all, main);
        // page() reopens the list and the page, so the assertion reads freshly loaded rows.
        Activity again = page();
        assertTrue(AppDriver.texts(all).containsAll(List.of("已有1人报名", "已报名")));
        waitFor(() -> "已报名".equals(text(again, R.id.tv_buy)));
    }

    @Test
    public void b_bothReachTheActivitysRoomFromItsPageTalkAndFindItsMembersAndItsChatWhileAThirdUserHasNoChat() throws Exception {
        // The second user (the app) and the organizer (a second connection): a message each way, live.
        mainScreen(null);
        Activity chat = chat();
        // This is only read after chat() has opened the room.
        int room = ShiJianZhouActivity.sChatRoomId;
        peer = new MessagesTest.Peer(organizer);
        MessagesTest.say(chat, "我报名了");
        waitFor(() -> peer.received.stream().anyMatch(message -> message.contains("我报名了")));
        peer.say(room, "欢迎，周六见");
        // Comparing lists checks both the order and that there are no duplicates.
        waitFor(() -> MessagesTest.messages(chat).equals(List.of("我报名了", "欢迎，周六见")));
        // The menu's 参与成员: the organizer and the second user.
        AppDriver.click(chat.findViewById(R.id.iv_right_img));
        AppDriver.click(AppDriver.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_canyuchengyuan));
        Activity members = AppDriver.opened("CanYuChengYuanActivity");
        // The pattern requires 用户0001 to appear before 用户0002 in view order.
        waitFor(() -> AppDriver.texts(members).toString().matches(".*用户0001.*用户0002.*"));
        activityChats(room, members, chat);

        // The organizer reaches the same room from the page; 活动群聊 lists it.
        closeTheScreens();
        mainScreen(ORGANIZER);
        Activity own = chat();
        // Both users land in the same room id.
        assertEquals(room, ShiJianZhouActivity.sChatRoomId);
        activityChats(room, own);

        // A third user, not signed up, is offered no 聊天 on the page.
        closeTheScreens();
        logInAndOpenMain(OTHER);
        Activity page = page();
        waitFor(() -> "立即报名".equals(text(page, R.id.tv_buy)));
        // A user who has not signed up gets no drawable on the icon that chat() taps for members.
        assertNull(((ImageView) page.findViewById(R.id.iv_second_right_img)).getDrawable());
    }

    /** 更多服务 → 公益、活动 → the activity's page. */
    private Activity page() throws Exception {
        waitFor(() -> shown(main, R.id.tv_more_fuwu_client_view) != null);
        AppDriver.click(shown(main, R.id.tv_more_fuwu_client_view));
        all = AppDriver.opened("AllFuWuActivity");
        waitFor(() -> AppDriver.texts(all).contains(NAME));
        // The parent of the first shown name is tapped, so the row holding it opens the page.
        AppDriver.click((View) shown(all, R.id.tv_huodong_name).getParent());
        // The page is kept in its field so activityChats can close it later.
        return page = AppDriver.opened("FuWuDetailActivity");
    }

    /** The activity's page's 聊天: its chat, under the activity's name, once its history's answer shows. */
    private Activity chat() throws Exception {
        Activity page = page();
        View icon = page.findViewById(R.id.iv_second_right_img);
        // A zero width would make the click fail, so the icon is awaited until it is laid out.
        waitFor(() -> icon.getWidth() > 0);
        AppDriver.click(icon);
        Activity chat = AppDriver.opened("ShiJianZhouActivity");
        assertEquals(NAME, text(chat, R.id.tv_title));
        waitFor(() -> chat.findViewById(R.id.tv_comment_count).getVisibility() == View.GONE);
        return chat;
    }

    /**
     * Back from these screens and the page to the main screen, then 消息 → 系统消息 → 活动群聊: it
     * lists the activity, whose row reopens its room with both messages.
     */
    private void activityChats(int room, Activity... above) throws Exception {
        // Screens close in argument order, so callers pass the topmost screen first.
        for (Activity each : above) {
            AppDriver.close(each);
        }
        AppDriver.close(page);
        AppDriver.back(all, main);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        AppDriver.click(shown(main, R.id.ll_system_message));
        Activity centre = AppDriver.opened("CommonFragmentActivity");
        waitFor(() -> AppDriver.texts(centre).contains("活动群聊"));
        // The first shown ll_root is taken as the 活动群聊 entry.
        AppDriver.click(shown(centre, R.id.ll_root));
        Activity list = AppDriver.opened("CommonFragmentActivity");
        waitFor(() -> AppDriver.texts(list).contains(NAME + "-活动群聊"));
        ListView rows = (ListView) views(list.getWindow().getDecorView(), view -> view instanceof ListView).get(0);
        // The room's row is expected at position 0 of the first ListView in the window.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity chat = AppDriver.opened("ShiJianZhouActivity");
        assertEquals(room, ShiJianZhouActivity.sChatRoomId);
        waitFor(() -> MessagesTest.messages(chat).equals(List.of("我报名了", "欢迎，周六见")));
    }

    /** The main screen (of the user logged in here, or of the one logged in), with its chat connection. */
    private void mainScreen(String phone) throws Exception {
        // A null defaultInstance makes EventBus.getDefault() build a fresh bus, so subscribers
        // left from earlier screens get no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        if (phone != null) {
            logInAndOpenMain(phone);
        } else {
            main = AppDriver.open(new Intent(app, MainActivity.class));
        }
        Intent service = null;
        // This drains every started service and keeps the last LongConnectService intent. If none
        // was started, null is passed on.
        for (Intent each; (each = shadowOf(app).getNextStartedService()) != null; ) {
            service = each.getComponent().getClassName().endsWith("LongConnectService") ? each : service;
        }
        chatService = Robolectric.buildService(LongConnectService.class, service).create().startCommand(0, 1);
        // A heartbeat answered for the logged-in uid means the chat connection is up.
        waitFor(() -> ChatServer.heartbeatAnswered(LoginUtil.getUidIntValue()));
        // The condition never holds, so this simply runs the looper and sleeps for about one
        // second.
        AppDriver.waitFor(() -> false, 1000);
    }

    private void logInAndOpenMain(String phone) throws Exception {
        AppDriver.allow();
        AppDriver.logIn(AppDriver.open(new Intent(app, LoginActivity.class)), phone);
        main = AppDriver.open(new Intent(app, MainActivity.class));
        // This lets the main screen's first loads run for about one second.
        AppDriver.waitFor(() -> false, 1000);
    }

    /** A photo picked from the gallery for the form's photo grid (its last tile adds one). */
    private void addPhoto(Activity form) throws Exception {
        // The tiles are in view order; the last tile is the one that adds a photo.
        List<View> tiles = views(form.findViewById(R.id.snpl_moment_add_photos), view -> view.getId() == R.id.iv_image);
        AppDriver.click(tiles.get(tiles.size() - 1));
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // The temporary file gets a few bytes, so the returned path names an existing, non-empty
        // file.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("ResultPickImage", new ArrayList<>(List.of(new ImageFile(photo.getPath())))));
        // Other started activities are drained, so the next opened() call meets only what the test
        // triggers next.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** The views under root (itself included) that are of this kind, in view order. */
    private static List<View> views(View root, Predicate<View> kind) {
        // The root comes before its children, so the result is in pre-order view order.
        List<View> found = new ArrayList<>(kind.test(root) ? List.of(root) : List.of());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), kind));
        }
        return found;
    }

    /**
     * Returns null when the view, or any view above it in the decor view, is not visible.
     */
    private static View shown(Activity activity, int id) {
        return AppDriver.shown(activity.getWindow().getDecorView(), id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Failing the test here stops it at the first condition that never holds within 15
        // seconds.
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
