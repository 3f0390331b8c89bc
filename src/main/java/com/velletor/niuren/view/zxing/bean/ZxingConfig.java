/*
 * Serializable settings for the scan screen, carried as an Intent extra. The one setting, a beep
 * on a result, defaults to on.
 */
package com.velletor.niuren.view.zxing.bean;

import java.io.Serializable;

/**
 * 扫码界面的设置，放在 Intent 的 "zxingConfig" 里交给 CaptureActivity。
 */
public class ZxingConfig implements Serializable {

    /**
     * 扫到结果时是否响一声
     */
    private boolean isPlayBeep = true;

    public boolean isPlayBeep() {
        return isPlayBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }
}
