/*
 * Callback through which an image decode reports a ZXing result or failure.
 */
package com.velletor.niuren.view.zxing.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);
    void onImageDecodeFailed();
}
