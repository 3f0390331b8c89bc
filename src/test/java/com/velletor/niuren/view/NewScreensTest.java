/*
 * Drives screens of the app under Robolectric, each opened through the call the app itself uses (a
 * JumpUtil method, SelectPOIActivity.startRedPocket, or a click on the main screen), and checks
 * that the screen shows what that call passed. setUp starts the servers, clears the saved user and
 * the shared LocalBroadcastManager, and builds a plain host activity that the JumpUtil calls start
 * from. logIn goes through the real login screen and returns the user read back from shared
 * preferences, and opened takes the next started screen from AppDriver. Clicks made through click
 * idle the main looper afterwards, so handlers and posted work have run before the next step.
 */
package com.velletor.niuren.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.AppDriver;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SPUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.RichTextCacheDataBean;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.ChangWenRichEditActivity;
import com.velletor.niuren.view.main.activity.GouWuKaJiHuoActivity;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.SelectPOIActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.velletor.niuren.view.main.fragment.FingerprintDialogFragment;
import com.velletor.niuren.view.zxing.android.CaptureActivity;
import com.velletor.niuren.view.zxing.encode.CodeCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The screens that the first commit opens but did not hold: each opened by the call that opens it
 * in the app, showing what that call passed.
 */
@RunWith(RobolectricTestRunner.class)
public class NewScreensTest {

    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Called before every test; AppDriver is left to decide whether servers from an earlier
        // test are reused.
        AppDriver.startServers();
        app = RuntimeEnvironment.getApplication();
        // the app's classes stay loaded between tests: no user, and no receivers of the last test's screens
        LoginUtil.saveUserData(new UserDataBean());
        // With the singleton field nulled, the next LocalBroadcastManager.getInstance builds a new
        // manager with no registered receivers.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // A bare activity, set up once per test, from which the JumpUtil and startRedPocket calls
        // start their screens.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Logs in on the login screen by SMS code, as a user would, and returns the user's data. */
    private UserDataBean logIn(String phone) throws Exception {
        // Switches the login screen to the SMS-code form before the phone is typed.
        Activity login = AppDriver.open(new Intent(app, LoginActivity.class));
        click(login, R.id.tv_yanzhengma_login);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        click(login, R.id.btn_get_code);
        // The code is only known once the backend has recorded sending it, so the test waits up to
        // 5000 for it instead of reading it at once.
        AppDriver.waitFor(() -> Backend.sentCode(phone) != null, 5000);
        ((EditText) login.findViewById(R.id.et_regist_code)).setText(Backend.sentCode(phone));
        click(login, R.id.tv_login);
        // The login screen finishing is the sign that the login succeeded.
        assertTrue(AppDriver.waitFor(login::isFinishing, 5000));
        // Drops the screens the login started, such as the main screen, so later peeks and opened
        // calls only see what the test itself starts.
        shadowOf(app).clearNextStartedActivities();
        // The user comes from the JSON the app saved under "user_data", so it carries the id the
        // server gave.
        return JsonUtil.json2bean((String) SPUtil.get(app, "user_data", ""), UserDataBean.class);
    }

