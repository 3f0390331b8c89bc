/*
 * Drives the app's social features under Robolectric against the servers that AppDriver starts:
 * trends and their comments, articles, needs, timelines, circles, following and search. Each test
 * registers a new user and opens a main screen, drives screens through taps on views found by id
 * or by the text their rows show, and checks what the next screen or the server reports. Other
 * users are created with AppDriver.otherUser and act through NetworkManager calls with their own
 * ticket. Most helpers drain already-started activities before a tap, so AppDriver.next returns
 * the screen that tap opens. closeMain closes the main screen after every test.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.NoticeEntity;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.vincent.filepicker.filter.entity.ImageFile;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.adapter.WeiXiuAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Trends, articles, needs, the timeline, circles and people against the backend stand-in: what one
 * screen saves shows on the next. A second user is played over HTTP as the app posts.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * Counter that numbers registrations; it is incremented before each use, so no two phones
     * built from it in one run repeat, e.g. phones 3 with prefix 1390130 gives 13901300003.
     */
    private static int phones;
    /**
     * The test's main screen, opened by start() or directly; closeMain closes it after each test.
     */
    private Activity main;

    @BeforeClass
    public static void startServers() throws Exception {
        AppDriver.startServers();
    }

    /**
     * Runs after each test; AppDriver.close gets null when a test never opened a main screen.
     */
    @After
    public void closeMain() {
        AppDriver.close(main);
        ClientHomeFragmentController.onDestroy();
    }

    /**
     * Publishes a trend with two photos and a long article, then checks tabs by trendsType,
     * comments, comment praise, trend praise and deletion.
     */
    @Test
    public void trendsAreListedByTypeCommentedPraisedAndDeleted() throws Exception {
        start();
        String words = "今天去爬山了，山顶的风景真好看";
        Activity dongTai = publish(R.id.ll_first);
        AppDriver.type(dongTai, R.id.et_content, words);
        // Two photos (the picker allowed): the upload dialog shown while they go closes once both are sent.
        AppDriver.allow();
        pickPhoto(dongTai, R.id.snpl_moment_add_photos);
        pickPhoto(dongTai, R.id.snpl_moment_add_photos);
        publishAndWait(dongTai);
        // The upload dialog is taken from all dialogs shown so far, as later dialogs replace the
        // latest one; its max of 2 is the two photos, and it is closed once both are sent.
        ProgressDialog upload = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(ProgressDialog.class::isInstance).findFirst().get();
        assertEquals("正在努力上传…", shadowOf(upload).getMessage().toString());
        assertEquals(2, upload.getMax());
        assertFalse(upload.isShowing());
        Activity article = publish(R.id.ll_third);
        AppDriver.type(article, R.id.et_new_title, "一篇长文章");
        typeRich(article, "长文章的内容");
        publishAndWait(article);

        // A 我的发布 opened and closed first: the comments below no longer reach its list.
        Activity closed = fromMe(R.id.ll_wodefabu);
        AdapterView<?> closedList = tab(closed, "0").findViewById(R.id.lv_conntainer);
        waitFor(() -> closedList.getCount() == 1);
        AppDriver.back(closed, main);

        // Each under its own tab of 我的发布.
        Activity mine = fromMe(R.id.ll_wodefabu);
        // Tabs are found by their fragment's trendsType argument: "0" for trends and "3" for
        // articles; each trend must appear only under its own tab.
        View dongTaiTab = tab(mine, "0");
        View articleTab = tab(mine, "3");
        waitFor(() -> row(dongTaiTab, words) != null && row(articleTab, "一篇长文章") != null);
        assertNull(row(dongTaiTab, "一篇长文章"));
        assertNull(row(articleTab, words));

        // Opened, it shows its words; commented twice; reopened, the comments are there.
        Activity detail = openRow(mine, dongTaiTab, words);
        assertEquals("DongTaiDetailActivity", detail.getClass().getSimpleName());
        waitFor(() -> shows(detail, words));
        send(detail, "第一条评论", "第二条评论");
        AppDriver.back(detail, mine);
        Activity again = openRow(mine, dongTaiTab, words);
        waitFor(() -> row(again, "第一条评论") != null && row(again, "第二条评论") != null);
        // A comment scrolled to and praised keeps its count when its row is bound again.
        ListView comments = again.findViewById(R.id.lv_conntainer);
        // The comment row is scrolled to first, as tapItem needs it on screen with a valid
        // position.
        comments.setSelection(position(comments, "第一条评论"));
        tapItem(comments, "第一条评论", R.id.tv_zan_count);
        waitFor(() -> "1".equals(((TextView) row(comments, "第一条评论").findViewById(R.id.tv_zan_count)).getText().toString()));
        ((BaseAdapter) ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1", ((TextView) shownRow(comments, "第一条评论").findViewById(R.id.tv_zan_count)).getText().toString());
        AppDriver.back(again, mine);
        AppDriver.settled();
        // The closed screen's list still shows 0 comments, so the comments sent later did not
        // update that list's entity.
        assertEquals(0, ((TrendsEntity) closedList.getItemAtPosition(0)).getCommentCount());

        // Praised: the count turns; deleted: the row goes.
        View row = row(dongTaiTab, words);
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_shoucangshu)).getText().toString());
        // The trend's praise control is ll_to_shoucang, and its count is tv_shoucangshu; the row
        // is looked up again on each poll since the list rebinds.
        AppDriver.click(row.findViewById(R.id.ll_to_shoucang));
        waitFor(() -> "1".equals(((TextView) row(dongTaiTab, words).findViewById(R.id.tv_shoucangshu)).getText().toString()));
        AppDriver.click(row(dongTaiTab, words).findViewById(R.id.iv_action));
        // iv_action opens an alert, and confirm() presses its positive button to delete.
        confirm();
        waitFor(() -> row(dongTaiTab, words) == null);
    }

    @Test
    public void aVideosCommentPraisedInItsCommentSheetKeepsItsCountWhenBoundAgain() throws Exception {
        // Registers directly rather than through start(), because the main screen has to open only
        // after the video exists.
        AppDriver.register("1390130" + String.format("%04d", ++phones));
        // A video of 顶尖秀 (trendsType 4) with a comment, as the app posts them; the phone can play it.
        String site = System.getProperty("niuren.backend.url");
        // trendsType 4 is the 顶尖秀 type; the id in the reply is read through Number.intValue and
        // sent back as a string for the comment.
        Map<?, ?> video = (Map<?, ?>) NetworkManager.getInstance().publishingTrends(asUser(LoginUtil.getUserTicket(),
                "content", "一段视频", "trendsType", "4", "videoUrl", site + "v.mp4", "videoPicUrl", site + "v.jpg")).blockingFirst().getData();
        NetworkManager.getInstance().addTrendsComment(asUser(LoginUtil.getUserTicket(),
                "trendsId", String.valueOf(((Number) video.get("id")).intValue()), "content", "拍得好")).blockingFirst();
        // Tells ShadowMediaPlayer that the video URL has a 95000 ms duration and no preparation
        // delay, so the player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(site + "v.mp4"), new ShadowMediaPlayer.MediaInfo(95000, 0));

        // The home's 顶尖秀 tab: the video opens full screen, and its comment sheet lists the comment.
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ArrayList<View> tab = new ArrayList<>();
        // findViewsWithText adds to tab on each poll; the wait ends once some view shows 顶尖秀, and
        // its parent is tapped as the tab.
        waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(tab, "顶尖秀", View.FIND_VIEWS_WITH_TEXT);
            return !tab.isEmpty();
        });
        AppDriver.click((View) tab.get(0).getParent());
        List<View> lists = new ArrayList<>();
        find(main.getWindow().getDecorView(), RecyclerView.class, lists);
        // The home screen holds several RecyclerViews; the video list is the one whose adapter is
        // a WeiXiuAdapter.
        RecyclerView videos = (RecyclerView) lists.stream()
                .filter(list -> ((RecyclerView) list).getAdapter() instanceof WeiXiuAdapter).findFirst().get();
        waitFor(() -> videos.getChildCount() == 1);
        // Earlier starts are drained before the tap, so AppDriver.opened finds the full-screen
        // activity.
        skipStarted();
        AppDriver.click(videos.getChildAt(0));
        Activity full = AppDriver.opened("WeiXiuFullScreenActivity");
        AppDriver.settled();
        AppDriver.click(AppDriver.shown(full.getWindow().getDecorView(), R.id.iv_pinglun));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> row(sheet, "拍得好") != null);

        // Praised, the comment keeps its count when its row is bound again, as scrolling back does.
        AppDriver.click(row(sheet, "拍得好").findViewById(R.id.tv_zan_count));
        waitFor(() -> "1".equals(((TextView) row(sheet, "拍得好").findViewById(R.id.tv_zan_count)).getText().toString()));
        ((RecyclerView) sheet.findViewById(R.id.lv_conntainer)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1", ((TextView) row(sheet, "拍得好").findViewById(R.id.tv_zan_count)).getText().toString());
        // The full-screen activity is closed here, since closeMain closes only main.
        AppDriver.close(full);
    }

    @Test
    public void aLongArticleOpensItsArticlePage() throws Exception {
        start();
        NetworkManager.getInstance().publishingTrends(asUser(LoginUtil.getUserTicket(), "trendsType", "3",
                "title", "长文章的标题", "content", "<p>正文</p><img src=\"a.jpg\"/>")).blockingFirst();
        Activity mine = fromMe(R.id.ll_wodefabu);
        View articles = tab(mine, "3");
        waitFor(() -> row(articles, "长文章的标题") != null);
        assertEquals("ChangWenZhangDetailActivity", openRow(mine, articles, "长文章的标题").getClass().getSimpleName());
    }

    @Test
    public void aRecommendedArticleIsPublishedWithATag() throws Exception {
        start();
        // The article goes to one of the user's circles.
        NetworkManager.getInstance().createGroup(asUser(LoginUtil.getUserTicket(), "groupName", "摄影爱好者",
                "groupContent", "一起拍照", "headImg", "https://example.com/circle.png")).blockingFirst();
        Activity article = publish(R.id.ll_fifth);
        pickPhoto(article, R.id.spv_selecter);
        AppDriver.type(article, R.id.et_tuijian_title, "值得一读的文章");
        AppDriver.type(article, R.id.et_tuijian_link, "https://example.com/article");
        AppDriver.click(article.findViewById(R.id.tv_tuijian_tag));
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tag rows load after the dialog shows, so the row is awaited before being tapped.
        waitFor(() -> row(tags, "语言") != null);
        AppDriver.click(row(tags, "语言").findViewById(R.id.ll_lingyu_root));
        AppDriver.click(tags.findViewById(R.id.tv_sure));
        assertEquals("语言", ((TextView) article.findViewById(R.id.tv_tuijian_tag)).getText().toString());
        AppDriver.click(article.findViewById(R.id.tv_right_text));
        View circles = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> row(circles, "摄影爱好者") != null);
        AppDriver.click(row(circles, "摄影爱好者").findViewById(R.id.ll_quan_root));
        AppDriver.click(circles.findViewById(R.id.tv_sure));
        closes(article);
        // The article is looked up under the "5" tab, and its row must show the chosen tag.
        assertTrue(listedUnder("5", "值得一读的文章").contains("语言"));
    }

    @Test
    public void aNeedIsPublishedWithAnIndustryListedOpenedAndDeleted() throws Exception {
        start();
        Activity need = publish(R.id.ll_forth);
        AppDriver.type(need, R.id.et_task_title, "找人修电脑");
        AppDriver.type(need, R.id.et_name, "张先生");
        AppDriver.type(need, R.id.et_contact, "13900000000");
        AppDriver.type(need, R.id.et_fuwu, "电脑无法开机，需要上门维修");
        AppDriver.type(need, R.id.et_price, "100");
        // The industries come from the server; the dialog opens once they are there.
        waitFor(() -> {
            AppDriver.click(need.findViewById(R.id.ll_hangyeleibie));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // The item at index 1, the second in the list, is expected to be 教育培训.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("教育培训", ((TextView) need.findViewById(R.id.tv_hangye)).getText().toString());
        skipStarted();
        AppDriver.click(need.findViewById(R.id.ll_xuqiudizhi));
        choosePlace(AppDriver.next(10000), need);
        AppDriver.click(need.findViewById(R.id.tv_right_text));
        // Publishing asks for confirmation in an alert before the screen closes.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        closes(need);
        // Listed under 我的发布; its row opens the need's page, its 删除 deletes it.
        Activity mine = fromMe(R.id.ll_wodefabu);
        // Needs are listed under the tab whose trendsType is "8".
        View needs = tab(mine, "8");
        waitFor(() -> row(needs, "找人修电脑") != null);
        assertTrue(String.join(" ", texts(row(needs, "找人修电脑"))).contains("电脑无法开机"));
        skipStarted();
        AppDriver.click(row(needs, "找人修电脑").findViewById(R.id.ll_dongtai_task_root));
        Activity page = AppDriver.next(10000);
        // The row opens a page whose url extra points at the need's detail route, which is the
        // whole check of the page.
        assertTrue(page.getIntent().getStringExtra("url"), page.getIntent().getStringExtra("url").contains("task/taskDetail?taskId="));
        AppDriver.back(page, mine);
        AppDriver.click(row(needs, "找人修电脑").findViewById(R.id.tv_dongtai_task_del));
        confirm();
        waitFor(() -> AppDriver.toast().equals("删除成功"));
    }

    @Test
    public void twoTimelineEntriesAreSavedAndTheTimelineIsSharedAndOpens() throws Exception {
        start();
        Activity timelines = fromMe(R.id.iv_chengwei_niuren);
        AdapterView<?> grid = timelines.findViewById(R.id.gvs_container);
        waitFor(() -> grid.getChildCount() > 0);
        skipStarted();
        // The grid's last cell holds the add tile; its iv_add_img asks for the new timeline's
        // name.
        AppDriver.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add_img));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edittext)).setText("旅行日记");
        confirm();
        Activity timeline = AppDriver.next(10000);
        assertEquals("LocalShiJianZhouActivity", timeline.getClass().getSimpleName());
        // Each text is sent through ll_comment's box and must appear as a row before the next is
        // sent.
        send(timeline, "出发去海边", "看到了日出", "吃了海鲜");
        // The second edited and dragged above the first (as the list's drag calls its adapter); the third removed.
        AppDriver.click(row(timeline, "看到了日出").findViewById(R.id.iv_edit));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edittext)).setText("看到了海上日出");
        confirm();
        waitFor(() -> row(timeline, "看到了海上日出") != null);
        List<View> lists = new ArrayList<>();
        find(timeline.getWindow().getDecorView(), RecyclerView.class, lists);
        // The first RecyclerView under the timeline is the entry list; swapData(1, 0) followed by
        // releaseItem is the adapter side of a drag that puts the second entry above the first.
        BaseRecyclerViewAdapter drag = (BaseRecyclerViewAdapter) ((RecyclerView) lists.get(0)).getAdapter();
        drag.swapData(1, 0);
        drag.releaseItem();
        // The entry's iv_add opens an alert, and its confirmation removes the entry.
        AppDriver.click(row(timeline, "吃了海鲜").findViewById(R.id.iv_add));
        confirm();
        waitFor(() -> row(timeline, "吃了海鲜") == null);
        AppDriver.back(timeline, timelines);
        // The timelines grid must list the new timeline again before the share tap.
        waitFor(() -> position(grid, "旅行日记") >= 0);
        // Shared: the dialog shows each target with its word; 牛圈 opens the chats to forward it to.
        tapItem(grid, "旅行日记", R.id.iv_share);
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The share dialog's visible texts must be exactly these, in view order, including 取消.
        assertEquals(List.of("微信", "朋友圈", "QQ好友", "QQ空间", "牛圈", "微博", "取消"), texts(share));
        for (int target : new int[] {R.id.ll_wechat, R.id.llpengyouquan, R.id.ll_qq, R.id.ll_qzone, R.id.ll_weibo}) {
            // Each target needs to be shown and laid out with a nonzero height, not only present
            // in the tree.
            assertTrue(share.findViewById(target).isShown() && share.findViewById(target).getHeight() > 0);
        }
        skipStarted();
        AppDriver.click(share.findViewById(R.id.ll_niuquan));
        Activity forward = AppDriver.next(10000);
        assertEquals("ChatRoomSearchActivity", forward.getClass().getSimpleName());
        AppDriver.back(forward, timelines);
        skipStarted();
        // This tapItem overload hands the tap to the grid as an item click, which opens the
        // timeline.
        tapItem(grid, "旅行日记");
        Activity opened = AppDriver.next(10000);
        assertEquals("LocalShiJianZhouActivity", opened.getClass().getSimpleName());
        // The regex requires 看到了海上日出 before 出发去海边 in text order, which is the moved order; the
        // removed entry must be gone.
        waitFor(() -> String.join(" ", AppDriver.texts(opened)).matches(".*看到了海上日出.*出发去海边.*"));
        assertNull(row(opened, "吃了海鲜"));
    }

    @Test
    public void aTimelinesInputBoxOpenWhileTheScreenTurnsStillOffersAVideo() throws Exception {
        start();
        Activity timelines = fromMe(R.id.iv_chengwei_niuren);
        AdapterView<?> grid = timelines.findViewById(R.id.gvs_container);
        waitFor(() -> grid.getChildCount() > 0);
        skipStarted();
        AppDriver.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add_img));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edittext)).setText("周末");
        confirm();
        Activity timeline = AppDriver.next(10000);
        AppDriver.settled();
        AppDriver.click(timeline.findViewById(R.id.ll_comment));
        // The box comes back on the turned screen; its + shows the choices, and 视频 asks how.
        Activity turned = AppDriver.turn(timeline);
        View box = ((DialogFragment) ((FragmentActivity) turned).getSupportFragmentManager().findFragmentByTag("dialog"))
                .getDialog().getWindow().getDecorView();
        AppDriver.click(box.findViewById(R.id.iv_add));
        // The + reveals ll_kuozhan, and the video choice is tapped only once it shows.
        waitFor(() -> box.findViewById(R.id.ll_kuozhan).isShown());
        AppDriver.click(box.findViewById(R.id.ll_get_video));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "选择视频方式".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // The input box is hidden once the video-method alert is up.
        assertFalse(box.isShown());
    }

    @Test
    public void aCircleIsFoundJoinedOnTheOwnersAcceptanceManagedPinnedAndItsNoticePraised() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted so the place picker can get a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        skipStarted();
        bottomTab(R.id.ll_home_bottom_quan);
        // The tab's list loaded first: a list laid out anew closes the menu.
        AppDriver.settled();
        // iv_menu opens ll_menu; its iv_add starts the circle creation screen.
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.iv_menu));
        AppDriver.click(AppDriver.shown(main.findViewById(R.id.ll_menu), R.id.iv_add));
        Activity create = AppDriver.next(10000);
        pickPhoto(create, R.id.spv_selecter);
        AppDriver.type(create, R.id.et_quan_title, "山野摄影圈");
        AppDriver.type(create, R.id.tv_jianjie, "周末一起去拍山野风光");
        skipStarted();
        AppDriver.click(create.findViewById(R.id.tv_quan_address));
        choosePlace(AppDriver.next(10000), create);
        AppDriver.click(create.findViewById(R.id.tv_tijiao_shenhe));
        waitFor(create::isFinishing);
        AppDriver.back(create, main);

        // Found by a word of its name alone; its owner is offered 管理.
        skipStarted();
        AppDriver.settled();
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.iv_menu));
        AppDriver.click(AppDriver.shown(main.findViewById(R.id.ll_menu), R.id.iv_search));
        Activity search = AppDriver.next(10000);
        AppDriver.type(search, R.id.et_search_bar, "山野");
        ((TextView) search.findViewById(R.id.et_search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AdapterView<?> found = search.findViewById(R.id.gvs_container);
        waitFor(() -> position(found, "山野摄影圈") >= 0);
        skipStarted();
        tapItem(found, "山野摄影圈");
        Activity circle = AppDriver.next(10000);
        // The 管理 row is found by the app's own string resource, so its text matches the screen.
        String manage = circle.getString(R.string.guanli_niuquan);
        waitFor(() -> row(circle, manage) != null);

        // A second user asks to join; the owner accepts the request that the notice brings.
        Map<?, ?> other = AppDriver.otherUser("1390139" + String.format("%04d", ++phones));
        // The second user's join request carries the circle id from the circle screen's own
        // extras.
        NetworkManager.getInstance().joinGroup(asUser((String) other.get("uticket"), "groupId", groupIdOf(circle),
                "content", "我也喜欢摄影")).blockingFirst();
        // As the message centre lists it: under the row that holds it.
        Map<?, ?> request = null;
        // The message centre lists rows that hold other notices; each row's noticeId fetches its
        // children, and the last child of noticeType 2 found is kept.
        for (Object row : notices(null)) {
            for (Object each : notices(String.valueOf(((Number) ((Map<?, ?>) row).get("noticeId")).intValue()))) {
                // equals(2.0) matches only a Double of value 2, the form in which this code
                // compares numbers from the map.
                request = ((Map<?, ?>) each).get("noticeType").equals(2.0) ? (Map<?, ?>) each : request;
            }
        }
        CommonExtraData extra = new CommonExtraData();
        // The map is turned into a NoticeEntity by a JSON round trip and handed to JumpUtil, which
        // opens the notice's detail screen as the message centre would.
        extra.setNoticeEntity(JsonUtil.json2bean(JsonUtil.bean2json(request), NoticeEntity.class));
        skipStarted();
        JumpUtil.startSystemMessageDetailActivity(circle, extra);
        Activity notice = AppDriver.next(10000);
        assertTrue(shows(notice, "我也喜欢摄影"));
        // btn_01 on the notice accepts the join request; the notice screen finishes afterwards.
        AppDriver.click(AppDriver.shown(notice.getWindow().getDecorView(), R.id.btn_01));
        waitFor(notice::isFinishing);
        AppDriver.back(notice, circle);

        // Two members now, whose avatars open the member list; 加入群聊 shows beside 管理牛圈.
        waitFor(() -> row(circle, "2" + circle.getString(R.string.ren)) != null);
        View join = row(circle, manage).findViewById(R.id.tv_jiaru_qunliao);
        assertEquals("加入群聊", ((TextView) join).getText().toString());
        assertTrue(join.isShown() && join.getHeight() > 0);
        String name = (String) other.get("nickName");
        skipStarted();
        // The avatar stack opens the member list, which must show the new member and 圈主.
        AppDriver.click(row(circle, manage).findViewById(R.id.stack_image_group));
        Activity members = AppDriver.next(10000);
        waitFor(() -> row(members, name) != null && row(members, "圈主") != null);
        AppDriver.back(members, circle);

        // The second one made an admin; a notice posted shows on the circle.
        skipStarted();
        // In the 管理 row, tv_shenqing_jiaru opens the management screen for the owner.
        AppDriver.click(row(circle, manage).findViewById(R.id.tv_shenqing_jiaru));
        Activity managing = AppDriver.next(10000);
        AppDriver.click(managing.findViewById(R.id.tv_shezhi_guanliyuan));
        Activity admins = AppDriver.next(10000);
        waitFor(() -> row(admins, name) != null);
        AppDriver.click(row(admins, name).findViewById(R.id.tv_set_admin));
        confirm();
        // The member's row must then show 管理员 among its texts.
        waitFor(() -> String.join(" ", texts(row(admins, name))).contains("管理员"));
        AppDriver.back(admins, managing);
        skipStarted();
        AppDriver.click(managing.findViewById(R.id.tv_fabugonggao));
        Activity post = AppDriver.next(10000);
        AppDriver.type(post, R.id.et_title, "周末活动通知");
        AppDriver.type(post, R.id.et_content, "本周六早上八点在山脚集合出发拍日出");
        AppDriver.click(post.findViewById(R.id.tv_right_text));
        waitFor(post::isFinishing);
        AppDriver.back(post, managing);
        AppDriver.back(managing, circle);
        // A posted notice must show on the circle screen after both screens close.
        waitFor(() -> row(circle, "周末活动通知") != null);

        // The notice praised on the notice board: its count turns.
        skipStarted();
        // The 管理 row's root opens the notice board, where praising the notice turns its count to
        // 1.
        AppDriver.click(row(circle, manage).findViewById(R.id.ll_root));
        Activity board = AppDriver.next(10000);
        waitFor(() -> row(board, "周末活动通知") != null);
        AppDriver.click(row(board, "周末活动通知").findViewById(R.id.tv_zan_count));
        waitFor(() -> "1".equals(((TextView) row(board, "周末活动通知").findViewById(R.id.tv_zan_count)).getText().toString()));
        AppDriver.back(board, circle);

        // 置顶, 设为默认圈子 and a member's remark stay as set when their screens open again.
        AppDriver.click(circle.findViewById(R.id.iv_right_img));
        confirm();
        waitFor(() -> AppDriver.toast().equals("置顶成功"));
        AppDriver.back(circle, search);
        skipStarted();
        // The circle is reopened from the search results, still listed, to check that pinning was
        // kept.
        tapItem(found, "山野摄影圈");
        Activity pinned = AppDriver.next(10000);
        // The pin icon's drawable source must be zhiding_quan_1, checked through image().
        waitFor(() -> image(pinned, R.id.iv_right_img) == R.drawable.zhiding_quan_1 && row(pinned, manage) != null);
        skipStarted();
        AppDriver.click(row(pinned, manage).findViewById(R.id.tv_shenqing_jiaru));
        Activity editing = AppDriver.next(10000);
        waitFor(() -> ((TextView) editing.findViewById(R.id.et_quan_title)).length() > 0);
        // iv_switvh is the 设为默认圈子 switch; the xuanzhong drawable shows it on.
        AppDriver.click(editing.findViewById(R.id.iv_switvh));
        waitFor(() -> image(editing, R.id.iv_switvh) == R.drawable.xuanzhong);
        skipStarted();
        AppDriver.click(editing.findViewById(R.id.tv_chengyuan_guanli));
        Activity remarking = AppDriver.next(10000);
        waitFor(() -> row(remarking, name) != null);
        // iv_beizhu opens a text dialog for the member's remark, which confirm() saves.
        AppDriver.click(row(remarking, name).findViewById(R.id.iv_beizhu));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edittext)).setText("老王");
        confirm();
        waitFor(() -> AppDriver.toast().equals("备注设置成功"));
        AppDriver.back(remarking, editing);
        AppDriver.back(editing, pinned);
        skipStarted();
        AppDriver.click(row(pinned, manage).findViewById(R.id.tv_shenqing_jiaru));
        Activity again = AppDriver.next(10000);
        // The editing screen is opened again to check that the switch stayed on and that the
        // member list shows the name followed by the remark in brackets.
        waitFor(() -> image(again, R.id.iv_switvh) == R.drawable.xuanzhong);
        skipStarted();
        AppDriver.click(again.findViewById(R.id.tv_chengyuan_guanli));
        Activity remarked = AppDriver.next(10000);
        waitFor(() -> row(remarked, name + "[老王]") != null);
    }

    @Test
    public void aUserFoundByTheWholeSearchIsFollowedAndUnfollowed() throws Exception {
        Map<?, ?> other = AppDriver.otherUser("1390138" + String.format("%04d", ++phones));
        // The other user is promoted before the search, so the search finds them as a 牛人 with a
        // page.
        NetworkManager.getInstance().promotionLevel(asUser((String) other.get("uticket"))).blockingFirst();
        String name = (String) other.get("nickName");
        start();
        skipStarted();
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.view_search));
        Activity search = AppDriver.next(10000);
        AppDriver.type(search, R.id.et_search_bar, name);
        ((TextView) search.findViewById(R.id.et_search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> row(search, name) != null);
        skipStarted();
        // openRow clicks the row's ll_root_layout when the row has one, otherwise the row itself.
        Activity page = openRow(search, search.getWindow().getDecorView(), name);
        assertEquals("NiuRenDetailActivity", page.getClass().getSimpleName());
        AppDriver.click(page.findViewById(R.id.tv_guanzhu));
        waitFor(() -> "已关注".equals(((TextView) page.findViewById(R.id.tv_guanzhu)).getText().toString()));
        AppDriver.back(page, search);
        AppDriver.back(search, main);

        Activity follows = fromMe(R.id.ll_haoyou);
        assertEquals("好友", ((TextView) main.findViewById(R.id.ll_haoyou)).getText().toString());
        waitFor(() -> row(follows, name) != null);
        // No row text in the follow list may contain "null", such as a missing field rendered as
        // text.
        assertFalse(AppDriver.texts(follows).toString(), AppDriver.texts(follows).toString().contains("null"));
        // tv_shoucang on the follow row asks to unfollow; after confirmation the row goes.
        AppDriver.click(row(follows, name).findViewById(R.id.tv_shoucang));
        confirm();
        waitFor(() -> row(follows, name) == null);
    }

    @Test
    public void aHistoryWordTappedAfterTheFoundUsersEndedListsThatWordsUsers() throws Exception {
        // Both users take consecutive numbers from phones under one prefix, so their numbers
        // differ.
        String first = (String) AppDriver.otherUser("1390137" + String.format("%04d", ++phones)).get("nickName");
        String second = (String) AppDriver.otherUser("1390137" + String.format("%04d", ++phones)).get("nickName");
        start();
        skipStarted();
        // 搜索 → the first name → 牛友's 更多: the users found; then the second name searched there.
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.view_search));
        Activity search = AppDriver.next(10000);
        AppDriver.type(search, R.id.et_search_bar, first);
        ((TextView) search.findViewById(R.id.et_search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // tv_more appears only once the search finds users; it opens the full user results.
        waitFor(() -> AppDriver.shown(search.getWindow().getDecorView(), R.id.tv_more) != null);
        skipStarted();
        AppDriver.click(AppDriver.shown(search.getWindow().getDecorView(), R.id.tv_more));
        Activity users = AppDriver.next(10000);
        waitFor(() -> found(users).contains(first));
        AppDriver.type(users, R.id.et_search_bar, second);
        ((TextView) users.findViewById(R.id.et_search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the second search the results must hold the second name and no longer the first.
        waitFor(() -> found(users).contains(second) && !found(users).contains(first));
        // Pulled up past its end, then the first name tapped among the history words: its users only.
        AppDriver.drag(users.getWindow().getDecorView(), 400, 150);
        List<View> labels = new ArrayList<>();
        // The history labels are the TextViews inside tfl_search_history, in view order.
        find(users.findViewById(R.id.tfl_search_history), TextView.class, labels);
        AppDriver.settled();
        // The label whose text equals the first name is tapped; get() fails if none matches.
        AppDriver.click(labels.stream().filter(label -> first.equals(((TextView) label).getText().toString())).findFirst().get());
        waitFor(() -> found(users).contains(first) && !found(users).contains(second));
        AppDriver.back(users, search);
        AppDriver.back(search, main);
    }

    // -------- helpers --------

    /** A new user registered and logged in, on the main screen. */
    private void start() throws Exception {
        // Each call registers a new phone from the counter, so tests never share a user, and
        // replaces main.
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.register("1390130" + String.format("%04d", ++phones));
        main = AppDriver.open(new Intent(app, MainActivity.class));
    }

    /** A button of the client's bottom bar. */
    private void bottomTab(int id) {
        // Only valid on the client side, since it looks in cbnv_client_bottom_navigation_bar.
        AppDriver.click(main.findViewById(R.id.cbnv_client_bottom_navigation_bar).findViewById(id));
    }

    /** The publish sheet of the bottom bar, one of its buttons clicked: the screen it opens. */
    private Activity publish(int button) throws Exception {
        // Drained first, so next() returns the screen that the sheet's button starts.
        skipStarted();
        bottomTab(R.id.ll_fabu);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(button));
        return AppDriver.next(10000);
    }

    /** 发布 (the title bar's right text), then the screen closes. */
    private void publishAndWait(Activity screen) throws Exception {
        // The title bar's right text publishes, and closes() then waits for the screen to finish.
        AppDriver.click(screen.findViewById(R.id.tv_right_text));
        closes(screen);
    }

    /** The screen closes, back to the main screen. */
    private void closes(Activity screen) throws Exception {
        // Both the finish and AppDriver.back are needed before the next step uses main again.
        waitFor(screen::isFinishing);
        AppDriver.back(screen, main);
    }

    /** A screen that a button of the Me tab opens. */
    private Activity fromMe(int button) throws Exception {
        // Drained first; the button is looked up among shown views only, then next() gives the
        // screen it starts.
        skipStarted();
        bottomTab(R.id.ll_home_bottom_me);
        AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), button));
        return AppDriver.next(10000);
    }

    /** The texts of the row of 我的发布's tab of this trendsType that shows the text, once it is listed. */
    private String listedUnder(String trendsType, String text) throws Exception {
        // Opens a new 我的发布 each call, so the row comes from a fresh load.
        View tab = tab(fromMe(R.id.ll_wodefabu), trendsType);
        waitFor(() -> row(tab, text) != null);
        return String.join(" ", texts(row(tab, text)));
    }

    /** Each text typed in the box that ll_comment opens and sent; each is then listed. */
    private static void send(Activity screen, String... texts) throws Exception {
        // settled() comes before each tap on ll_comment, so each box is the newest dialog and the
        // earlier send has finished.
        for (String text : texts) {
            AppDriver.settled();
            AppDriver.click(screen.findViewById(R.id.ll_comment));
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.dialog_comment_content)).setText(text);
            TextView send = dialog.findViewById(R.id.dialog_comment_send);
            // The send button must read 发送, so the text is sent rather than acted on otherwise.
            assertEquals("发送", send.getText().toString());
            AppDriver.click(send);
            waitFor(() -> row(screen, text) != null);
        }
    }

    /** The first text box of a rich text editor. */
    private static void typeRich(Activity activity, String text) {
        // The rich editor's boxes are found under et_new_content in view order; only the first
        // gets the text.
        List<View> boxes = new ArrayList<>();
        find(activity.findViewById(R.id.et_new_content), EditText.class, boxes);
        ((EditText) boxes.get(0)).setText(text);
    }

    /** The photo picker (the grid's add tile) answers with a picture on this machine. */
    private static void pickPhoto(Activity activity, int selector) throws Exception {
        // The first AdapterView under the selector is the photo grid, and its last cell is the add
        // tile.
        List<View> grids = new ArrayList<>();
        find(activity.findViewById(selector), AdapterView.class, grids);
        AdapterView<?> grid = (AdapterView<?>) grids.get(0);
        AppDriver.click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_image));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An 8 by 8 black PNG in the app's cache dir is handed back as the picker's result under
        // ResultPickImage.
        File photo = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<ImageFile> picked = new ArrayList<>(List.of(new ImageFile(photo.getPath())));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        // The looper is idled so the screen has handled the result before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the place picker, the device's location fix comes, and 确定 hands it back. */
    private static void choosePlace(Activity picker, Activity back) throws Exception {
        // The picker has to be SelectPOIActivity; a fix at 30.25, 120.16 with this address is
        // given, and the right text hands it back.
        assertEquals("SelectPOIActivity", picker.getClass().getSimpleName());
        AppDriver.locate(30.25, 120.16, "浙江省杭州市西湖区龙井路1号");
        AppDriver.click(picker.findViewById(R.id.tv_right_text));
        waitFor(picker::isFinishing);
        AppDriver.back(picker, back);
    }

    /** The position of the row of an adapter view that shows this text; -1 if none. */
    private static int position(AdapterView<?> list, String text) {
        // Each row is rendered afresh with getView(i, null, list), so rows off screen count too;
        // the first match is returned, or -1 when the adapter is null or has no match.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (String.join(" ", texts(list.getAdapter().getView(i, null, list))).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The drawable resource that the image view with this id shows. */
    private static int image(Activity activity, int id) {
        // 0 stands for no drawable, which no resource id equals.
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** The circle's id as its screen was opened with. */
    private static String groupIdOf(Activity circle) {
        // The circle's CommonExtraData is read under the first key in the intent's extras, so this
        // relies on that being its only extra.
        return String.valueOf(((CommonExtraData) circle.getIntent().getExtras().getSerializable(
                circle.getIntent().getExtras().keySet().iterator().next())).getGroupId());
    }

    /** The view of the tab whose fragment lists this trendsType. */
    private static View tab(Activity activity, String trendsType) {
        // The first fragment whose arguments hold this trendsType is chosen; none found is an
        // AssertionError naming it.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && trendsType.equals(fragment.getArguments().getString("trendsType"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab for " + trendsType);
    }

    /**
     * The row of a list under root that shows this text: the row on the screen, else as its adapter
     * renders it (rows scrolled out of sight, which can't be tapped); null if none.
     */
    private static View row(View root, String text) {
        // Lists are collected depth-first from root, AdapterViews first, then RecyclerViews.
        List<View> lists = new ArrayList<>();
        find(root, AdapterView.class, lists);
        find(root, RecyclerView.class, lists);
        for (View list : lists) {
            // First pass: laid-out children, the only views a tap can reach, so they win over
            // rendered copies.
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                View child = ((ViewGroup) list).getChildAt(i);
                if (String.join(" ", texts(child)).contains(text)) {
                    return child;
                }
            }
        }
        for (View list : lists) {
            if (list instanceof AdapterView) {
                AdapterView<?> adapterView = (AdapterView<?>) list;
                for (int i = 0; adapterView.getAdapter() != null && i < adapterView.getAdapter().getCount(); i++) {
                    // Second pass for AdapterViews renders each position without a convert view.
                    View child = adapterView.getAdapter().getView(i, null, adapterView);
                    if (String.join(" ", texts(child)).contains(text)) {
                        return child;
                    }
                }
                continue;
            }
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // For RecyclerViews, a new holder is created and bound at each position, leaving
                // the list's own holders untouched.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (String.join(" ", texts(holder.itemView)).contains(text)) {
                    return holder.itemView;
                }
            }
        }
        return null;
    }

    /** A tap on the row of the list that shows this text, which the list hands on as its item click. */
    private static void tapItem(AdapterView<?> list, String text) throws InterruptedException {
        // The row's position comes from the list itself, so this works only for an attached row,
        // which shownRow ensures.
        View row = shownRow(list, text);
        int at = list.getPositionForView(row);
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
    }

    /** A tap on the view with this id in the row of the list that shows this text. */
    private static void tapItem(AdapterView<?> list, String text, int id) throws InterruptedException {
        AppDriver.click(shownRow(list, text).findViewById(id));
    }

    /** The row of the list that shows this text, once the list shows it. */
    private static View shownRow(AdapterView<?> list, String text) throws InterruptedException {
        // The position check fails for a row that was only rendered, so this waits until a
        // laid-out row shows the text.
        waitFor(() -> row(list, text) != null && list.getPositionForView(row(list, text)) != AdapterView.INVALID_POSITION);
        View row = row(list, text);
        // The row must also be visible with a nonzero size, so a tap can reach it.
        assertTrue(text + " is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        return row;
    }

    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the row that shows this text (its root), and opens the screen that it starts. */
    private static Activity openRow(Activity activity, View root, String text) throws Exception {
        // Drained first so next() returns the screen this row starts; a missing row or no new
        // screen fails with the text.
        skipStarted();
        View row = row(root, text);
        assertNotNull(text + " is not listed", row);
        View clickable = row.findViewById(R.id.ll_root_layout);
        AppDriver.click(clickable != null ? clickable : row);
        Activity opened = AppDriver.next(10000);
        assertNotNull(text + ": nothing opened", opened);
        return opened;
    }

    /** The positive button of the last alert. */
    private static void confirm() {
        // The latest dialog is cast to AlertDialog, so a different latest dialog raises
        // ClassCastException.
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A form as the app posts it for the user with this ticket, with these fields and values. */
    /** The logged-in user's notices: the message centre's rows, or those under one. */
    private static List<?> notices(String parentId) {
        // Without parentId the top rows come back; with it, the rows under that notice.
        HashMap<String, Object> form = asUser(LoginUtil.getUserTicket());
        if (parentId != null) {
            form.put("parentId", parentId);
        }
        return (List<?>) ((Map<?, ?>) NetworkManager.getInstance().noticeList(form).blockingFirst().getData())
                .get("noticeList");
    }

    /**
     * Fields come in name, value pairs after the ticket, e.g. asUser(t, "groupName", "摄影爱好者")
     * gives uticket t and groupName 摄影爱好者; an odd count throws.
     */
    private static HashMap<String, Object> asUser(String ticket, String... fields) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("uticket", ticket);
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return form;
    }

    /**
     * True when the screen's joined texts contain the text, even split across neighbouring views.
     */
    private static boolean shows(Activity activity, String text) {
        return String.join(" ", AppDriver.texts(activity)).contains(text);
    }

    /** The texts of the views under view that are visible within it. */
    private static List<String> texts(View view) {
        // An invisible view is skipped with all its children; empty texts are left out, and the
        // order is depth-first, so rows read top to bottom.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Also adds the root itself when it matches, then searches children depth-first.
     */
    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The texts of the rows of the screen's result list (lv_conntainer), its header aside. */
    private static String found(Activity screen) {
        // The header of a HeaderViewListAdapter is left out by reading the wrapped adapter, and
        // each row is rendered afresh.
        ListView list = screen.findViewById(R.id.lv_conntainer);
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.addAll(texts(adapter.getView(i, null, list)));
        }
        return String.join(" ", rows);
    }

    /** Screens that the app started before are left. */
    private static void skipStarted() {
        // Empties the application's queue of started activities, so the next read gives only what
        // starts afterwards.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Wraps AppDriver.waitFor with a limit of 15000, failing the test with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }
}
