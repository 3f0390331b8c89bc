// Plain stand-in for the Weibo SDK (com.sina.weibo.sdk; share, not served): there is no Weibo client to
// register the app with.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
