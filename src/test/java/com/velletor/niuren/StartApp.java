package com.velletor.niuren;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stand-in servers, then the app from its launcher intent,
 * printing each activity that comes to show and its visible texts. Not a test: surefire runs it
 * only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startServers();
        Activity activity = AppDriver.launch();
        while (activity != null) {
            System.out.println("== " + activity.getClass().getName());
            for (String text : AppDriver.texts(activity)) {
                System.out.println("   " + text);
            }
            activity = AppDriver.next(5000);
        }
    }
}
