/*
 * Checks under Robolectric that every activity the manifest declares can be created and torn down
 * with the extras that JumpUtil's callers give it, then drives one account through several screens
 * against the servers that AppDriver starts. The tests run in name order (a_, b_, c_, ca_, d_) and
 * rely on it: b_ starts the servers and registers PHONE, c_ saves the 折叠伞 that ca_ expects to be
 * under review, and c_, ca_ and d_ log back in as PHONE. Server state is set through post(), and
 * the UI is driven through AppDriver. Each test keeps its own main screen, and closeScreens tears
 * the screens down after every test and inside logIn.
 */
package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.fragment.BossHomeFragmentController;
import com.velletor.niuren.view.main.fragment.ClientHomeFragmentController;
import com.vincent.filepicker.filter.entity.ImageFile;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * Every activity that the manifest registers opens from the intent its JumpUtil call gives: its
 * layout inflates, its binding finds every view, and nothing it reads is missing. Then, against the
 * stand-in servers, a resource partner's and an invoice's settings, and 申请自营.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResourcesTest {
    /**
     * Prefix that turns a manifest name starting with "." into a class name, and the prefix that
     * filled() uses to decide which setter parameter types of the app to instantiate.
     */
    private static final String PKG = "com.velletor.niuren";
    /**
     * The single account that b_ registers; c_, ca_ and d_ log in to it again, which works only
     * because name order runs b_ before them.
     */
    private static final String PHONE = "13902380001";
    /**
     * Id of the 我的 button, looked up directly on the client side's main screen and inside
     * cbnv__bossbottom_navigation_bar on the boss side.
     */
    private static final int ME = R.id.ll_home_bottom_me;
    /**
     * Set by AppDriver.open or logIn within a test; JUnit makes a new instance for each test, so
     * this is never carried from one test to the next.
     */
    private Activity main;

    /** Extras that JumpUtil puts besides the CommonExtraData: activity, static key field, value. */
    private static final String[][] EXTRAS = {
            {".view.main.activity.common.CommonWebActivity", "URL", "http://127.0.0.1/"},
            {".view.main.activity.GouWuKaJiHuoActivity", "URL", "http://127.0.0.1/"},
            {".view.main.activity.PinTuDaHuiActivity", "URL", "http://127.0.0.1/"},
            {".view.main.activity.TuiJianWenZhangDetailActivity", "trentsID", "1"},
            {".view.main.activity.common.CommonOnlyShowTextActivity", "CONTENTTEXT", "内容"},
            {".view.main.activity.common.CommonOnlyShowTextActivity", "TITLETEXT", "标题"},
            {".view.main.activity.common.CommonFragmentActivity", "EXTRA_TITLE", "我的版图"},
            {".view.main.activity.common.CommonFragmentActivity", "EXTRA_FRAGMENT_TYPE",
                    PKG + ".view.main.fragment.MyRedpackCityListFragment"},
    };

    /** What JumpUtil's callers put into the CommonExtraData: activity, setter, value ("new": an object). */
    private static final String[][] DATA = {
            {".view.main.activity.ChildZhangDanActivity", "setFromClass", "qianbao_yue"},
            {".view.main.activity.ChildZhangDanActivity", "setData", "new"},
            {".view.main.activity.TiXianActivity", "setData", "new"},
            {".view.main.activity.CommonRichEditActivity", "setRichTextCacheDataBean", "new"},
            {".view.main.activity.CommonRichEditActivity_V2", "setRichTextCacheDataBean", "new"},
            {".view.main.activity.GuangGaoActivity", "setUrl", "http://127.0.0.1/a.png"},
            {".view.main.activity.ImagePreviewActivity", "setPhotoList", "http://127.0.0.1/a.png"},
            {".view.main.activity.ErWeiMaFuKuanActivity", "setWalletCodeVo", "new"},
    };

    /**
     * Runs after each test, including a failed one, and is also called mid-test by b_ and by
     * logIn, so it runs twice in a row at times.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
        ClientHomeFragmentController.onDestroy();
        BossHomeFragmentController.onDestroy();
    }

    /**
     * Sets up an order as another boss's customer, saves invoice details on it, and toggles the
     * resource partner switch, checking that both survive a reopen and a new log-in.
     */
    @Test
    public void b_theResourceSwitchStaysAsSetAfterLoggingInAgainAndTheInvoiceFormReopensWithWhatWasSaved() throws Exception {
        // Started here rather than in a @BeforeClass: a_ runs first by name order and starts no
        // servers, and later tests reuse the ones started here.
        AppDriver.startServers();
        AppDriver.register(PHONE);
        String ticket = LoginUtil.getUserTicket();
        // Another boss's goods that give an invoice, in the user's order (the goods page's 加入购物车, the cart's 结算).
        String boss = (String) AppDriver.otherUser("13902380002").get("uticket");
        // The other user is promoted with tenant/promotionLevel before saving goods, so the goods
        // belong to a boss.
        post(boss, "tenant/promotionLevel", "");
        // One spec with an empty name, a price of 2500 and a count of 9; id() pulls the numeric
        // goodsId out of the JSON reply.
        String goods = id(post(boss, "goods/saveGoods", "goodsName=保温杯&invoiceState=1&goodSpecArray="
                + "[{\"specName\":\"\",\"specPrice\":2500,\"specCount\":9}]"), "goodsId");
        // The cart line's carGoodsId, taken from addCarGoods's reply, is passed as goodsIdList to
        // createOrder; its empty specName matches the spec saved above.
        post(ticket, "shop/order/createOrder", "goodsIdList="
                + id(post(ticket, "shop/car/addCarGoods", "specName=&goodsCount=1&goodsId=" + goods), "carGoodsId"));
        // The user became a boss too, and a resource partner whom the platform passed.
        post(ticket, "tenant/promotionLevel", "");
        // The application is followed by resourceApplyInfo, and only then is the main screen
        // opened, so its first loads already see a resource user.
        post(ticket, "user/resource/applyResourceUser", "applyContent=认识不少本地商家");
        post(ticket, "user/resource/resourceApplyInfo", "");
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // 我的 → ll_order opens the order list, and its first shown goods row opens the order that
        // holds the invoice entry.
        AppDriver.click(main.findViewById(ME));
        Activity orders = open(main, R.id.ll_order);
        Activity order = open(orders, R.id.ll_shangpin_root_layout);
        Dialog form = invoiceForm(order);
        AppDriver.click(form.findViewById(R.id.tv_shangpinmingxi));
        ((EditText) form.findViewById(R.id.et_kaipiaorenlxingming)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_kaipiaorenlianxifangshi)).setText("13902380003");
        ((EditText) form.findViewById(R.id.et_kaipiaorenyouxiang)).setText("wang@example.com");
        // Saving is confirmed by the text that the latest dialog shows; reopening the order then
        // has to refill the name field from what was saved.
        AppDriver.click(form.findViewById(R.id.tv_sure));
        waitFor(() -> AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开票信息已保存"));
        AppDriver.back(order, orders);
        EditText name = invoiceForm(open(orders, R.id.ll_shangpin_root_layout)).findViewById(R.id.et_kaipiaorenlxingming);
        waitFor(() -> "王小明".equals(name.getText().toString()));
        // Closed here so the second main screen is the only one open; the @After closes again
        // without harm.
        closeScreens();

        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity centre = open(bossMe(), R.id.ll_ziyuanke);
        AppDriver.click(centre.findViewById(R.id.ew_switch));
        // The switch asks for confirmation in an alert; only its positive button turns the switch
        // on.
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "已开启资源客申请".equals(AppDriver.toast()));
        // The drawable's source resource is compared, since the image view's state is all that
        // shows the switch.
        assertEquals(R.drawable.switch_open, switchImage(centre));
        // Logged in again, the user's data on the phone is the log-in's answer.
        logIn();
        // After logIn the switch is read from a freshly opened 资源客 screen, so it reflects the
        // log-in's data rather than the earlier screen.
        assertEquals(R.drawable.switch_open, switchImage(open(bossMe(), R.id.ll_ziyuanke)));
    }

    @Test
    public void c_applyingForSelfOperationShowsTheGoodsAndItsRuleAndAddsNoGoods() throws Exception {
        // After logIn, LoginUtil.getUserTicket() is PHONE's ticket, so the umbrella is saved as
        // the user's own goods.
        logIn();
        post(LoginUtil.getUserTicket(), "goods/saveGoods", "goodsName=折叠伞&goodSpecArray="
                + "[{\"specName\":\"\",\"specPrice\":1800,\"specCount\":5}]");
        AppDriver.click(bossMe().findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(R.id.ll_home_bottom_quan));
        waitFor(() -> AppDriver.texts(main).contains("折叠伞"));
        // tv_apply on the 圈 tab opens the self-operation screen, which must list the goods as not
        // yet applied for.
        Activity apply = open(main, R.id.tv_apply);
        waitFor(() -> AppDriver.texts(apply).containsAll(List.of("折叠伞", "未申请")));
        String rule = ((TextView) apply.findViewById(R.id.tv_apply_rule)).getText().toString();
        assertTrue(rule, rule.startsWith("申请成为平台自营商品须"));
        // 立即申请 with a reason and a photo waits for the platform.
        AppDriver.type(apply, R.id.et_content, "品质稳定，库存充足");
        // The photo tap starts the picker for a result; the picker's answer is faked by handing
        // back an ImageFile for a temp file under the ResultPickImage extra.
        AppDriver.click(AppDriver.shown(apply.getWindow().getDecorView(), R.id.iv_image));
        File photo = File.createTempFile("photo", ".jpg");
        // The file only needs to exist at a path; its bytes are not image data.
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ResultPickImage", new ArrayList<>(List.of(new ImageFile(photo.getPath())))));
        AppDriver.click(apply.findViewById(R.id.tv_apply));
        // The alert may not exist yet when polling starts, hence the null check before reading its
        // message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "申请已提交，请等待平台审核".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AppDriver.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(apply::isFinishing);
        // Reopened, it shows what it was applied with.
        Activity applied = open(main, R.id.tv_apply);
        // The photo grid lives inside spv_selecter; one item in it is the photo sent with the
        // application.
        AdapterView<?> photos = applied.findViewById(R.id.spv_selecter).findViewById(R.id.gvs_container);
        waitFor(() -> AppDriver.texts(applied).containsAll(List.of("自营商品审核中", "品质稳定，库存充足")) && photos.getCount() == 1);
        AppDriver.back(applied, main);
        AppDriver.click(main.findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(ME));
        Activity shop = open(main, R.id.ll_dianpu);
        waitFor(() -> AppDriver.texts(shop).contains("折叠伞"));
        AdapterView<?> goods = shop.findViewById(R.id.gvs_container);
        // Positions whose item is null are left out, so the count is the number of goods the shop
        // lists; 1 means applying added no goods beside the umbrella.
        assertEquals(1, IntStream.range(0, goods.getCount()).filter(i -> goods.getItemAtPosition(i) != null).count());
    }

    /**
     * Depends on c_ having run first by name order and left 折叠伞 under review.
     */
    @Test
    public void ca_goodsWhoseSelfOperationWaitsForReviewOfferNoToolsInTheBossList() throws Exception {
        // c_'s 折叠伞 waits for the platform: its row offers no 下架, 推广, 删除 or 编辑.
        logIn();
        AppDriver.click(bossMe().findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(R.id.ll_home_bottom_quan));
        AppDriver.shows(main, "折叠伞", "自营商品审核中");
        // shown() gives null when no ll_tool_layout is visible anywhere on the main screen.
        assertNull(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_tool_layout));
    }

    /**
     * Two other users apply to contract with PHONE; the boss agrees to the first row and refuses
     * the second, and the list must pair each name with its outcome.
     */
    @Test
    public void d_aBossAgreesToOneContractAskedForAndRefusesTheOtherAndTheListShowsBoth() throws Exception {
        // Two resource partners ask the user (a boss) for a contract (ZiYuanKeQianYueActivity's 申请).
        for (String phone : List.of("13902380004", "13902380005")) {
            // LoginUtil.getUid() here is still PHONE's id from the log-in of the previous test,
            // since logIn runs only afterwards.
            post((String) AppDriver.otherUser(phone).get("uticket"), "user/contract/applyUserContract", "tenantId="
                    + LoginUtil.getUid() + "&contractRate=0.25&endTime=2030-01-01&applyContent=本地商家多");
        }
        logIn();
        Activity list = open(open(bossMe(), R.id.ll_ziyuanke), R.id.tv_shoudaodeziyuankeshenqing);
        // The first pass taps row 0 and agrees, the second taps row 1 and refuses; each pass waits
        // for both rows because the list is shown afresh after each return.
        for (String answer : List.of("已同意签约", "已拒绝签约")) {
            ListView rows = list.findViewById(R.id.lv_conntainer);
            waitFor(() -> rows.getChildCount() == 2);
            AppDriver.click(rows.getChildAt(answer.equals("已同意签约") ? 0 : 1).findViewById(R.id.ll_root));
            Activity contract = AppDriver.opened("ZiYuanKeQianYueActivity");
            waitFor(() -> AppDriver.shown(contract.getWindow().getDecorView(), R.id.ll_tongyijujue) != null);
            AppDriver.click(contract.findViewById(answer.equals("已同意签约") ? R.id.tv_tongyi : R.id.tv_jujue));
            // Both the toast and the contract screen closing are awaited before going back, so the
            // next pass starts on the list.
            waitFor(() -> answer.equals(AppDriver.toast()) && contract.isFinishing());
            AppDriver.back(contract, list);
        }
        // The names and outcomes must each be adjacent in the list's text order, name first, which
        // the two index checks prove.
        AppDriver.shows(list, "用户0004", "已签约", "用户0005", "已拒绝");
        List<String> texts = AppDriver.texts(list);
        assertEquals(texts.indexOf("用户0004") + 1, texts.indexOf("已签约"));
        assertEquals(texts.indexOf("用户0005") + 1, texts.indexOf("已拒绝"));
    }

    /** The user, logged in again on the log-in screen (by password), on a new main screen. */
    private void logIn() throws Exception {
        // Screens are closed first, so AppDriver.logIn starts from no open screens and the new
        // main screen is the only one.
        closeScreens();
        AppDriver.logIn(PHONE);
        main = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The boss side's 我的 (切换到牛人 on the client side's 我的 first), once the user's data is refreshed. */
    private Activity bossMe() throws Exception {
        // On the boss side the 我的 button is inside the boss bar; otherwise the client's 我的 is
        // opened and its 切换到牛人 entry tapped once its text is there.
        if (LoginUtil.isInNiuRen()) {
            AppDriver.click(main.findViewById(R.id.cbnv__bossbottom_navigation_bar).findViewById(ME));
        } else {
            AppDriver.click(main.findViewById(ME));
            waitFor(() -> "切换到牛人".equals(((TextView) main.findViewById(R.id.tv_to_boss)).getText().toString()));
            AppDriver.click(AppDriver.shown(main.getWindow().getDecorView(), R.id.ll_to_boss));
        }
        // Returns only when the refreshed user data reports apply-auth state 1.
        waitFor(() -> LoginUtil.getApplyAuthState() == 1);
        return main;
    }

    /** The invoice form that the order's 索要发票 opens. */
    private static Dialog invoiceForm(Activity order) throws Exception {
        // The 索要发票 button may appear only after the order loads, so it is awaited before the tap;
        // the form is taken as the latest dialog.
        waitFor(() -> AppDriver.shown(order.getWindow().getDecorView(), R.id.tv_suoyao) != null);
        AppDriver.click(AppDriver.shown(order.getWindow().getDecorView(), R.id.tv_suoyao));
        return ShadowDialog.getLatestDialog();
    }

    private static int switchImage(Activity centre) {
        // Gives the resource id the switch's current drawable was created from, e.g.
        // R.drawable.switch_open once turned on.
        return shadowOf(((ImageView) centre.findViewById(R.id.ew_switch)).getDrawable()).getCreatedFromResId();
    }

    /** The screen that a tap on the shown view with this id opens. */
    private static Activity open(Activity screen, int id) throws Exception {
        // The view is awaited, then a one-second pause: waitFor(() -> false, 1000) can only time
        // out, and its result is ignored.
        waitFor(() -> AppDriver.shown(screen.getWindow().getDecorView(), id) != null);
        // The app takes no second tap within a second (ClickUtils); what it started before is shown.
        AppDriver.waitFor(() -> false, 1000);
        // Activities started earlier are drained, so next() returns the screen that this tap
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        AppDriver.click(AppDriver.shown(screen.getWindow().getDecorView(), id));
        Activity opened = AppDriver.next(15000);
        // A null means no screen started within 15000, and the test fails here rather than later.
        assertNotNull(opened);
        return opened;
    }

    /** What the app (or the server's goods page) posts for the user with this ticket; the answer, answered 200. */
    private static String post(String ticket, String route, String fields) throws Exception {
        // Every route takes the user's uticket as the first form field, followed by the given
        // fields joined with &.
        return AppDriver.post(route, "uticket=" + ticket + "&" + fields);
    }

    private static String id(String reply, String name) {
        // Matches only an unquoted number after the quoted name; for "goodsId":42 it returns "42",
        // and a reply without it fails with the reply as the message.
        Matcher id = Pattern.compile("\"" + name + "\":(\\d+)").matcher(reply);
        assertTrue(reply, id.find());
        return id.group(1);
    }

    /**
     * Wraps AppDriver.waitFor with a 15000 limit, failing the test with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", AppDriver.waitFor(done, 15000));
    }

    @Test
    public void a_everyActivityOfTheBuildOpens() throws Exception {
        // Both files are read relative to the working directory, so the test has to run from the
        // module's root.
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), "UTF-8");
        List<String> faults = new ArrayList<>();
        int opened = 0;
        // Only entries whose android:name comes right after <activity match.
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            // ".view.X" becomes "com.velletor.niuren.view.X"; fully qualified names are kept as
            // they are.
            String name = m.group(1).startsWith(".") ? PKG + m.group(1) : m.group(1);
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                // Only a file that the build leaves out (pom.xml's excludes, README) may be absent.
                if (!pom.contains("<exclude>" + name.replace('.', '/') + ".java</exclude>")) {
                    faults.add(name + ": not in the build and not excluded");
                }
                continue;
            }
            try {
                // Closed again, so that it leaves no receiver or subscriber behind for the next ones.
                Robolectric.buildActivity(cls.asSubclass(android.app.Activity.class), intent(cls, m.group(1)))
                        .setup().pause().stop().destroy();
                opened++;
            } catch (Throwable t) {
                faults.add(name + ": " + t);
            }
        }
        // Guards against the regex matching nothing, which would leave faults empty and pass.
        assertTrue("no activity opened", opened > 0);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * Lookups use the manifest's own form of the name, so only entries written with a leading dot
     * match the DATA and EXTRAS rows.
     */
    private static Intent intent(Class<?> cls, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        CommonExtraData data = new CommonExtraData();
        for (String[] d : DATA) {
            if (d[0].equals(name)) {
                set(data, d[1], d[2]);
            }
        }
        Bundle bundle = new Bundle();
        // Every activity gets a CommonExtraData under niuren_list_bean, an empty one when DATA has
        // no row for it.
        bundle.putSerializable("niuren_list_bean", data);
        intent.putExtras(bundle);
        for (String[] extra : EXTRAS) {
            if (extra[0].equals(name)) {
                // The key is read from the activity's public static field, e.g.
                // CommonWebActivity.URL; if the field is absent, getField throws and a_ records a
                // fault.
                intent.putExtra((String) cls.getField(extra[1]).get(null), extra[2]);
            }
        }
        return intent;
    }

    /** Calls the one-argument setter: a string, a list of it, or a new object whose own object fields are new too. */
    private static void set(Object target, String setter, String value) throws Exception {
        // Calls the first public method with this name and one parameter; if none matches, nothing
        // is set.
        for (java.lang.reflect.Method m : target.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                Class<?> type = m.getParameterTypes()[0];
                m.invoke(target, type == String.class ? value
                        : List.class.isAssignableFrom(type) ? new ArrayList<>(java.util.Collections.singletonList(value))
                        : filled(type));
                return;
            }
        }
    }

    /**
     * Needs a public no-argument constructor; each one-argument setter whose parameter type is in
     * the app's package gets a new instance, one level deep, as those instances' own fields stay
     * unset.
     */
    private static Object filled(Class<?> type) throws Exception {
        Object o = type.newInstance();
        for (java.lang.reflect.Method m : type.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().startsWith("set") && p.length == 1 && p[0].getName().startsWith(PKG)) {
                m.invoke(o, p[0].newInstance());
            }
        }
        return o;
    }
}
