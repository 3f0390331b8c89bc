// Plain stand-in for CameraView (com.cjt2325.cameralibrary; a device, not served): a tap on one of the
// camera view's buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
