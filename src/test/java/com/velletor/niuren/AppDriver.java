package com.velletor.niuren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.model.map.LocationTask;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.RegisterActivity;
import com.velletor.niuren.standin.ChatServer;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import java.util.regex.Matcher;

/**
 * Runs the app under Robolectric the way a user meets it: the stand-in servers on this machine
 * (the backend on the port that niuren.backend.url names, which the build sets to a free one), the
 * launcher intent from the manifest, and each activity that the app starts in turn.
 */
public final class AppDriver {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private AppDriver() {
    }

    public static void startServers() throws Exception {
        Backend.start(URI.create(System.getProperty("niuren.backend.url", "http://127.0.0.1:8080/")).getPort());
        ChatServer.start();
    }

    /**
     * A new phone registered through RegisterActivity with the code that the server sent to it
     * (password "secret1"); the app is then logged in as that user.
     */
    public static void register(String phone) throws Exception {
        Activity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_phone_number, phone);
        click(activity.findViewById(R.id.btn_get_verification_code));
        waitFor(() -> Backend.sentCode(phone) != null, 15000);
        type(activity, R.id.et_regist_code, Backend.sentCode(phone));
        type(activity, R.id.et_regist_password, "secret1");
        click(activity.findViewById(R.id.btn_register));
        if (!waitFor(activity::isFinishing, 15000)) {
            throw new AssertionError("not registered: " + toast());
        }
    }

    /** The user allows what the app asks for. */
    public static void allow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The user of this phone logged in again on the log-in screen, by its password (secret1, as register sets it). */
    public static void logIn(String phone) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing, 15000);
    }

    /** What the app, or a page of the server, posts to this route of the backend stand-in (a form): the answer, answered 200. */
    public static String post(String route, String form) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("niuren.backend.url") + route).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String reply = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!reply.contains("\"status\":\"200\"")) {
            throw new AssertionError(reply);
        }
        return reply;
    }

    /** The log-in screen, by the code that the stand-in sent to the phone. */
    public static void logIn(Activity login, String phone) throws Exception {
        click(login.findViewById(R.id.tv_yanzhengma_login));
        type(login, R.id.et_phone_number, phone);
        click(login.findViewById(R.id.btn_get_code));
        waitFor(() -> Backend.sentCode(phone) != null, 15000);
        type(login, R.id.et_regist_code, Backend.sentCode(phone));
        click(login.findViewById(R.id.tv_login));
        if (!waitFor(login::isFinishing, 15000)) {
            throw new AssertionError("not logged in: " + toast());
        }
        Application app = RuntimeEnvironment.getApplication();
        // The log-in screens that the logged-out start asked for more than once close on the log-in.
        while (shadowOf(app).peekNextStartedActivity() != null && String.valueOf(shadowOf(app).peekNextStartedActivity()
                .getComponent()).endsWith("LoginActivity}")) {
            shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Another user, played over HTTP as the app posts (APIFactory): the phone registered with the
     * code that the server sent to it. Answers the user's data, its ticket under "uticket".
     */
    public static Map<?, ?> otherUser(String phone) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("phone", phone);
        form.put("type", "1");
        NetworkManager.getInstance().sendMessage(form).blockingFirst();
        form.put("phoneCode", Backend.sentCode(phone));
        form.put("userPwd", "secret1");
        return (Map<?, ?>) NetworkManager.getInstance().register(form).blockingFirst().getData();
    }

    /** The launcher activity, created from the launcher intent and shown. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Back from a screen to the one under it: the screen finishes and is destroyed, the one under it
     * goes through the pause, stop, restart and resume that covering it and coming back give.
     */
    public static void back(Activity screen, Activity under) {
        close(screen);
        CONTROLLERS.get(under).pause().stop().restart().resume();
    }

    /** A finger put down at (160, fromY) on the screen, moved to toY in 200 ms and lifted. */
    public static void drag(View root, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 160, fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 160, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The screen turned, as the phone is rotated: destroyed and created again from its saved state. */
    public static Activity turn(Activity screen) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(screen).recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen finishes and is destroyed. */
    public static void close(Activity screen) {
        screen.finish();
        CONTROLLERS.remove(screen).pause().stop().destroy();
    }

    /**
     * Closes every screen that the driver opened and that is still open (paused, stopped and
     * destroyed), so that nothing they registered outlives the test's app.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : CONTROLLERS.values()) {
            controller.pause().stop().destroy();
        }
        CONTROLLERS.clear();
    }

    /**
     * The phone's location fix in 杭州市西湖区 at this address (AMap has none to give under
     * Robolectric), handed to the app's LocationTask as AMap reports one.
     */
    public static void locate(double latitude, double longitude, String address) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setCountry("中国");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        fix.setAddress(address);
        LocationTask.getInstance(RuntimeEnvironment.getApplication()).onLocationChanged(fix);
    }

    /** Runs the main looper, its clock and the app's background requests until done holds. */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Waits, as one waits for a screen to load, until the app's HTTP calls are answered and their
     * answers handed to its screens: a list that a page loads replaces what it holds when it comes.
     */
    public static void settled() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getStaticField(NetworkManager.class, "sOkHttpClient");
        int[] quiet = {0};
        if (!waitFor(() -> (quiet[0] = client.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) == 3, 15000)) {
            throw new AssertionError("the app's requests were not answered");
        }
    }

    /** The next activity that the app started (waiting for it), opened; null if none came. */
    public static Activity next(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
        return started[0] == null || started[0].getComponent() == null ? null : open(started[0]);
    }

    /** The next screen that the app started: of this class, created and shown. */
    public static Activity opened(String name) throws Exception {
        Activity activity = next(15000);
        if (activity == null || !activity.getClass().getSimpleName().equals(name)) {
            throw new AssertionError(name + " was not started: " + activity);
        }
        return activity;
    }

    /** Waits until the screen shows these texts ("~" then a regular expression: a text that matches it). */
    public static void shows(Activity screen, String... texts) throws InterruptedException {
        BooleanSupplier all = () -> {
            List<String> shown = texts(screen);
            return List.of(texts).stream().allMatch(text -> text.startsWith("~")
                    ? shown.stream().anyMatch(each -> each.matches(text.substring(1))) : shown.contains(text));
        };
        if (!waitFor(all, 15000)) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows " + texts(screen));
        }
    }

    /**
     * Taps the view as a finger does, then runs what the tap posted (ButterKnife's click listeners
     * take no second click until their posted re-enable has run). Only a view that a user sees can
     * be tapped: itself and its parents visible, laid out with a width and a height.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
                throw new AssertionError("can't tap " + name(view) + ": " + (v == view ? "it" : name(v))
                        + " is " + (v.getVisibility() != View.VISIBLE ? "not shown" : v.getWidth() + "x" + v.getHeight() + " px"));
            }
        }
        if (!view.isAttachedToWindow()) {
            throw new AssertionError("can't tap " + name(view) + ": it is on no screen");
        }
        clickGate();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app takes a tap a second after the last that ClickUtils let through, which its chat's
     * reconnects (ClientConnectManager) use too, at any time: a finger waits for that second.
     */
    private static void clickGate() {
        long last = ReflectionHelpers.getStaticField(ClickUtils.class, "lastClickTime");
        while (System.currentTimeMillis() - last < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(50_000_000);
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName() + "#" + view.getId();
        }
    }

    /** The first view under root with this id that is visible with all its parents; null if none. */
    public static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the EditText with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The form's region (et_area) set to the first place that its picker offers, once the places are read. */
    public static void firstPlace(Activity form) throws InterruptedException {
        if (!waitFor(() -> {
            click(form.findViewById(R.id.et_area));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 30000)) {
            throw new AssertionError("the place picker did not open");
        }
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(confirm.get(0));
    }

    /**
     * The server's detail page in the activity's WebView, as its script does when its button is
     * tapped: a request with the page's own ticket and item (from its address) and these fields,
     * then a call of the app's interface (bridge.call), with the answered orderId if it takes one.
     */
    public static void page(Activity detail, String bridge, String route, String fields, String call) throws Exception {
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.pw_webview));
        if (!waitFor(() -> web.getLastLoadedUrl() != null, 15000)) {
            throw new AssertionError("the page did not load");
        }
        // The page's button is a tap too, which the app takes only past ClickUtils' second.
        clickGate();
        String query = web.getLastLoadedUrl().replaceAll(".*\\?", "").replace("&flag=1", "");
        String reply = post(route, query + "&" + fields);
        Object js = web.getJavascriptInterface(bridge);
        Matcher orderId = Pattern.compile("\"orderId\":(\\d+)").matcher(reply);
        for (Method method : js.getClass().getMethods()) {
            if (method.getName().equals(call)) {
                method.setAccessible(true);
                method.invoke(js, method.getParameterCount() == 0 ? new Object[0]
                        : new Object[] {orderId.find() ? Integer.parseInt(orderId.group(1)) : 0});
            }
        }
    }

    /** The text of the last toast that the app showed; "" if none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        List<String> texts = new ArrayList<>();
        if (toast != null) {
            collect(toast.getView(), texts);
        }
        return String.join("", texts);
    }

    /** The texts that the activity shows now, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the view shows now, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
