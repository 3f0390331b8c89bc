package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;

import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.SplashActivity;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


/**
 * The client side as a user walks it: splash, guide, the main screen, log-in by a code that the
 * backend stand-in sent, then each bottom tab and each screen that the tab's own buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientWalkTest {

    /**
     * Rows of (bottom tab, a view of that tab, the screen its click opens[, the menu button that shows
     * it in the tab's menu]).
     * The 社区 entries show only to a community user, which this user is not.
     */
    private static final Object[][] WALK = {
            {R.id.ll_home_bottom_main, R.id.ll_select_city, "SelectCityActivity"},
            {R.id.ll_home_bottom_main, R.id.view_search, "HomeWholeSearchActivity"},
            {R.id.ll_home_bottom_main, R.id.iv_message, "CaptureActivity"},
            {R.id.ll_home_bottom_main, R.id.tv_client_home_search, "HomeWholeSearchActivity"},
            {R.id.ll_home_bottom_main, R.id.tv_client_view_city, "SelectCityActivity"},
            {R.id.ll_home_bottom_main, R.id.ll_zhoubianshangjia, "DiMianDianMapActivity"},
            {R.id.ll_home_bottom_main, R.id.ll_kecheng_luyan, "AllTuiJianKeChengListActivity"},
            {R.id.ll_home_bottom_main, R.id.ll_wuxingshangcheng, "ShangJiaLianMengActivity"},
            {R.id.ll_home_bottom_main, R.id.ll_tuangou, "CommonFragmentActivity"},
            {R.id.ll_home_bottom_main, R.id.ll_xianzhichuzu, "ZuLinShangPinListActivity"},
            {R.id.ll_home_bottom_main, 2131756975, "AllFuWuActivity"},
            {R.id.ll_home_bottom_main, R.id.iv_red_pocket, "HongBaoMapActivity"},
            {R.id.ll_home_bottom_quan, R.id.tv_my_quan, "MyNiuQuanListActivity", R.id.iv_menu},
            {R.id.ll_home_bottom_quan, R.id.iv_search, "SearchQuanActivity", R.id.iv_menu},
            {R.id.ll_home_bottom_quan, R.id.tv_my_fabu, "MyFaBuActivity", R.id.iv_menu},
            {R.id.ll_home_bottom_quan, R.id.iv_add, "CreateNiuQuanActivity", R.id.iv_menu},
            {R.id.ll_fabu, R.id.ll_first, "ClientFaBuDongTaiActivity"},
            {R.id.ll_fabu, R.id.ll_second, "ClientFaBuDongTaiActivity"},
            {R.id.ll_fabu, R.id.ll_third, "ChangWenRichEditActivity"},
            {R.id.ll_fabu, R.id.ll_forth, "FaBuXuQiuActivity"},
            {R.id.ll_fabu, R.id.ll_fifth, "TuiJianWenZhangActivity"},
            {R.id.ll_home_bottom_order, R.id.ll_system_message, "CommonFragmentActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_user_root, "EditUserInfoActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_to_boss, "ChengWeiNiuRenActivity"},
            {R.id.ll_home_bottom_me, R.id.iv_message_center, "CommonFragmentActivity"},
            {R.id.ll_home_bottom_me, R.id.iv_setting, "SettingActivity"},
            {R.id.ll_home_bottom_me, R.id.iv_chengwei_niuren, "MyShiJianZhouActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_qianbao, "QianBaoActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_ziyuanke, "ChengWeiZiYuanKeActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_dianping, "DianPingActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_service, "GuanFangKeFuActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_order, "ClientOrderListActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_niubi, "NiuBiShangChengActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_haoyou, "GuanZhuActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_wodefabu, "MyFaBuActivity_V2"},
            {R.id.ll_home_bottom_me, R.id.ll_neirong, "NeiRongActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_zhangdan, "ZhangDanActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_hongbao, "MyHongBaoListActivity"},
            {R.id.ll_home_bottom_me, R.id.ll_yaoqing, "YaoQingActivity"},
    };

    /** Each row that fails is reported, and the walk goes on from the main screen. */
    @Rule
    public final ErrorCollector errors = new ErrorCollector();

    @After
    public void closeScreens() {
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
    }

    @Test
    public void walksEveryClientTabAndTheScreensItsButtonsOpen() throws Exception {
        Activity main = fromLauncher();
        Application app = RuntimeEnvironment.getApplication();

        // Not logged in, the app asks for a log-in (as do the tabs other than the first): by a
        // code that the server sends.
        View tabs = main.findViewById(R.id.cbnv_client_bottom_navigation_bar);
        AppDriver.click(tabs.findViewById(R.id.ll_home_bottom_me));
        Activity login = AppDriver.opened("LoginActivity");
        String phone = "13900009999";
        AppDriver.type(login, R.id.et_phone_number, phone);
        AppDriver.click(login.findViewById(R.id.tv_yanzhengma_login));
        AppDriver.click(login.findViewById(R.id.btn_get_code));
        assertTrue(AppDriver.waitFor(() -> Backend.sentCode(phone) != null, 15000));
        AppDriver.type(login, R.id.et_regist_code, Backend.sentCode(phone));
        AppDriver.click(login.findViewById(R.id.tv_login));
        assertTrue(AppDriver.waitFor(login::isFinishing, 15000));
        AppDriver.back(login, main);

        for (Object[] row : WALK) {
            errors.checkSucceeds(() -> {
                // Screens that the app started before the click are left; so is its log.
                while (shadowOf(app).getNextStartedActivity() != null) {
                }
                ShadowLog.clear();
                AppDriver.click(tabs.findViewById((Integer) row[0]));
                View root = (Integer) row[0] == R.id.ll_fabu ? ShadowDialog.getLatestDialog().getWindow().getDecorView()
                        : main.getWindow().getDecorView();
                if (row.length > 3) {
                    // The tab's list loaded first: a list laid out anew closes the menu.
                    AppDriver.settled();
                    AppDriver.click(AppDriver.shown(root, (Integer) row[3]));
                    root = main.findViewById(R.id.ll_menu);
                }
                View button = AppDriver.shown(root, (Integer) row[1]);
                assertNotNull(row[2] + ": its button is not shown", button);
                AppDriver.click(button);
                Activity screen = AppDriver.next(10000);
                assertNotNull(row[2] + " did not open", screen);
                assertEquals(row[2], screen.getClass().getSimpleName());
                assertTrue(row[2] + " is not shown", screen.getWindow().getDecorView().isShown());
                // Its requests are answered (and ClickUtils lets the next click through after a second).
                AppDriver.waitFor(() -> false, 1000);
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    // BaseModel logs what a request or its listener threw.
                    assertFalse(row[2] + ": " + item.msg, item.msg != null && item.msg.startsWith("错误结果是"));
                }
                AppDriver.back(screen, main);
                return null;
            });
        }
    }

    @Test
    public void aDragDownScrollsTheHomeBackUpBeforeItRefreshes() throws Exception {
        Activity main = fromLauncher();
        View root = main.getWindow().getDecorView();
        AppDriver.drag(root, 350, 150);
        assertTrue(main.findViewById(R.id.tv_more_fuwu_client_view).getGlobalVisibleRect(new Rect()));
        assertNull(AppDriver.shown(root, R.id.ll_kecheng_luyan));
        // Down, the cards come back with 课程路演, which opens its screen.
        AppDriver.drag(root, 150, 350);
        AppDriver.click(AppDriver.shown(root, R.id.ll_kecheng_luyan));
        AppDriver.back(AppDriver.opened("AllTuiJianKeChengListActivity"), main);
        // At the top, a drag down refreshes, and the refresh folds 课程路演's row away.
        AppDriver.drag(root, 150, 350);
        assertNull(AppDriver.shown(root, R.id.ll_kecheng_luyan));
    }

    /** Splash, guide skipped, the main screen; the user allows what the app asks for. */
    private static Activity fromLauncher() throws Exception {
        AppDriver.startServers();
        SplashActivity.firstEnter = true;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertEquals("SplashActivity", AppDriver.launch().getClass().getSimpleName());
        Activity guide = AppDriver.opened("GuideActivity");
        AppDriver.click(guide.findViewById(R.id.tv_guide_skip));
        return AppDriver.opened("MainActivity");
    }
}
