// Plain stand-in for the Getui push SDK (com.igexin.sdk; push, not served): the base of the app's
// service that receives what is pushed. Nothing is pushed here, so its callbacks are never called by
// the stand-in; the app's service overrides those it handles.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    /** The device registered and got this client id. */
    public void onReceiveClientId(Context context, String clientid) {
    }

    /** A message for the app itself (not shown as a notification). */
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    /** The user tapped a pushed notification. */
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
