package com.velletor.niuren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.view.main.activity.GuideActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher intent opens the splash under MyApplication; once the backend has
 * answered the advert request, a first launch shows the guide, whose skip opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenGuideThenMainScreen() throws Exception {
        AppDriver.startServers();
        Activity splash = AppDriver.launch();
        assertTrue(splash.getApplication() instanceof MyApplication);
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(AppDriver.texts(splash).contains(splash.getString(R.string.app_name)));

        Activity guide = AppDriver.next(5000);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(splash.isFinishing());

        AppDriver.click(guide.findViewById(R.id.tv_guide_skip));
        Activity main = AppDriver.next(5000);
        assertEquals(MainActivity.class, main.getClass());
    }
}
