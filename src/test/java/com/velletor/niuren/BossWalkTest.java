/*
 * Walks the boss side of the app under Robolectric, from launch to each screen the boss tabs and
 * the publish sheet open. It logs in with the code that `Backend` recorded for the phone number,
 * then goes through 成为牛人 to reach the boss bar. Next it runs through the `WALK` rows in order:
 * each row clicks a boss tab, then either waits for a text or clicks a button and checks the one
 * screen it opens. `opened` takes started screens in the order the app started them, so each call
 * must match the app's own order. Failures and logged request errors are gathered per row instead
 * of stopping the walk, and the test fails at the end if any were gathered.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.BaoZhengJinActivity;
import com.velletor.niuren.view.main.activity.BossAddNormalFuWuActivity;
import com.velletor.niuren.view.main.activity.BossAddShangPinActivity;
import com.velletor.niuren.view.main.activity.BossAddZuLinActivity;
import com.velletor.niuren.view.main.activity.ChengWeiNiuRenActivity;
import com.velletor.niuren.view.main.activity.ChengWeiZiYuanKeActivity;
import com.velletor.niuren.view.main.activity.DianPingActivity;
import com.velletor.niuren.view.main.activity.DianPuActivity;
import com.velletor.niuren.view.main.activity.EditUserInfoActivity;
import com.velletor.niuren.view.main.activity.GuanFangKeFuActivity;
import com.velletor.niuren.view.main.activity.GuideActivity;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.MyNiuQuanListActivity;
import com.velletor.niuren.view.main.activity.NiuRenDetailActivity;
import com.velletor.niuren.view.main.activity.QianBaoActivity;
import com.velletor.niuren.view.main.activity.SettingActivity;
import com.velletor.niuren.view.main.activity.YaoQingActivity;
import com.velletor.niuren.view.main.activity.ZhangDanActivity;
import com.velletor.niuren.view.main.activity.ZhuanYeRenZhengActivity;
import com.velletor.niuren.view.main.activity.common.CommonFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The boss side from the start: splash, guide, the main screen, a log-in with the code that the
 * stand-in sent, the user made a boss the app's way (成为牛人 → 立即发布服务), then each boss tab and
 * each screen that its buttons (and the publish sheet's) open.
 */
@RunWith(RobolectricTestRunner.class)
public class BossWalkTest {

    /**
     * Tab ids, looked up under the boss navigation bar; `PUBLISH` shows the publish sheet as a
     * dialog, so its rows search the dialog's window rather than the main screen.
     */
    private static final int ORDERS = R.id.ll_home_bottom_main, GOODS = R.id.ll_home_bottom_quan,
            CHATS = R.id.ll_home_bottom_order, ME = R.id.ll_home_bottom_me, PUBLISH = R.id.ll_fabu;

    /**
     * The boss tab clicked, then the text that it shows or the button clicked on it, and the screen that
     * opens[, the word that the button shows].
     */
    private static final Object[][] WALK = {
            {ORDERS, "商品订单", null},
            {GOODS, "我的商品", null},
            {CHATS, "最近会话", null},
            {ME, R.id.iv_setting, SettingActivity.class},
            {ME, R.id.iv_message_center, CommonFragmentActivity.class},
            {ME, R.id.ll_service, GuanFangKeFuActivity.class},
            {ME, R.id.ll_jin_niuquan, MyNiuQuanListActivity.class},
            {ME, R.id.ll_yaoqing, YaoQingActivity.class},
            {ME, R.id.ll_dianpu, DianPuActivity.class},
            {ME, R.id.ll_luyan, CommonFragmentActivity.class},
            {ME, R.id.tv_baozhengjin, BaoZhengJinActivity.class},
            {ME, R.id.ll_dianping, DianPingActivity.class},
            {ME, R.id.ll_qianbao, QianBaoActivity.class},
            {ME, R.id.ll_ziyuanke, ChengWeiZiYuanKeActivity.class},
            {ME, R.id.ll_jiesuan, ZhangDanActivity.class},
            {ME, R.id.tv_chakan_zhuye, NiuRenDetailActivity.class},
            {ME, R.id.ll_user_root, EditUserInfoActivity.class},
            {ME, R.id.tv_user_renzheng, ZhuanYeRenZhengActivity.class},
            {PUBLISH, R.id.ll_first_first, BossAddNormalFuWuActivity.class},
            {PUBLISH, R.id.ll_first_second, BossAddNormalFuWuActivity.class},
            {PUBLISH, R.id.ll_first_fourth, BossAddShangPinActivity.class, "商品"},
            {PUBLISH, R.id.ll_second_one, BossAddZuLinActivity.class, "租赁"},
    };

    /**
     * How many `ShadowLog` entries `newErrors` has already read, so each logged error is reported
     * once, under the step during which it appeared; this holds only while the log is not cleared.
     */
    private int seenLogs;

