/*
 * Drives CountDownManager on a Button, checking that ticks lock the button and print whole
 * seconds, and that once the countdown ends it is enabled again with its retry label.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownManagerTest {

    @Test
    public void buttonIsLockedWithWholeSecondsUntilTheMinuteEnds() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        CountDownManager countDown = new CountDownManager(button);

        // Calling onTick directly with 59400 ms left shows 59s, dropping the fraction, and
        // disables the button.
        countDown.onTick(59400);
        assertEquals("59s", button.getText().toString());
        assertFalse(button.isEnabled());

        countDown.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        // After 30 s of looper time the tick may fall on either side of a second boundary, so both
        // 30s and 31s pass.
        assertTrue(button.getText().toString().matches("3[01]s"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
