// Plain stand-in for LinkedME (com.microquation.linkedme; deep links, not served): no link service can
// be reached from here, so no link is ever resolved and the handling activity is never opened; the
// lifecycle calls only let the app run.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.content.Context;

public class LinkedME {

    private static LinkedME sInstance;
    private boolean mImmediate;
    private String mHandleActivity;

    public static synchronized LinkedME getInstance(Context context) {
        return getInstance();
    }

    public static synchronized LinkedME getInstance() {
        if (sInstance == null) {
            sInstance = new LinkedME();
        }
        return sInstance;
    }

    /** true: a resolved link opens the handling activity at once. */
    public void setImmediate(boolean immediate) {
        mImmediate = immediate;
    }

    /** The activity that gets a resolved link under the "lmLinkProperties" extra. */
    public void setHandleActivity(String activityClassName) {
        mHandleActivity = activityClassName;
    }

    public void onLMCreated(Activity activity) {
    }

    public void onLMStarted(Activity activity) {
    }

    public void onLMResumed(Activity activity) {
    }

    public void onLMPaused(Activity activity) {
    }

    public void onLMStoped(Activity activity) {
    }

    public void onLMDestoryed(Activity activity) {
    }
}
