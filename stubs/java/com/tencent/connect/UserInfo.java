// Plain stand-in for the QQ SDK (com.tencent.connect; sign-in, not served): QQ cannot be reached from
// here, so asking for the user's profile ends with onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(Tencent.ERROR_UNAVAILABLE, "QQ不可用", "QQ is not available here"));
    }
}