    @Test
    public void walksEachBossTabAndTheScreensItsButtonsOpen() throws Exception {
        // The servers run before launch so that requests from the splash screen on are answered.
        AppDriver.startServers();
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so no permission prompt breaks into the
        // start-order that `opened` relies on.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppDriver.launch();
        Activity guide = opened(GuideActivity.class);
        AppDriver.click(guide.findViewById(R.id.tv_guide_skip));
        MainActivity main = (MainActivity) opened(MainActivity.class);

        // Logged out, the main screen opens the log-in screen; log in with the code that the stand-in sent.
        Activity login = opened(LoginActivity.class);
        String phone = "13900009001";
        AppDriver.click(login.findViewById(R.id.tv_yanzhengma_login));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        AppDriver.click(login.findViewById(R.id.btn_get_code));
        waitFor(() -> Backend.sentCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_regist_code)).setText(Backend.sentCode(phone));
        AppDriver.click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        // The log-in screens that the logged-out start asked for more than once close on the log-in broadcast.
        while (shadowOf(app).peekNextStartedActivity() != null
                && LoginActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName())) {
            // The loop stops at the first start that is not a log-in screen and leaves it queued
            // for the next `opened`.
            shadowOf(app).getNextStartedActivity();
        }

        // 成为牛人, then 立即发布服务: the main screen turns to the boss side with its publish sheet.
        View client = main.findViewById(R.id.cbnv_client_bottom_navigation_bar);
        AppDriver.click(client.findViewById(ME));
        // Clicking before the button has a listener would do nothing, so wait for the listener
        // first.
        waitFor(() -> AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss).hasOnClickListeners());
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        Activity become = opened(ChengWeiNiuRenActivity.class);
        AppDriver.click(become.findViewById(R.id.tv_fabu_fuwu));
        // Waits for three things: the 成为牛人 screen finished, `LoginUtil` on the boss side, and a
        // dialog (the publish sheet) shown.
        waitFor(() -> become.isFinishing() && LoginUtil.isInNiuRen() && ShadowDialog.getLatestDialog() != null);
        View boss = main.findViewById(R.id.cbnv__bossbottom_navigation_bar);
        waitFor(() -> boss.isShown() && LoginUtil.isUserNiuRen());

        // Starts the list with any request errors logged during launch, log-in and becoming a
        // boss; these carry no step name.
        List<String> failures = newErrors();
        for (Object[] step : WALK) {
            // The label for failures: the awaited text for text rows, for example "商品订单", else the
            // screen's simple name, for example "SettingActivity".
            String name = step[2] == null ? step[1].toString() : ((Class<?>) step[2]).getSimpleName();
            try {
                AppDriver.click(boss.findViewById((int) step[0]));
                if (step[1] instanceof String) {
                    // Text rows only check that the tab shows the text somewhere in the main
                    // screen; they open nothing.
                    waitFor(() -> AppDriver.texts(main).contains(step[1]));
                } else {
                    // Publish-sheet buttons live in the latest dialog's window; the other buttons
                    // live in the main screen's window.
                    View root = (int) step[0] == PUBLISH ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                            : main.getWindow().getDecorView();
                    View button = AppDriver.shown(root, (int) step[1]);
                    assertNotNull("its button is shown", button);
                    // Only the rows with a fourth entry (商品, 租赁) check the button's label, because
                    // two publish buttons open screens that other rows also reach.
                    if (step.length > 3) {
                        assertTrue("its button says " + step[3], AppDriver.texts(button).contains(step[3]));
                    }
                    AppDriver.click(button);
                    Activity screen = opened((Class<?>) step[2]);
                    // The condition is never true, so this always waits the full second and serves
                    // as a pause for the new screen's requests to be answered.
                    AppDriver.waitFor(() -> false, 1000);
                    assertTrue("shown", screen.getWindow().getDecorView().isShown());
                    screen.finish();
                    // After the screen is finished, any further queued start means the click
                    // opened more than one screen; the assertion compares components so the
                    // message names the extra screen.
                    Intent more = shadowOf(app).getNextStartedActivity();
                    assertEquals("nothing else started", null, more == null ? null : more.getComponent());
                }
            } catch (AssertionError | RuntimeException e) {
                // Catching here lets one row fail without stopping the rows after it.
                failures.add(name + ": " + e);
            }
            // Request errors logged while this row ran are charged to it even when its assertions
            // passed.
            for (String error : newErrors()) {
                failures.add(name + ": " + error);
            }
        }
        // Comparing against an empty list makes the failure message print every gathered failure
        // at once.
        assertEquals(new ArrayList<>(), failures);
    }

    /** What the app's requests failed with or threw in their handlers since the last call: BaseModel logs it. */
    private List<String> newErrors() {
        List<String> errors = new ArrayList<>();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(seenLogs, logs.size())) {
            // Only messages starting with this prefix count as errors; other log lines are
            // skipped.
            if (item.msg != null && item.msg.startsWith("错误结果是")) {
                errors.add(item.msg);
            }
        }
        // Moves the mark to the log's current end, so the next call reads only newer entries.
        seenLogs = logs.size();
        return errors;
    }

    /** The next screen that the app started: of this class, created and shown. */
    private static Activity opened(Class<?> type) throws Exception {
        // Waits up to 15 seconds for the next started screen; a null result fails the assertion
        // with the expected class name.
        Activity activity = AppDriver.next(15000);
        assertNotNull(type.getSimpleName() + " was not started", activity);
        // Compares exact classes, so a subclass of the expected screen would fail.
        assertEquals(type, activity.getClass());
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Every wait in the walk has the same 15-second limit; `AppDriver.waitFor` returns false
        // when the limit passes.
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
