/*
 * Runs account and chat flows through the app's own screens against the servers started once for
 * the class: registration with the SMS code the backend recorded, login by password, a refused
 * password, the chat connection's heartbeat and a head-image upload. Each test registers a new
 * phone number through register, so each works on its own account. logIn only submits the form and
 * leaves the waiting to the caller; waitFor wraps AppDriver.waitFor with a 15000 limit and fails
 * the test on a timeout.
 */
package com.velletor.niuren.view.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.velletor.niuren.AppDriver;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.standin.ChatServer;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.velletor.niuren.view.mina.manager.ClientConnectManager;
import com.velletor.niuren.view.mina.service.LongConnectService;

import org.apache.mina.core.session.IoSession;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Accounts, the chat connection and an upload, through the app's own screens, against the stand-in
 * servers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAndChatTest {

    /**
     * Counts registrations, giving each register call a new phone number.
     */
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
        // A fresh ticket after the login shows the server issued a new session instead of the app
        // keeping the one from registration.
        assertNotEquals(registered, LoginUtil.getUserTicket());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_home_bottom_me).performClick();
        // The server names a new user after the end of the phone number.
        waitFor(() -> String.join(" ", AppDriver.texts(main.get())).contains("用户" + phone.substring(7)));
        close(main);
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() throws Exception {
        String phone = register("secret1");
        String registered = LoginUtil.getUserTicket();
        Activity login = logIn(phone, "secret2");
        waitFor(() -> AppDriver.toast().contains("密码错误"));
        assertFalse(login.isFinishing());
        // A refused login leaves the ticket from registration in place.
        assertEquals(registered, LoginUtil.getUserTicket());
    }

    @Test
    public void chatConnectsAndItsHeartbeatsAreAnswered() throws Exception {
        register("secret1");
        // The main screen of a logged-in user starts the chat service, which connects.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The service the main screen asked to start, taken from the started-services queue; it is
        // null if no start was requested.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LongConnectService.class.getName(), started.getComponent().getClassName());
        ServiceController<LongConnectService> service =
                Robolectric.buildService(LongConnectService.class, started).create().startCommand(0, 1);
        // Waits until the chat server has answered a heartbeat for this user's id.
        waitFor(() -> ChatServer.heartbeatAnswered(LoginUtil.getUidIntValue()));
        IoSession session = ClientConnectManager.getmSession();
        // Unanswered, the heartbeat would time out after 8 s and the client would reconnect.
        Thread.sleep(9000);
        // The same session object after the timeout shows no reconnection took place.
        assertSame(session, ClientConnectManager.getmSession());
        assertTrue(session.isConnected());
        // Destroyed before the main screen closes, so the connection does not outlive the test.
        service.destroy();
        close(main);
    }

    @Test
    public void uploadsAHeadImageThatTheServerThenServes() throws Exception {
        register("secret1");
        // The album choice needs storage writing, so the permission is granted before the dialog
        // is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        AppDriver.click(edit.findViewById(R.id.iv_user_icon));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_fromalbum));
        // The gallery answers with a photo, and the crop screen leaves its result where the app asked.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A file URI answers the gallery intent, so the app takes the path straight from it.
        Uri picked = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        byte[] photo = "the cropped photo".getBytes(StandardCharsets.UTF_8);
        // The test plays the crop screen: it writes the photo bytes to the output URI the app put
        // in the crop intent.
        Files.write(Paths.get(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()), photo);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> AppDriver.toast().contains(edit.getString(R.string.user_head_xiugai_succeed)));
        // The user's head image as the server now answers it: the URL of the uploaded photo.
        HashMap<String, Object> request = new HashMap<>();
        request.put("uticket", LoginUtil.getUserTicket());
        // The user data is fetched directly with the saved ticket, bypassing the screens, to see
        // what the server now stores.
        Map<?, ?> user = (Map<?, ?>) NetworkManager.getInstance().userInfo(request).blockingFirst().getData();
        try (InputStream served = new URL((String) user.get("headImg")).openStream()) {
            // The served bytes must equal those written for the crop, so the uploaded file is the
            // cropped one.
            assertArrayEquals(photo, served.readAllBytes());
        }
    }

    /** A new phone registered on the register screen with the code that the server sent to it. */
    private static String register(String password) throws Exception {
        // The counter is padded to four digits: the first call gives 13900000001.
        String phone = "1390000" + String.format("%04d", ++phones);
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AppDriver.type(activity, R.id.et_phone_number, phone);
        activity.findViewById(R.id.btn_get_verification_code).performClick();
        // The code is known only once the backend has recorded sending it.
        waitFor(() -> Backend.sentCode(phone) != null);
        AppDriver.type(activity, R.id.et_regist_code, Backend.sentCode(phone));
        AppDriver.type(activity, R.id.et_regist_password, password);
        activity.findViewById(R.id.btn_register).performClick();
        // The register screen finishing marks a successful registration.
        waitFor(activity::isFinishing);
        return phone;
    }

    /** The main screen closed, and its tabs with it (the app keeps them until the process ends). */
    private static void close(ActivityController<MainActivity> main) {
        // Runs the lifecycle in order to destroy, so the screen releases what it holds before the
        // tabs are cleared.
        main.pause().stop().destroy();
        ClientHomeFragmentController.onDestroy();
    }

    private static Activity logIn(String phone, String password) {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppDriver.type(activity, R.id.et_phone_number, phone);
        AppDriver.type(activity, R.id.et_password, password);
        // Submits without waiting; callers wait on the screen finishing or on the error toast.
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" if the condition does not hold within 15000.
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
