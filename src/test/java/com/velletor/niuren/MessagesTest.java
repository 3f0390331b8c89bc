package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.standin.ChatServer;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.velletor.niuren.view.mina.client.FrameCodecFactory;
import com.velletor.niuren.view.mina.service.LongConnectService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Chat, the message centre and pushes, as user A meets them in the app, with user B played over
 * HTTP (AppDriver.otherUser) and over a second chat connection.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity main;
    private ServiceController<LongConnectService> chatService;
    private Peer peer;

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    @Before
    public void allow() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A new bus: the last one's main-thread poster may wait for a message that the last test's
        // looper dropped (a reconnect as the test closed), and would deliver no more.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The main screen closed, and its tabs with it (the app keeps them until the process ends). */
    @After
    public void close() {
        if (chatService != null) {
            chatService.destroy();
        }
        if (peer != null) {
            peer.connector.dispose();
        }
        if (main != null) {
            AppDriver.close(main);
        }
        ClientHomeFragmentController.onDestroy();
    }

    @Test
    public void chatsWithAUserFromTheirPageAndReadsTheirReplies() throws Exception {
        AppDriver.register("13914000001");
        int b = id(AppDriver.otherUser("13914000002"));
        peer = new Peer(b);
        mainScreen(true);

        // One's own page offers no chat; B's page does, and opens the chat with B.
        Activity own = userPage(main, LoginUtil.getUidIntValue());
        assertNull(AppDriver.shown(own.getWindow().getDecorView(), R.id.tv_goutong));
        Activity page = userPage(main, b);
        View chatButton = AppDriver.shown(page.getWindow().getDecorView(), R.id.tv_goutong);
        assertTrue(chatButton.getHeight() > 0);
        AppDriver.click(chatButton);
        Activity chat = chat();
        int room = ShiJianZhouActivity.sChatRoomId;
        say(chat, "你好");
        say(chat, "在吗");
        waitFor(() -> messages(chat).equals(List.of("你好", "在吗")));
        AppDriver.back(chat, main);

        // B answers while A is on the main screen; the chats list counts them until A reads them.
        peer.say(room, "在的");
        peer.say(room, "刚看到");
        waitFor(() -> peer.received.stream().filter(text -> text.contains("刚看到")).count() == 1);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        waitFor(() -> "2".equals(text(main, R.id.tv_comment_count)));
        ListView chats = main.findViewById(R.id.lv_chat_room);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Activity reading = AppDriver.next(15000);
        waitFor(() -> messages(reading).equals(List.of("你好", "在吗", "在的", "刚看到")));
        waitFor(() -> text(main, R.id.tv_comment_count) == null);
    }

    @Test
    public void aCommentAndAFollowShowInTheMessageCentreWithTheirCounts() throws Exception {
        AppDriver.register("13914000003");
        HashMap<String, Object> trend = form(LoginUtil.getUserTicket(), "content", "今天的动态", "trendsType", "1");
        int trendId = id(NetworkManager.getInstance().publishingTrends(trend).blockingFirst().getData());
        String b = (String) AppDriver.otherUser("13914000004").get("uticket");
        NetworkManager.getInstance().addTrendsComment(form(b, "trendsId", trendId, "content", "写得好")).blockingFirst();
        NetworkManager.getInstance().addCollect(form(b, "tenantId", LoginUtil.getUid())).blockingFirst();

        Activity centre = messageCentre();
        waitFor(() -> rows(centre).size() == 2);
        assertEquals(Map.of("关注", List.of("关注了你", "1"), "动态", List.of("评论了你的动态：写得好", "1")), rows(centre));
        // Back on the main screen, the chats tab's 系统消息 row counts both; the 动态 row lists the comment.
        AppDriver.back(centre, main);
        waitFor(() -> "2".equals(text(main, R.id.tv_system_unread)));
        AppDriver.click(main.findViewById(R.id.ll_system_message));
        Activity again = AppDriver.next(15000);
        waitFor(() -> rows(again).size() == 2);
        Activity comments = openRow(again, "动态");
        waitFor(() -> AppDriver.texts(comments).containsAll(List.of("评论了你的动态：写得好", "今天的动态")));
    }

    @Test
    public void aGetuiPushAndASocketPushShowNotificationsThatOpenTheirScreens() throws Exception {
        AppDriver.register("13914000005");
        mainScreen(true);
        GeTuiIntentService getui = Robolectric.setupService(GeTuiIntentService.class);
        getui.onReceiveMessageData(app, new GTTransmitMessage("{\"content\":\"你的订单已被接单\",\"pushType\":1110}".getBytes()));
        Activity splash = AppDriver.open(tap("你的订单已被接单"));
        assertEquals("ClientOrderListActivity", AppDriver.next(15000).getClass().getSimpleName());
        waitFor(splash::isFinishing);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        // B follows A, which the server pushes over A's chat connection.
        String b = (String) AppDriver.otherUser("13914000006").get("uticket");
        NetworkManager.getInstance().addCollect(form(b, "tenantId", LoginUtil.getUid())).blockingFirst();
        AppDriver.open(tap("用户0006关注了你"));
        Activity follows = AppDriver.next(15000);
        assertEquals("GuanZhuMessageActivity", follows.getClass().getSimpleName());
        waitFor(() -> AppDriver.texts(follows).contains("用户0006"));
        // A follows B back from the row; bound again, as a scroll back does, it still offers to unfollow.
        AppDriver.click(AppDriver.shown(follows.getWindow().getDecorView(), R.id.tv_guanzhu));
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !"关注".equals(text(follows, R.id.tv_guanzhu)));
        rebind(AppDriver.shown(follows.getWindow().getDecorView(), R.id.tv_guanzhu));
        assertEquals("取消关注", text(follows, R.id.tv_guanzhu));
    }

    @Test
    public void twoMembersOfACircleJoinItsGroupChatAndEachSeesTheOthersMessage() throws Exception {
        AppDriver.register("13914000007");
        Map<?, ?> b = AppDriver.otherUser("13914000008");
        String bTicket = (String) b.get("uticket");
        // B's circle, to which B invites A.
        int circle = id(NetworkManager.getInstance().createGroup(form(bTicket, "groupName", "周末读书会",
                "groupContent", "一起读书")).blockingFirst().getData());
        NetworkManager.getInstance().invitationGroupUser(form(bTicket, "groupId", circle,
                "invitationUserIds", LoginUtil.getUid())).blockingFirst();
        peer = new Peer(id(b));
        mainScreen(true);

        // A, on the circle's members (as its page opens them): 加入群聊, 确定; the group chat opens.
        CommonExtraData group = new CommonExtraData();
        group.setGroupId(circle);
        JumpUtil.startQunChengYuanActivity(main, group);
        Activity members = AppDriver.next(15000);
        waitFor(() -> String.join(" ", AppDriver.texts(members)).contains((String) b.get("nickName")));
        AppDriver.click(members.findViewById(R.id.tv_right_text));
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity chat = chat();
        assertEquals("ShiJianZhouActivity", chat.getClass().getSimpleName());
        int room = ShiJianZhouActivity.sChatRoomId;

        // B joins the same room, and each sees the other's message.
        Object joined = NetworkManager.getInstance().joinGroupImTeam(form(bTicket, "groupId", circle)).blockingFirst().getData();
        assertEquals(room, ((Number) joined).intValue());
        peer.say(room, "大家好");
        waitFor(() -> messages(chat).contains("大家好"));
        say(chat, "你好，我是新来的");
        waitFor(() -> peer.received.stream().anyMatch(text -> text.contains("你好，我是新来的")));
    }

    @Test
    public void aContactRequestOpensTheReceivedRequestsFromTheMessageCentreAndIsAllowed() throws Exception {
        AppDriver.register("13914000009");
        String b = (String) AppDriver.otherUser("13914000010").get("uticket");
        // B asks for A's contact details, as the card page's script does.
        NetworkManager.getInstance().sendUserRequest(form(b, "friendUserId", LoginUtil.getUid())).blockingFirst();

        Activity centre = messageCentre();
        waitFor(() -> rows(centre).containsKey("系统消息"));
        Activity notices = openRow(centre, "系统消息");
        ListView list = notices.findViewById(R.id.lv_conntainer);
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity requests = AppDriver.next(15000);
        assertEquals("DaZhaoHuActivity", requests.getClass().getSimpleName());
        waitFor(() -> String.join(" ", AppDriver.texts(requests)).contains("用户0010"));
        AppDriver.click(AppDriver.shown(requests.getWindow().getDecorView(), R.id.btn_02));
        waitFor(() -> "沟通中".equals(text(requests, R.id.tv_state)));
        // Bound again, as a scroll back does, the row stays allowed.
        rebind(AppDriver.shown(requests.getWindow().getDecorView(), R.id.tv_state));
        assertEquals("沟通中", text(requests, R.id.tv_state));
        assertNull(AppDriver.shown(requests.getWindow().getDecorView(), R.id.btn_02));
    }

    @Test
    public void theSystemMessageCountShowsOnTheFirstVisitToTheChatsTab() throws Exception {
        AppDriver.register("13914000011");
        String b = (String) AppDriver.otherUser("13914000012").get("uticket");
        NetworkManager.getInstance().addCollect(form(b, "tenantId", LoginUtil.getUid())).blockingFirst();
        mainScreen(false);
        // The count has come (the chats tab's dot shows) before the tab is first shown.
        waitFor(() -> AppDriver.shown(main.getWindow().getDecorView(), R.id.iv_home_bottom_order2) != null);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        waitFor(() -> "1".equals(text(main, R.id.tv_system_unread)));
    }

    @Test
    public void aMessageReadInTheOpenChatIsNotCountedAgain() throws Exception {
        AppDriver.register("13914000013");
        int room = chatWith(AppDriver.otherUser("13914000014"));
        mainScreen(true);
        peer.say(room, "在吗");
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        waitFor(() -> "1".equals(text(main, R.id.tv_comment_count)));
        ListView chats = main.findViewById(R.id.lv_chat_room);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Activity chat = chat();
        waitFor(() -> messages(chat).equals(List.of("在吗")));

        // B's next message comes while the chat is open, and is read there.
        peer.say(room, "有件事想问你");
        waitFor(() -> messages(chat).equals(List.of("在吗", "有件事想问你")));
        AppDriver.back(chat, main);
        waitFor(() -> "有件事想问你".equals(text(main, R.id.tv_count)));
        assertNull(text(main, R.id.tv_comment_count));
    }

    @Test
    public void aMessageReadInAChatOpenedBeforeTheChatsTabIsNotCountedThere() throws Exception {
        AppDriver.register("13914000015");
        int b = id(AppDriver.otherUser("13914000016"));
        peer = new Peer(b);
        mainScreen(true);
        AppDriver.click(AppDriver.shown(userPage(main, b).getWindow().getDecorView(), R.id.tv_goutong));
        Activity chat = chat();
        peer.say(ShiJianZhouActivity.sChatRoomId, "在吗");
        peer.say(ShiJianZhouActivity.sChatRoomId, "有件事想问你");
        waitFor(() -> messages(chat).equals(List.of("在吗", "有件事想问你")));
        AppDriver.back(chat, main);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        waitFor(() -> "有件事想问你".equals(text(main, R.id.tv_count)));
        assertNull(text(main, R.id.tv_comment_count));
    }

    @Test
    public void anActivitysOrganizerOpensItsChatFromItsPageAndItsMenusThreeEntriesOpenTheirScreens() throws Exception {
        AppDriver.register("13914000017");
        // A became a boss (成为牛人) and published an activity, as the app posts them.
        NetworkManager.getInstance().promotionLevel(form(LoginUtil.getUserTicket())).blockingFirst();
        NetworkManager.getInstance().createBusiness(form(LoginUtil.getUserTicket(), "businessName", "周末河畔清洁行动",
                "activityType", 1, "price", 0, "viewName", "河畔公园", "businessActivityBeginTime", "2027-05-01 09:00",
                "businessActivityEndTime", "2027-05-01 11:00")).blockingFirst();
        mainScreen(false);
        // 更多服务 → 公益、活动 → the activity's page, whose 聊天 icon its organizer has.
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.tv_more_fuwu_client_view));
        Activity all = AppDriver.next(15000);
        waitFor(() -> AppDriver.texts(all).contains("周末河畔清洁行动"));
        AppDriver.click((View) AppDriver.shown(all.getWindow().getDecorView(), R.id.tv_huodong_name).getParent());
        Activity page = AppDriver.next(15000);
        View chatIcon = page.findViewById(R.id.iv_second_right_img);
        waitFor(() -> chatIcon.getWidth() > 0);
        AppDriver.click(chatIcon);
        // The activity's chat: its menu icon shows the menu.
        Activity chat = AppDriver.next(15000);
        int[] entries = {R.id.tv_my_shijianzhou, R.id.tv_canyuchengyuan, R.id.tv_fuwu_detail};
        List<String> screens = List.of("MyShiJianZhouActivity", "CanYuChengYuanActivity", "FuWuDetailActivity");
        for (int i = 0; i < entries.length; i++) {
            AppDriver.click(chat.findViewById(R.id.iv_right_img));
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(List.of("我的时光轴", "参与成员", "服务详情", "取消"), AppDriver.texts(menu));
            AppDriver.click(AppDriver.shown(menu, entries[i]));
            Activity screen = AppDriver.next(15000);
            assertEquals(screens.get(i), screen.getClass().getSimpleName());
            AppDriver.back(screen, chat);
        }
    }

    @Test
    public void aChatReopenedWithAHistoryLongerThanTheScreenShowsItsNewestMessageWhole() throws Exception {
        AppDriver.register("13914000019");
        int room = chatWith(AppDriver.otherUser("13914000020"));
        mainScreen(true);
        List<String> history = List.of("一", "二", "三", "四", "五");
        history.forEach(text -> peer.say(room, text));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        waitFor(() -> "5".equals(text(main, R.id.tv_comment_count)));
        // A phone's window, opened by a tap, is in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ListView chats = main.findViewById(R.id.lv_chat_room);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Activity chat = chat();
        waitFor(() -> messages(chat).equals(history));
        AppDriver.back(chat, main);
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Activity again = chat();
        ListView list = again.findViewById(R.id.lv_conntainer);
        // The newest message's row (after the list's empty header) shows down to its bottom.
        waitFor(() -> messages(again).equals(history) && list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    @Test
    public void aNoticeThatComesAfterAPullForMoreShowsOnReturnToTheMessageCentre() throws Exception {
        AppDriver.register("13914000021");
        int trendId = id(NetworkManager.getInstance().publishingTrends(form(LoginUtil.getUserTicket(),
                "content", "今天的动态", "trendsType", "1")).blockingFirst().getData());
        String b = (String) AppDriver.otherUser("13914000022").get("uticket");
        NetworkManager.getInstance().addCollect(form(b, "tenantId", LoginUtil.getUid())).blockingFirst();
        Activity centre = messageCentre();
        waitFor(() -> rows(centre).size() == 1);
        // Pulled up past its end; B comments while A reads the follows; back, the centre lists both.
        AppDriver.drag(centre.getWindow().getDecorView(), 400, 150);
        Activity follows = openRow(centre, "关注");
        NetworkManager.getInstance().addTrendsComment(form(b, "trendsId", trendId, "content", "写得好")).blockingFirst();
        AppDriver.back(follows, centre);
        waitFor(() -> AppDriver.texts(centre).containsAll(List.of("关注", "动态")));
    }

    /** The message centre, opened from the main screen's order tab. */
    private Activity messageCentre() throws Exception {
        mainScreen(false);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        AppDriver.click(main.findViewById(R.id.ll_system_message));
        return AppDriver.next(15000);
    }

    /** The main screen of the logged-in user; with the chat connection that it starts, connected. */
    private Activity mainScreen(boolean connected) throws Exception {
        main = AppDriver.open(new Intent(app, MainActivity.class));
        if (connected) {
            chatService = Robolectric.buildService(LongConnectService.class, shadowOf(app).getNextStartedService())
                    .create().startCommand(0, 1);
            waitFor(() -> ChatServer.heartbeatAnswered(LoginUtil.getUidIntValue()));
        }
        return main;
    }

    /** A user's page, as JumpUtil opens it, once it shows the user. */
    private static Activity userPage(Activity from, int uid) throws Exception {
        CommonExtraData user = new CommonExtraData();
        user.setUserType(1);
        user.setUserID(String.valueOf(uid));
        JumpUtil.startUserCenter(from, user);
        Activity page = AppDriver.next(15000);
        waitFor(() -> text(page, R.id.tv_nike_name) != null);
        return page;
    }

    /**
     * The chat that the app opened, once its history's answer shows (its comment count settles:
     * hidden at none). Messages that come before it are cleared by it (applyNewData).
     */
    private static Activity chat() throws Exception {
        Activity chat = AppDriver.next(15000);
        waitFor(() -> chat.findViewById(R.id.tv_comment_count).getVisibility() == View.GONE);
        return chat;
    }

    static void say(Activity chat, String text) {
        AppDriver.type(chat, R.id.et_chat_message, text);
        AppDriver.click(chat.findViewById(R.id.tv_btn_send));
    }

    /** The messages that the chat's list holds; none while the list has no room on the screen. */
    static List<String> messages(Activity chat) {
        ListView list = chat.findViewById(R.id.lv_conntainer);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getHeight() > 0 && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ActivityMessageEntity) {
                texts.add(((ActivityMessageEntity) list.getAdapter().getItem(i)).getMessageContent());
            }
        }
        return texts;
    }

    /** The message centre's rows: each title with its newest notice and its count. */
    private static Map<String, List<String>> rows(Activity centre) {
        Map<String, List<String>> rows = new LinkedHashMap<>();
        ListView list = centre.findViewById(R.id.lv_conntainer);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(text(row, R.id.tv_notice_title), List.of(text(row, R.id.tv_notice_message), text(row, R.id.iv_point)));
        }
        return rows;
    }

    /** The message centre's row with this title, tapped: the screen that it opens. */
    private static Activity openRow(Activity centre, String title) throws Exception {
        ListView list = centre.findViewById(R.id.lv_conntainer);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tv_notice_title))) {
                AppDriver.click(AppDriver.shown(list.getChildAt(i), R.id.ll_root));
            }
        }
        return AppDriver.next(15000);
    }

    /** The notification that shows this text, tapped: the intent that it starts. */
    private Intent tap(String text) throws InterruptedException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification[] shown = new Notification[1];
        waitFor(() -> {
            for (Notification each : shadowOf(manager).getAllNotifications()) {
                shown[0] = text.equals(String.valueOf(each.extras.getCharSequence(Notification.EXTRA_TEXT))) ? each : shown[0];
            }
            return shown[0] != null;
        });
        return shadowOf(shown[0].contentIntent).getSavedIntent();
    }

    /** The list that holds this view bound again, as a scroll away and back binds its rows. */
    private static void rebind(View inList) {
        View list = inList;
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        ((BaseAdapter) ((ListView) list).getAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the shown TextView with this id under root; null if none shows a text. */
    private static String text(View root, int id) {
        View view = AppDriver.shown(root, id);
        return view == null || ((TextView) view).length() == 0 ? null : ((TextView) view).getText().toString();
    }

    private static HashMap<String, Object> form(String ticket, Object... pairs) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("uticket", ticket);
        for (int i = 0; i < pairs.length; i += 2) {
            form.put((String) pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** B, over a second chat connection, starts a single chat with the logged-in user: its room. */
    private int chatWith(Map<?, ?> b) throws Exception {
        peer = new Peer(id(b));
        return ((Number) ((Map<?, ?>) NetworkManager.getInstance().startSingleChat(form((String) b.get("uticket"),
                "friendUserId", LoginUtil.getUid())).blockingFirst().getData()).get("chatRoomId")).intValue();
    }

    private static int id(Object data) {
        return ((Number) ((Map<?, ?>) data).get("id")).intValue();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }

    /** User B's chat connection, framed as the app's. */
    static final class Peer extends IoHandlerAdapter {

        final NioSocketConnector connector = new NioSocketConnector();
        final List<String> received = new CopyOnWriteArrayList<>();
        final IoSession session;
        final int uid;

        Peer(int uid) throws InterruptedException {
            this.uid = uid;
            connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
            connector.setHandler(this);
            session = connector.connect(new InetSocketAddress(System.getProperty("niuren.chat.host"), ChatServer.PORT))
                    .awaitUninterruptibly().getSession();
            session.write("{onLine?}-" + uid);
            waitFor(() -> ChatServer.heartbeatAnswered(uid));
        }

        @Override
        public void messageReceived(IoSession session, Object message) {
            received.add(message.toString());
        }

        /** A text message to the chat room, as SessionManager sends one. */
        void say(int room, String text) {
            Gson gson = new Gson();
            String message = gson.toJson(Map.of("chatRoomId", room, "messageType", 0, "messageContent", text));
            session.write(gson.toJson(Map.of("a", "1", "b", message, "c", String.valueOf(uid))));
        }
    }
}
