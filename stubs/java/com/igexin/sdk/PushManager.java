// Plain stand-in for the Getui push SDK (com.igexin.sdk; push, not served): no push server can be
// reached from here, so the device never registers: it gets no client id, and aliases and tags go
// nowhere. The app's services are remembered, never started.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static PushManager sInstance;
    private Class<? extends Service> mUserService;
    private Class<? extends Service> mIntentService;

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    /** userServiceClass: the app's push service. */
    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        mUserService = userServiceClass;
    }

    /** intentServiceClass: the app's GTIntentService that would receive what is pushed. */
    public void registerPushIntentService(Context context, Class<? extends Service> intentServiceClass) {
        mIntentService = intentServiceClass;
    }

    public void bindAlias(Context context, String alias) {
    }

    /** The id the push server gives this device; null, since it never registers. */
    public String getClientid(Context context) {
        return null;
    }

    public void setTag(Context context, Tag[] tags, String sn) {
    }
}
