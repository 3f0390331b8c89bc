// Plain stand-in for Umeng's common SDK (com.umeng.commonsdk; analytics, not served): nothing is sent
// anywhere; with logging on, the setup is logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLog;

    public static void setLogEnabled(boolean enabled) {
        sLog = enabled;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        if (sLog) {
            Log.i("UMConfigure", "analytics stand-in: nothing is reported");
        }
    }
}
