/*
 * Drives the app's real screens under Robolectric against servers started once for the class. A
 * test opens or launches a screen and clicks and types through AppDriver. AppDriver.next takes
 * each newly started screen, and waitFor polls until text appears or a screen finishes. A test
 * returns to an earlier screen through AppDriver.back after the later one finishes. WeChat's
 * answers enter through the SDK's own send channel in fromWeChat, and the log shows whether the
 * app then asked for a token. close runs after every test and drops the screens and the static
 * state carried between tests.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velletor.niuren.common.commonutil.BroadcastUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ProgressUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.standin.Backend;
import com.velletor.niuren.view.main.activity.AddressGuanLiActivity;
import com.velletor.niuren.view.main.activity.ChengWeiNiuRenActivity;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.SettingActivity;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Accounts and the profile against the backend stand-in: WeChat's sign-in answer, a password reset,
 * the profile and the real-name verification on the Me tab and 成为牛人, the addresses, the settings, and
 * what the server keeps and answers for them (the module, another user's page, the platform's texts).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * This runs once before any test, and the servers keep their state for the whole class, so
     * every test that registers uses a phone number no other test uses.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    /**
     * The screens go with each test's app, and so do what the app keeps until its process ends: the
     * main screen's tabs and the one progress dialog (bound to the screen that last asked for it).
     */
    @After
    public void close() {
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
        ProgressUtil.mProgressDialog = null;
    }

    @Test
    public void aWeChatSignInAnswerReachesTheLogInsNextStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted first, so no runtime permission
        // request stands in the way of the launch.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Nobody logged in (the app keeps an earlier test's user in memory).
        LoginUtil.loginOut();
        AppDriver.launch();
        // A fresh launch passes through the guide screen, which is skipped.
        AppDriver.click(AppDriver.next(15000).findViewById(R.id.tv_guide_skip));
        Activity main = AppDriver.next(15000);
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        Activity login = AppDriver.next(15000);
        // With nobody logged in, the Me tab leads to the log-in screen.
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        AppDriver.click(login.findViewById(R.id.iv_wechat_logiin));

        // WeChat (not on this machine) answers the sign-in with a code, as its SDK sends it.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-sign-in-code";
        answer.state = "niuren_wechat_login";
        Activity entry = fromWeChat(answer);
        assertEquals("WXEntryActivity", entry.getClass().getSimpleName());
        // WeChat, another app, can start it: it is registered, exported.
        assertTrue(app.getPackageManager().getActivityInfo(entry.getComponentName(), 0).exported);
        // WXEntryActivity finishes as soon as it has handled the answer. The log, cleared in
        // fromWeChat, then holds a failed token request carrying the code only if that code
        // reached the log-in screen through the posted event.
        assertTrue(entry.isFinishing());
        // LoginActivity's next step: it asks WeChat's server for a token for that code, which can't be
        // reached from here.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg != null
                && item.msg.startsWith("failed https://api.weixin.qq.com/sns/oauth2/access_token?")
                && item.msg.contains("code=wx-sign-in-code&")));
    }

    @Test
    public void aResetIsRefusedWithAWrongCodeAndTheRightOneLetsTheNewPasswordIn() throws Exception {
        String phone = "13901200001";
        AppDriver.register(phone);
        Activity login = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppDriver.click(login.findViewById(R.id.tv_forget_password));
        Activity reset = AppDriver.next(15000);
        AppDriver.type(reset, R.id.et_phone_number, phone);
        AppDriver.click(reset.findViewById(R.id.btn_get_code));
        // The code the server sent to that phone is read from Backend, and polling waits until the
        // send has been recorded.
        waitFor(() -> Backend.sentCode(phone) != null);
        String code = Backend.sentCode(phone);
        // The wrong code keeps the first five characters and changes the last one: 123450 becomes
        // 123451, and 123456 becomes 123450.
        AppDriver.type(reset, R.id.et_regist_code, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        AppDriver.type(reset, R.id.et_new_password, "secret9");
        AppDriver.click(reset.findViewById(R.id.tv_right_text));
        waitFor(() -> AppDriver.toast().equals("验证码错误"));
        // After the refusal the reset screen stays open for another try.
        assertFalse(reset.isFinishing());

        AppDriver.type(reset, R.id.et_regist_code, code);
        AppDriver.click(reset.findViewById(R.id.tv_right_text));
        // The right code closes the reset screen. Logging in with the new password then closes the
        // log-in screen, which shows the password was accepted.
        waitFor(reset::isFinishing);
        AppDriver.back(reset, login);
        AppDriver.type(login, R.id.et_phone_number, phone);
        AppDriver.type(login, R.id.et_password, "secret9");
        AppDriver.click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
    }

    @Test
    public void aProfileEditAndARealNameShowOnTheMeTabAndChengWeiNiuRen() throws Exception {
        AppDriver.register("13901200002");
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        // A newly registered user's Me tab reads 未认证.
        waitFor(() -> shows(main, "未认证"));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_user_root));
        Activity edit = AppDriver.next(15000);
        // The edit screen shows the phone number once the profile has loaded, so typing waits for
        // it.
        waitFor(() -> shows(edit, "13901200002"));
        AppDriver.type(edit, R.id.et_nick_name, "牛大力");
        AppDriver.click(edit.findViewById(R.id.tv_right_text));
        waitFor(edit::isFinishing);
        AppDriver.back(edit, main);
        // The Me tab shows the new nickname after the edit screen closes.
        waitFor(() -> shows(main, "牛大力"));

        // ll_to_boss opens 成为牛人, where the real-name row starts as 未认证.
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        Activity boss = AppDriver.next(15000);
        waitFor(() -> shows(boss, "未认证"));
        AppDriver.click(boss.findViewById(R.id.ll_shenfen));
        Activity realName = AppDriver.next(15000);
        AppDriver.type(realName, R.id.et_true_name, "张三");
        AppDriver.type(realName, R.id.et_china, "110101199001011234");
        AppDriver.click(realName.findViewById(R.id.tv_right_text));
        waitFor(realName::isFinishing);
        assertEquals("实名认证已提交，请等待审核", AppDriver.toast());
        // Under review: 成为牛人 shows the name, not yet verified; the platform passes it at the next look-up.
        AppDriver.back(realName, boss);
        waitFor(() -> shows(boss, "张三"));
        assertFalse(shows(boss, "已认证"));
        AppDriver.back(boss, main);
        waitFor(() -> shows(main, "认证通过"));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        Activity again = AppDriver.next(15000);
        // A freshly opened 成为牛人 shows the passed state together with the name.
        waitFor(() -> shows(again, "已认证") && shows(again, "张三"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        AppDriver.register("13901200003");
        Intent addresses = new Intent(RuntimeEnvironment.getApplication(), AddressGuanLiActivity.class);
        Activity list = AppDriver.open(addresses);
        addAddress(list, "张三", "13800000001");
        addAddress(list, "李四", "13800000002");
        // Each row shows the name followed directly by the phone, and both rows must be present
        // before any edit.
        waitFor(() -> rows(list) == 2 && shows(list, "张三13800000001") && shows(list, "李四13800000002"));

        // Edited: the first one's name.
        Activity edit = editAddress(list, 0);
        AppDriver.type(edit, R.id.et_name, "张三丰");
        AppDriver.click(edit.findViewById(R.id.btn_save_info));
        waitFor(edit::isFinishing);
        AppDriver.back(edit, list);
        // The edit keeps the row count at two and changes only the first row's name.
        waitFor(() -> rows(list) == 2 && shows(list, "张三丰13800000001"));

        // Made default: the second one (the first one added was the default); the screen closes.
        assertEquals(R.drawable.yuan_shi_02, marker(list, 0));
        AppDriver.click(row(list, 1).findViewById(R.id.ll_show_layout));
        // Making a row the default asks for confirmation first, and confirm accepts the latest
        // dialog.
        confirm();
        waitFor(list::isFinishing);
        // The list closes after the change, so a new list screen is opened to check it.
        Activity reopened = AppDriver.open(addresses);
        waitFor(() -> rows(reopened) == 2);
        assertEquals(R.drawable.yuan_kong, marker(reopened, 0));
        // The rows keep their order, and only the marker has moved to the second row.
        assertEquals(R.drawable.yuan_shi_02, marker(reopened, 1));

        // Deleted: the first one.
        Activity delete = editAddress(reopened, 0);
        AppDriver.click(delete.findViewById(R.id.tv_del_address));
        // Deleting also asks for confirmation, and the edit screen closes after it.
        confirm();
        waitFor(delete::isFinishing);
        AppDriver.back(delete, reopened);
        // Only the second address remains.
        waitFor(() -> rows(reopened) == 1 && shows(reopened, "李四13800000002"));
    }

    @Test
    public void theSettingsRowsShowAsTheCodeSetsThem() throws Exception {
        AppDriver.register("13901200004");
        Application app = RuntimeEnvironment.getApplication();
        Intent settings = new Intent(app, SettingActivity.class);
        // No fingerprint reader: the fingerprint row is hidden; the debug build shows its row.
        View root = AppDriver.open(settings).getWindow().getDecorView();
        // shown gives null for a row that is not visible, so these two checks cover one row shown
        // and one hidden.
        assertNotNull(AppDriver.shown(root, R.id.sw_set_print));
        assertNull(AppDriver.shown(root, R.id.sw_set_finger));

        // A reader with a fingerprint on a secured device: the row shows, on (pay password mode 0).
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The reader shadow reports hardware and one enrolled fingerprint, and the keyguard is
        // marked secure. Together with the permission, these are the conditions set before the row
        // appears.
        ShadowFingerprintManager reader = Shadow.extract(app.getSystemService(FingerprintManager.class));
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // A fresh settings screen is opened so the row is worked out again with the new device
        // state.
        View finger = AppDriver.shown(AppDriver.open(settings).getWindow().getDecorView(), R.id.sw_set_finger);
        assertNotNull(finger);
        assertTrue(((Switch) finger).isChecked());
    }

    @Test
    public void theModuleAnotherUsersPageAndEachTextShowAsTheServerKeepsThem() throws Exception {
        // The other account is created before this test's own registration, so its id is on hand
        // for the user page later.
        Map<?, ?> other = AppDriver.otherUser("13901200006");
        AppDriver.register("13901200005");
        Application app = RuntimeEnvironment.getApplication();
        // 成为牛人 → 模块: the first module and its first territory.
        Activity boss = AppDriver.open(new Intent(app, ChengWeiNiuRenActivity.class));
        AppDriver.click(boss.findViewById(R.id.ll_mokuai));
        Activity modules = AppDriver.next(15000);
        ListView moduleList = modules.findViewById(R.id.lv_conntainer);
        // The module list fills from the server, so the first row is clicked only once one exists.
        waitFor(() -> moduleList.getChildCount() > 0);
        moduleList.performItemClick(moduleList.getChildAt(0), 0, 0);
        Activity territories = AppDriver.next(15000);
        ViewGroup territoryGrid = territories.findViewById(R.id.gvs_in_room_container);
        waitFor(() -> territoryGrid.getChildCount() > 0);
        // The first territory is picked and the right-hand button confirms it, after which both
        // the territory and the module screens close.
        AppDriver.click(territoryGrid.getChildAt(0).findViewById(R.id.tv_text));
        AppDriver.click(territories.findViewById(R.id.tv_right_text));
        waitFor(() -> territories.isFinishing() && modules.isFinishing());
        AppDriver.back(territories, modules);
        AppDriver.back(modules, boss);
        // The module row shows the first module's name, and its status reads as finished.
        waitFor(() -> ((TextView) boss.findViewById(R.id.tv_mokuai)).getText().toString().equals("教育培训"));
        assertEquals(boss.getString(R.string.yiwancheng), ((TextView) boss.findViewById(R.id.tv_mokuai_finish)).getText());

        // Another user's page.
        CommonExtraData user = new CommonExtraData();
        // The id arrives as a Number and is passed on as its int text, so an id of 6 becomes "6".
        user.setUserID(String.valueOf(((Number) other.get("id")).intValue()));
        JumpUtil.startUserDetailActivity(boss, user);
        Activity page = AppDriver.next(15000);
        // The other user's page shows the nickname the server keeps for that account.
        waitFor(() -> shows(page, "用户0006"));

        // 隐私 (settings) and 帮助中心 (关于牛人): each its own text.
        Activity settings = AppDriver.open(new Intent(app, SettingActivity.class));
        AppDriver.click(settings.findViewById(R.id.tv_yinsi));
        Activity privacy = AppDriver.next(15000);
        waitFor(() -> shows(privacy, "隐私政策"));
        AppDriver.click(settings.findViewById(R.id.tv_about_niuren));
        Activity about = AppDriver.next(15000);
        AppDriver.click(about.findViewById(R.id.tv_help_center));
        Activity help = AppDriver.next(15000);
        waitFor(() -> shows(help, "帮助中心"));
        // Each link opens its own page: the help page carries its own title and not the privacy
        // one.
        assertFalse(shows(help, "隐私政策"));
    }

    @Test
    public void aCancelledWeChatSignInAsksForNoToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = AppDriver.open(new Intent(app, LoginActivity.class));
        AppDriver.click(login.findViewById(R.id.iv_wechat_logiin));
        // The user cancels on WeChat, which answers so (errCode -2, no code).
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer.state = "niuren_wechat_login";
        Activity entry = fromWeChat(answer);
        assertEquals("WXEntryActivity", entry.getClass().getSimpleName());
        assertTrue(entry.isFinishing());
        // fromWeChat cleared the log just before sending, so no mention of WeChat's API host since
        // then means no token request was made.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> item.msg != null && item.msg.contains("api.weixin.qq.com")));
    }

    @Test
    public void aTrendPublishedAfterTheMainScreenClosedLeavesThatScreenAlone() throws Exception {
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        TextView circles = main.findViewById(R.id.tv_home_bottom_quan);
        // The tab label's color is noted while the screen is still open.
        int color = circles.getCurrentTextColor();
        AppDriver.close(main);
        // A publishing screen tells the app that a trend went out, as ChangWenRichEditActivity does.
        BroadcastUtil.sendBroadcast(new Intent("BroadcastAction_05"));
        // Idling the main looper delivers the broadcast and runs anything it schedules before the
        // color is compared.
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged color shows that the closed screen's receiver did not recolor the tab.
        assertEquals(color, circles.getCurrentTextColor());
    }

    /** On a phone tall enough to show the whole profile form. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void theRegionChosenOnTheProfileShowsWhenItIsReopened() throws Exception {
        AppDriver.register("13901200007");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity main = AppDriver.open(new Intent(app, MainActivity.class));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_user_root));
        Activity edit = AppDriver.next(15000);
        TextView region = edit.findViewById(R.id.et_shiqu);
        waitFor(() -> shows(edit, "13901200007"));
        // A new profile has no region yet.
        assertEquals("", region.getText().toString().trim());

        // 中国 › 浙江省 › 杭州市 › 西湖区, each level on a picker of its own; the last choice closes them all.
        AppDriver.click(region);
        // pickers collects each level's screen in order, and every choice but the last opens the
        // next level.
        List<Activity> pickers = new ArrayList<>(List.of(AppDriver.next(15000)));
        for (String place : List.of("中国", "浙江省", "杭州市", "西湖区")) {
            ListView places = pickers.get(pickers.size() - 1).findViewById(R.id.lv_conntainer);
            // placeRow sees only rows that are laid out on screen, so polling waits until the
            // place has loaded and is visible.
            waitFor(() -> placeRow(places, place) != null);
            AppDriver.click(placeRow(places, place).findViewById(R.id.ll_root));
            if (!place.equals("西湖区")) {
                pickers.add(AppDriver.next(15000));
            }
        }
        waitFor(() -> pickers.stream().allMatch(Activity::isFinishing));
        // The picker screens are closed from the deepest up to the second, and the first returns
        // to the edit screen through back.
        for (int i = pickers.size() - 1; i > 0; i--) {
            AppDriver.close(pickers.get(i));
        }
        AppDriver.back(pickers.get(0), edit);
        // The region joins the four choices with single spaces.
        assertEquals("中国 浙江省 杭州市 西湖区", region.getText().toString());
        AppDriver.click(edit.findViewById(R.id.tv_right_text));
        waitFor(edit::isFinishing);
        AppDriver.back(edit, main);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_user_root));
        Activity again = AppDriver.next(15000);
        // After saving, a reopened edit screen loads the same region from the server.
        waitFor(() -> ((TextView) again.findViewById(R.id.et_shiqu)).getText().toString().equals("中国 浙江省 杭州市 西湖区"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aNewUserChoosesFemaleWhichIsKeptAndStays() throws Exception {
        AppDriver.register("13901200009");
        Activity main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_user_root));
        Activity edit = AppDriver.next(15000);
        waitFor(() -> shows(edit, "13901200009"));
        // A new profile lets the gender be chosen, and saving sends it.
        AppDriver.click(edit.findViewById(R.id.rb_famale));
        AppDriver.click(edit.findViewById(R.id.tv_right_text));
        waitFor(edit::isFinishing);
        AppDriver.back(edit, main);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_user_root));
        Activity again = AppDriver.next(15000);
        RadioButton female = again.findViewById(R.id.rb_famale);
        // The reopened profile shows female once it has loaded.
        waitFor(female::isChecked);
        // Saved, it can no longer be changed.
        AppDriver.click(again.findViewById(R.id.rb_male));
        assertTrue(female.isChecked());
    }

    @Test
    public void aProfessionalCertificationShowsPendingThenPassed() throws Exception {
        AppDriver.register("13901200008");
        HashMap<String, Object> me = new HashMap<>();
        me.put("uticket", LoginUtil.getUserTicket());
        // promotionLevel is called directly through the network layer with the user's ticket and
        // waited on with blockingFirst, so it has finished before any screen opens.
        NetworkManager.getInstance().promotionLevel(me).blockingFirst();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity main = AppDriver.open(new Intent(app, MainActivity.class));
        AppDriver.click(main.findViewById(R.id.ll_home_bottom_me));
        // The Me tab has loaded once the change_niuren text shows.
        waitFor(() -> shows(main, main.getString(R.string.change_niuren)));
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        String notYet = main.getString(R.string.zhiye_weirenzheng);
        waitFor(() -> shows(main, notYet));
        // The boss tabs' refresh, 1.8 s after the switch, is done.
        AppDriver.waitFor(() -> false, 2000);
        Activity form = certification(main);
        waitFor(() -> form.findViewById(R.id.tv_notice).getVisibility() == View.GONE);
        AppDriver.type(form, R.id.et_zhengshuming, "高级摄影师");
        AppDriver.type(form, R.id.et_zhengshuhao, "SY2024001");
        // Adding a picture opens a dialog, and choosing the album starts a gallery request that
        // expects a result.
        AppDriver.click(form.findViewById(R.id.iv_add_pic));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.select_fromalbum));
        // The started gallery intent is taken and answered with a temp file's Uri, in the shape a
        // gallery returns it.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("certificate", ".png", app.getCacheDir());
        Files.write(photo.toPath(), "the certificate".getBytes(StandardCharsets.UTF_8));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture area shows once the chosen file has been taken in.
        waitFor(() -> form.findViewById(R.id.rl_pic_layout).getVisibility() == View.VISIBLE);
        AppDriver.click(form.findViewById(R.id.tv_right_text));
        waitFor(form::isFinishing);
        AppDriver.back(form, main);

        // Reopened right after: under review; passed at a later look-up, which the Me tab shows.
        Activity pending = certification(main);
        waitFor(() -> shows(pending, pending.getString(R.string.shenhezhongbubianji)));
        AppDriver.back(pending, main);
        waitFor(() -> shows(main, main.getString(R.string.zhiye_yirenzheng)));
    }

    /** ZhuanYeRenZhengActivity, from the boss's Me tab (职业未认证). */
    private static Activity certification(Activity main) throws Exception {
        // tv_user_renzheng on the boss Me tab opens the form, and the class-name check confirms
        // which screen it is.
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.tv_user_renzheng));
        Activity form = AppDriver.next(15000);
        assertEquals("ZhuanYeRenZhengActivity", form.getClass().getSimpleName());
        return form;
    }

    /** The row of a place picker that shows this place; null if none. */
    private static View placeRow(ListView places, String place) {
        // A ListView's children are only the rows currently laid out, so a place scrolled out of
        // view is not found and null comes back.
        for (int i = 0; i < places.getChildCount(); i++) {
            if (((TextView) places.getChildAt(i).findViewById(R.id.tv_text)).getText().toString().equals(place)) {
                return places.getChildAt(i);
            }
        }
        return null;
    }

    /** WeChat's answer handed to the app as WeChat's SDK sends it: the WXEntryActivity that it starts. */
    private static Activity fromWeChat(SendAuth.Resp answer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle as the SDK does, and the token entry
        // marks the bundle as a message answer.
        answer.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The args address this app's package with a sendresp URI, the form in which the SDK
        // delivers a response.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.bundle = bundle;
        // This drains the activities started earlier, so what is recorded next comes from this
        // send.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ShadowLog.clear();
        // send reports true once it has started the app's entry screen.
        assertTrue(MMessageActV2.send(app, args));
        return AppDriver.next(15000);
    }

    /** A new address through AddOrEditShouHuoAddressActivity, its place the first that the picker offers. */
    private static void addAddress(Activity list, String name, String phone) throws Exception {
        AppDriver.click(list.findViewById(R.id.ll_address));
        Activity add = AppDriver.next(15000);
        AppDriver.type(add, R.id.et_name, name);
        AppDriver.type(add, R.id.et_phone, phone);
        AppDriver.type(add, R.id.et_address, "中山路1号");
        AppDriver.firstPlace(add);
        AppDriver.click(add.findViewById(R.id.btn_save_info));
        waitFor(add::isFinishing);
        // The save toast confirms the address was accepted before the test returns to the list.
        assertEquals("保存成功", AppDriver.toast());
        AppDriver.back(add, list);
    }

    /** The address of that row opened for editing, once its fields are loaded. */
    private static Activity editAddress(Activity list, int row) throws Exception {
        AppDriver.click(row(list, row).findViewById(R.id.tv_edit_address));
        Activity edit = AppDriver.next(15000);
        // A non-empty name field means the address has loaded, so edits don't land on a blank
        // form.
        waitFor(() -> ((TextView) edit.findViewById(R.id.et_name)).length() > 0);
        return edit;
    }

    private static int rows(Activity list) {
        // Counts only the rows laid out on screen.
        return ((ListView) list.findViewById(R.id.address_list)).getChildCount();
    }

    private static View row(Activity list, int row) {
        return ((ListView) list.findViewById(R.id.address_list)).getChildAt(row);
    }

    /** The drawable of the row's default marker. */
    private static int marker(Activity list, int row) {
        // getCreatedFromResId gives the resource id the drawable came from, so a marker can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row(list, row).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    private static void confirm() {
        // Presses the positive button of the most recent dialog, which must be an AlertDialog.
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static boolean shows(Activity activity, String text) {
        // The texts are joined with spaces, so a text without spaces, such as a name followed by a
        // phone, matches only inside a single view.
        return String.join(" ", AppDriver.texts(activity)).contains(text);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to a limit of 30000 and otherwise fails the test with "timed out".
        assertTrue("timed out", AppDriver.waitFor(done, 30000));
    }
}
