// Plain stand-in for CameraView (com.cjt2325.cameralibrary; a device, not served): the camera or the
// microphone cannot be used.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
