package com.velletor.niuren;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.velletor.niuren.model.bean.CommonExtraData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every activity that the manifest registers opens from the intent its JumpUtil call gives: its
 * layout inflates, its binding finds every view, and nothing it reads is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private static final String PKG = "com.velletor.niuren";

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

    @Test
    public void everyActivityOfTheBuildOpens() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), "UTF-8");
        List<String> faults = new ArrayList<>();
        int opened = 0;
        Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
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
        assertTrue("no activity opened", opened > 0);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static Intent intent(Class<?> cls, String name) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        CommonExtraData data = new CommonExtraData();
        for (String[] d : DATA) {
            if (d[0].equals(name)) {
                set(data, d[1], d[2]);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("niuren_list_bean", data);
        intent.putExtras(bundle);
        for (String[] extra : EXTRAS) {
            if (extra[0].equals(name)) {
                intent.putExtra((String) cls.getField(extra[1]).get(null), extra[2]);
            }
        }
        return intent;
    }

    /** Calls the one-argument setter: a string, a list of it, or a new object whose own object fields are new too. */
    private static void set(Object target, String setter, String value) throws Exception {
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
