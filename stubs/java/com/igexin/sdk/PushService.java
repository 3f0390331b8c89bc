// Plain stand-in for the Getui push SDK (com.igexin.sdk; push, not served): the base of the app's
// service that the push SDK runs in; with no push server it has nothing to run, so it stops.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
