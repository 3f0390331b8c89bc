/*
 * Runs one boss's 路演 video from publishing to deletion under Robolectric, with the servers that
 * AppDriver starts. It registers and launches the app, turns the user into a boss, posts the video
 * the way the upload page would, then checks the list, the praise and comment counts, and their
 * persistence on a reopened page. Navigation goes through open(), which waits for a clickable view
 * and returns the activity with the expected class name.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** 路演: a boss's videos, from the upload page to its list, its page's praise and comments, and 删除. */
@RunWith(RobolectricTestRunner.class)
public class RoadshowTest {

    /**
     * The video's content text, used both in the posted form and to find the video's row in the
     * list.
     */
    private static final String CONTENT = "三分钟讲清我们的共享厨房";

    @Test
    public void aBossPublishesAVideoThatItsListShowsWithPraiseAndCommentCountsOnItsPageAndDeleteRemovesIt() throws Exception {
        AppDriver.startServers();
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the app's manifest requests is granted up front, so no permission
        // prompt stops the flow.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppDriver.register("13903800001");
        // Activities started during registration are drained, so the screens opened next come from
        // the launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        AppDriver.launch();
        AppDriver.click(AppDriver.opened("GuideActivity").findViewById(R.id.tv_guide_skip));
        Activity main = AppDriver.opened("MainActivity");
        // 成为牛人 → 立即发布服务: the boss side.
        AppDriver.click(main.findViewById(R.id.cbnv_client_bottom_navigation_bar).findViewById(R.id.ll_home_bottom_me));
        Activity become = open(main, R.id.ll_to_boss, "ChengWeiNiuRenActivity");
        AppDriver.click(become.findViewById(R.id.tv_fabu_fuwu));
        // Becoming a boss is done when ChengWeiNiuRenActivity finishes, LoginUtil reports a 牛人
        // user and a dialog is up; the dialog is dismissed before the boss bar is used.
        waitFor(() -> become.isFinishing() && LoginUtil.isUserNiuRen() && ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        AppDriver.click(main.findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(R.id.ll_home_bottom_me));

        // 我的路演's + opens the upload page (the server's) in the browser; the page posts the video.
        Activity mine = open(main, R.id.ll_luyan, "CommonFragmentActivity");
        AppDriver.click(AppDriver.shown(mine.getWindow().getDecorView(), R.id.iv_right_img));
        // The + tap does not open an app screen: it starts a browser intent, whose data URL is
        // where the form is posted.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection post = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        post.setDoOutput(true);
        // The backend's base URL comes from the niuren.backend.url system property and prefixes
        // the video and picture paths.
        String site = System.getProperty("niuren.backend.url");
        post.getOutputStream().write(("videoTitle=共享厨房路演&videoContent=" + CONTENT + "&videoTime=95&videoUrl="
                + site + "luyan.mp4&videoPicUrl=" + site + "luyan.jpg").getBytes(StandardCharsets.UTF_8));
        // Reading the response completes the POST; the page must answer 发布成功.
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("发布成功"));
        AppDriver.back(mine, main);

        // 查看主页 → its 路演 → TA的路演 (the boss's list) shows it; its page counts a praise and a comment.
        Activity home = open(main, R.id.tv_chakan_zhuye, "NiuRenDetailActivity");
        Activity list = open(home, R.id.ll_luyan_list, "CommonFragmentActivity");
        waitFor(() -> AppDriver.texts(list).contains(CONTENT));
        Activity page = open(list, R.id.ll_root, "LuYanDetailActivity");
        // Lets the detail page finish loading before the praise tap, so the tap acts on the loaded
        // video.
        AppDriver.settled();
        AppDriver.click(page.findViewById(R.id.ll_praisecount));
        waitFor(() -> "1".equals(text(page, R.id.tv_praisecount)) && "点赞成功".equals(AppDriver.toast()));
        AppDriver.click(page.findViewById(R.id.ll_commentcount));
        View comment = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) comment.findViewById(R.id.dialog_comment_content)).setText("场地在哪里？");
        AppDriver.click(comment.findViewById(R.id.dialog_comment_send));
        waitFor(() -> "1".equals(text(page, R.id.tv_commentcount)) && "评论成功".equals(AppDriver.toast()));
        // Opened again, the page shows both as kept.
        AppDriver.back(page, list);
        // The page is opened again to check that the server kept both counts, not only the first
        // page's local state.
        Activity again = open(list, R.id.ll_root, "LuYanDetailActivity");
        waitFor(() -> "1".equals(text(again, R.id.tv_praisecount)) && "1".equals(text(again, R.id.tv_commentcount)));
        AppDriver.back(again, list);

        // 删除: gone from the list, and from the boss's page when it shows again.
        AppDriver.click(AppDriver.shown(list.getWindow().getDecorView(), R.id.tv_del));
        // 删除 asks in an alert; only its positive button deletes.
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "删除成功".equals(AppDriver.toast()) && !AppDriver.texts(list).contains(CONTENT));
        AppDriver.back(list, home);
        // The boss's page hides its whole 路演 section once no video is left.
        waitFor(() -> AppDriver.shown(home.getWindow().getDecorView(), R.id.fl_luyan_root) == null);
    }

    /** The screen that a tap on the view with this id (shown on the screen) opens. */
    private static Activity open(Activity screen, int id, String name) throws Exception {
        // Waits until the view is shown and has a click listener, since a tap before the listener
        // is set would do nothing.
        waitFor(() -> AppDriver.shown(screen.getWindow().getDecorView(), id) != null
                && AppDriver.shown(screen.getWindow().getDecorView(), id).hasOnClickListeners());
        AppDriver.click(AppDriver.shown(screen.getWindow().getDecorView(), id));
        return AppDriver.opened(name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
