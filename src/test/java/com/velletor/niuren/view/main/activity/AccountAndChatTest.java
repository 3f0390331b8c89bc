package com.velletor.niuren.view.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.AppDriver;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.standin.ChatServer;
import com.velletor.niuren.view.mina.manager.ClientConnectManager;

import org.apache.mina.core.session.IoSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Accounts and the chat connection through the app's own screens, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndChatTest {

    private static int phones;

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    @Test
    public void registersWithTheCodeTheServerSent() throws Exception {
        String phone = register("secret1");
        assertEquals(phone, LoginUtil.getPhone());
        assertTrue(LoginUtil.hasUserTicket());
    }

    @Test
    public void logsInAndTheMainScreenShowsTheUser() throws Exception {
        String phone = register("secret1");
        String registered = LoginUtil.getUserTicket();
        Activity login = logIn(phone, "secret1");
        waitFor(login::isFinishing);
        assertEquals(phone, LoginUtil.getPhone());
        assertNotEquals(registered, LoginUtil.getUserTicket());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_home_bottom_me).performClick();
        // The server names a new user after the end of the phone number.
        waitFor(() -> String.join(" ", AppDriver.texts(main.get())).contains("用户" + phone.substring(7)));
        main.pause().stop().destroy();
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() throws Exception {
        String phone = register("secret1");
        String registered = LoginUtil.getUserTicket();
        Activity login = logIn(phone, "secret2");
        waitFor(() -> ShadowToast.getLatestToast() != null
                && text(ShadowToast.getLatestToast().getView()).contains("密码错误"));
        assertFalse(login.isFinishing());
        assertEquals(registered, LoginUtil.getUserTicket());
    }

    @Test
    public void chatConnectsAndItsHeartbeatsAreAnswered() throws Exception {
        register("secret1");
        ClientConnectManager.getInstance().connect(MyApplication.getContext());
        waitFor(() -> ChatServer.heartbeatAnswered(LoginUtil.getUidIntValue()));
        IoSession session = ClientConnectManager.getmSession();
        // Unanswered, the heartbeat would time out after 8 s and the client would reconnect.
        Thread.sleep(9000);
        assertSame(session, ClientConnectManager.getmSession());
        assertTrue(session.isConnected());
    }

    /** A new phone registered on the register screen with the code that the server sent to it. */
    private static String register(String password) throws Exception {
        String phone = "1390000" + String.format("%04d", ++phones);
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone_number, phone);
        activity.findViewById(R.id.btn_get_verification_code).performClick();
        waitFor(() -> Backend.sentCode(phone) != null);
        type(activity, R.id.et_regist_code, Backend.sentCode(phone));
        type(activity, R.id.et_regist_password, password);
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(activity::isFinishing);
        return phone;
    }

    private static Activity logIn(String phone, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone_number, phone);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts that a view (a toast's) shows. */
    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
