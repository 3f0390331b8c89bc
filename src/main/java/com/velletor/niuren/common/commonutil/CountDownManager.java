/*
 * Sixty-second countdown, ticking each second, that keeps a button disabled and labelled with the
 * seconds left (59 500 ms shows "59s"), then re-enables it; the caller must call start().
 */
package com.velletor.niuren.common.commonutil;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownManager extends CountDownTimer {

    private Button mButton;

    /**
     * @param button                    需要更新UI的View       按钮
     */
    public CountDownManager(Button button) {
        super(60000L, 1000);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        String time = millisUntilFinished / 1000 + "s";
        mButton.setText(time);
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
