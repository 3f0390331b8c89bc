// Plain stand-in for the Weibo SDK (com.sina.weibo.sdk; share, not served): Weibo cannot be reached
// from here, so a share only tells the user so and sends nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Toast.makeText(mActivity, "微博分享不可用", Toast.LENGTH_SHORT).show();
    }
}