    /** A click, then the main looper run (ButterKnife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        // Throws a NullPointerException if the activity has no view with that id.
        click(activity.findViewById(id));
    }

    private Activity opened() throws Exception {
        // The next screen the app started, as AppDriver.next gives it, with the same 5000 limit as
        // the other waits.
        return AppDriver.next(5000);
    }

    @Test
    public void scanOfAShopCardInvitationOpensItsActivationPage() throws Exception {
        // The user's id becomes part of the activation page URL checked at the end.
        String uid = logIn("13800000001").getId() + "";
        // Clears the tabs the app keeps between main screens, so this MainActivity builds its own.
        ClientHomeFragmentController.onDestroy();
        Activity main = AppDriver.open(new Intent(app, MainActivity.class));
        shadowOf(app).clearNextStartedActivities();
        click(main.findViewById(R.id.fl_client_fragment_container).findViewById(R.id.iv_message));
        // Kept so the scanner's result can be handed back to the main screen as the answer to this
        // very request.
        Intent scan = shadowOf(app).peekNextStartedActivity();
        CaptureActivity capture = (CaptureActivity) opened();

        // a code the app itself made, as the back camera sees it (zxing 3.3.3 alone misses this one)
        showToCamera(capture, CodeCreator.createQRCode(
                "http://127.0.0.1/wechat/oAuth/doUserOAuth?inviterCode=receiveShopCard_10", 400, 400, null));
        // The scanner finishes once it has decoded the frame; a frame it cannot read leaves it
        // open and fails here.
        assertTrue(capture.isFinishing());
        // Delivers the scanner's result code and intent to the main screen, which reacts by
        // opening the activation page.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        Activity page = opened();
        assertTrue(page instanceof GouWuKaJiHuoActivity);
        WebView web = page.findViewById(R.id.pw_webview);
        // The page loads the card invitation detail for the logged-in user, for example userId=42
        // gives ...inviterDetail?userId=42&flag=1.
        assertEquals(Constants.BASE_URL + "shop/card/inviterDetail?userId=" + uid + "&flag=1", shadowOf(web).getLastLoadedUrl());
    }

    /** The camera's preview: the bitmap's luminance in the middle of a white 640x480 NV21 frame. */
    private static void showToCamera(CaptureActivity capture, Bitmap code) {
        // Requires a bitmap of at most 640x480, or the centring offsets below turn negative and
        // writes go outside the frame.
        SurfaceView preview = capture.findViewById(R.id.sv_capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Runs the activity's surface callbacks as if the preview surface had appeared;
            // mCamera is read only after that.
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Parameters parameters = camera.getParameters();
        // The preview size has to match the frame built below, since the decoder reads the bytes
        // with these dimensions.
        parameters.setPreviewSize(640, 480);
        camera.setParameters(parameters);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane: 640*480 =
        // 307200 plus 153600 bytes, 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 0xff luminance is white, so everything outside the code reads as a white margin.
        Arrays.fill(frame, (byte) 0xff);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int c = pixels[y * code.getWidth() + x];
                // Integer form of 0.299R + 0.587G + 0.114B: a black pixel gives 0 and a white one
                // (299+587+114)*255/1000 = 255.
                int luminance = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                // Centres the code: a 400x400 code lands with offsets (480-400)/2 = 40 rows and
                // (640-400)/2 = 120 columns, so pixel (0,0) goes to index 40*640+120 = 25720.
                frame[(y + (480 - code.getHeight()) / 2) * 640 + x + (640 - code.getWidth()) / 2] = (byte) luminance;
            }
        }
        // Hands the frame to the preview callback the activity registered, which decodes it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void chatTabListsTheChatsWithTheSystemMessages() throws Exception {
        logIn("13800000002");
        ClientHomeFragmentController.onDestroy();
        Activity main = AppDriver.open(new Intent(app, MainActivity.class));
        click(main, R.id.ll_home_bottom_order);
        View tab = main.findViewById(R.id.fl_client_fragment_container);
        // The chat list appears only once the tab has built its view, so the test waits for it
        // before checking visibility.
        assertTrue(AppDriver.waitFor(() -> tab.findViewById(R.id.lv_chat_room) != null, 5000));
        assertTrue(tab.findViewById(R.id.lv_chat_room).isShown());
        assertTrue(tab.findViewById(R.id.ll_system_message).isShown());
    }

    @Test
    public void selectPoiForARedPacketOffersItsRanges() throws Exception {
        // With true the POI screen offers the distance choices; with false the three-kilometre
        // choice is absent.
        SelectPOIActivity.startRedPocket(host, (position, areaId) -> { }, true);
        assertTrue(AppDriver.texts(opened()).containsAll(Arrays.asList("选择位置", "三公里", "十公里", "全城")));
        SelectPOIActivity.startRedPocket(host, (position, areaId) -> { }, false);
        assertFalse(AppDriver.texts(opened()).contains("三公里"));
    }

    @Test
    public void goodsOrderOperationShowsTheStepsOfItsType() throws Exception {
        // The business type picks which steps the order screen shows: for sendGoods the ship-now
        // action and the logistics fields, without the reason fields.
        CommonExtraData order = new CommonExtraData().setBusinessType("sendGoods");
        order.setOrderId("8");
        JumpUtil.startShangPinOrderCaoZuoActivity(host, order);
        Activity screen = opened();
        assertTrue(AppDriver.texts(screen).contains("立即发货"));
        assertTrue(screen.findViewById(R.id.ll_wuliu_layout).isShown());
        assertFalse(screen.findViewById(R.id.ll_liyou_layout).isShown());
    }

    @Test
    public void resourceContractShowsTheContractOnlyForReading() throws Exception {
        UserDataBean user = logIn("13800000003");
        // The user type and apply state are saved back before the screen opens, so the stored user
        // data carries them.
        user.setUserType(2);
        user.setApplyAuthState(1);
        LoginUtil.saveUserData(user);
        CommonExtraData contract = new CommonExtraData();
        contract.setContractId("5");
        JumpUtil.startZiYuanKeQianYueActivity(host, contract);
        Activity screen = opened();
        assertTrue(AppDriver.texts(screen).contains("资源客签约"));
        // The contract is read-only: no apply button, and the commission field cannot be edited.
        assertFalse(screen.findViewById(R.id.tv_shenqing).isShown());
        assertFalse(screen.findViewById(R.id.et_yongjinbili).isEnabled());
    }

    @Test
    public void receiveCodeShowsTheKindOfMoneyPassed() throws Exception {
        CommonExtraData coins = new CommonExtraData();
        // Type 2 titles the screen as the coin receive code; type 1 as the money receive code with
        // its records.
        coins.setType(2);
        JumpUtil.startShouKuanMaActivity(host, coins);
        assertTrue(AppDriver.texts(opened()).contains("牛币收款码"));
        CommonExtraData money = new CommonExtraData();
        money.setType(1);
        JumpUtil.startShouKuanMaActivity(host, money);
        assertTrue(AppDriver.texts(opened()).containsAll(Arrays.asList("收款码", "收款记录")));
    }

    @Test
    public void selectCityShowsTheUsersCity() throws Exception {
        // The address set here is what the screen lists as the current city.
        LoginUtil.setUserAddress("上海市");
        JumpUtil.startSelectCityActivity(host);
        assertTrue(AppDriver.texts(opened()).containsAll(Arrays.asList("选择城市", "当前城市：上海市")));
    }

    @Test
    public void timelineCommentsOpenForTheChatRoom() throws Exception {
        CommonExtraData room = new CommonExtraData();
        room.setServiceId(3);
        JumpUtil.startShiJianZhouPingLunActivity(host, room);
        assertTrue(AppDriver.texts(opened()).contains("评论"));
    }

    @Test
    public void richEditShowsTheTextPassed() throws Exception {
        RichTextCacheDataBean text = new RichTextCacheDataBean();
        text.setShowTitle(true);
        text.setTitle("开业公告");
        text.setHtmlData("本周六开业");
        CommonExtraData edit = new CommonExtraData();
        edit.setRichTextCacheDataBean(text);
        JumpUtil.startCommonRichEditActivity(host, edit);
        Activity screen = opened();
        // The rich text can arrive after the screen is shown, so the test waits up to 1000 and
        // lets the assertion below report a miss.
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains("本周六开业"), 1000);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("开业公告", "本周六开业")));
    }

    @Test
    public void longArticleEditorOpensAfterThePublishCheck() throws Exception {
        JumpUtil.startChangWenRichEditActivity(host);
        Activity screen = opened();
        assertTrue(screen instanceof ChangWenRichEditActivity);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("发布长文", "发布")));
        assertTrue(screen.findViewById(R.id.et_new_title).isShown());
    }

    @Test
    public void fingerprintDialogReportsARecognisedFinger() throws Exception {
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Hardware present and one enrolled finger, as the dialog needs before it starts
        // listening.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The dialog takes an initialised cipher, so one is set up for encryption before show.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
        boolean[] recognised = new boolean[1];
        // as PayPasswordDialog opens it once its key and cipher are ready
        FingerprintDialogFragment dialog = new FingerprintDialogFragment();
        dialog.setCipher(cipher);
        dialog.show(host.getFragmentManager(), "fingerprint", new FingerprintDialogFragment.OnShiBieListener() {
            @Override
            public void onAuthenticationSucceeded() {
                recognised[0] = true;
            }

            @Override
            public void onAuthenticationError() {
            }
        });
        // Runs the posted fragment transaction so the dialog is actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isVisible());
        // Reports a recognised finger to the authentication callback the dialog registered.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recognised[0]);
        // After a success the dialog removes itself as well as calling onAuthenticationSucceeded.
        assertFalse(dialog.isAdded());
    }
}
