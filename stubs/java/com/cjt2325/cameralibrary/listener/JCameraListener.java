// Plain stand-in for CameraView (com.cjt2325.cameralibrary; a device, not served): a photo taken or a
// video recorded (its file path and first frame).
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
