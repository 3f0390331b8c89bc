package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.standin.ChatServer;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.mina.client.FrameCodecFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A chat's 时光轴: a message's page with its comments, and the messages saved from the chat (收纳编辑).
 * The other user speaks over the chat server as that user's app does.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    @Test
    public void aChatMessageIsCommentedOnItsPageAndASavedOneRemoved() throws Exception {
        AppDriver.register("13916000001");
        Map<?, ?> b = AppDriver.otherUser("13916000002");
        HashMap<String, Object> form = new HashMap<>(Map.of("uticket", b.get("uticket"), "friendUserId", LoginUtil.getUid()));
        int room = ((Number) ((Map<?, ?>) NetworkManager.getInstance().startSingleChat(form).blockingFirst().getData()).get("chatRoomId")).intValue();
        NioSocketConnector peer = say(((Number) b.get("id")).intValue(), room, "明天八点山脚集合", "记得带相机");

        // A opens the chat from the chats tab.
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_order));
        ListView chats = main.findViewById(R.id.lv_chat_room);
        waitFor(() -> chats.getChildCount() > 0);
        skipStarted();
        chats.performItemClick(chats.getChildAt(0), 0, 0);
        Activity chat = AppDriver.next(15000);
        waitFor(() -> row(chat, "记得带相机") != null);

        // A message's page: a comment sent shows, and shows again when the page opens again.
        Activity page = comments(chat);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText("好的，准时到");
        AppDriver.settled();
        AppDriver.click(dialog.findViewById(R.id.dialog_comment_send));
        waitFor(() -> row(page, "好的，准时到") != null);
        AppDriver.back(page, chat);
        Activity again = comments(chat);
        waitFor(() -> row(again, "好的，准时到") != null && AppDriver.texts(again).contains("明天八点山脚集合"));
        AppDriver.back(again, chat);

        // Both saved to the timeline; one removed in 收纳编辑, which then lists only the other.
        for (String text : new String[] {"明天八点山脚集合", "记得带相机"}) {
            AppDriver.click(row(chat, text).findViewById(R.id.iv_add));
        }
        Activity saved = savedOf(chat);
        waitFor(() -> row(saved, "明天八点山脚集合") != null);
        AppDriver.click(row(saved, "明天八点山脚集合").findViewById(R.id.iv_add));
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> row(saved, "明天八点山脚集合") == null);
        AppDriver.back(saved, chat);
        Activity reopened = savedOf(chat);
        assertNull(row(reopened, "明天八点山脚集合"));
        peer.dispose();
    }

    /** The page of the chat's first message, opened by its comment icon. */
    private static Activity comments(Activity chat) throws Exception {
        skipStarted();
        AppDriver.click(row(chat, "明天八点山脚集合").findViewById(R.id.iv_comment));
        Activity page = AppDriver.next(15000);
        assertEquals("ShiJianZhouDetailActivity", page.getClass().getSimpleName());
        return page;
    }

    /** 收纳编辑, the chat's saved messages, once it lists the second. */
    private static Activity savedOf(Activity chat) throws Exception {
        skipStarted();
        AppDriver.click(chat.findViewById(R.id.iv_rongqi));
        Activity saved = AppDriver.next(15000);
        waitFor(() -> row(saved, "记得带相机") != null);
        return saved;
    }

    /** User B's texts to the room, over the chat server as B's app sends them; the connection stays open. */
    private static NioSocketConnector say(int uid, int room, String... texts) throws InterruptedException {
        NioSocketConnector connector = new NioSocketConnector();
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
        connector.setHandler(new IoHandlerAdapter());
        IoSession session = connector.connect(new InetSocketAddress(System.getProperty("niuren.chat.host"), ChatServer.PORT))
                .awaitUninterruptibly().getSession();
        session.write("{onLine?}-" + uid);
        waitFor(() -> ChatServer.heartbeatAnswered(uid));
        Gson gson = new Gson();
        for (String text : texts) {
            String message = gson.toJson(Map.of("chatRoomId", room, "messageType", 0, "messageContent", text));
            session.write(gson.toJson(Map.of("a", "1", "b", message, "c", String.valueOf(uid)))).awaitUninterruptibly();
        }
        return connector;
    }

    /** The row on the screen of a list of this activity that shows this text; null if none. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = view instanceof ListView ? (String.join(" ", AppDriver.texts(child)).contains(text) ? child : null)
                    : row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Screens that the app started before are left. */
    private static void skipStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
