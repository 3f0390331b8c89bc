// Plain stand-in for the QQ SDK (com.tencent.tauth; sign-in and share, not served): how a QQ call ends.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
