// Plain stand-in for the Weibo SDK (com.sina.weibo.sdk; share, not served): the app's key, redirect URL
// and scope, which nothing here uses.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
