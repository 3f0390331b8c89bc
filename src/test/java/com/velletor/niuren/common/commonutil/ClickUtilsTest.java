/*
 * Checks the one-second click throttle in ClickUtils against the Robolectric main looper clock,
 * covering the refusal toast and the exact point at which a click is accepted again.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that ClickUtils reads the test's clock, which the looper advances.
@Config(instrumentedPackages = "com.velletor.niuren.common.commonutil.ClickUtils")
public class ClickUtilsTest {

    @Test
    public void clicksWithinASecondOfTheLastAcceptedOneAreRefused() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Advancing two seconds first keeps the opening check clear of the one-second window.
        main.idleFor(Duration.ofSeconds(2));
        assertTrue(ClickUtils.canClickNoToast());

        main.idleFor(Duration.ofMillis(500));
        // At 500 ms after the accepted click, canClick refuses and shows one toast, while
        // canClickNoToast below refuses with no toast.
        assertFalse(ClickUtils.canClick());
        assertEquals(1, ShadowToast.shownToastCount());
        // A refused click does not restart the second.
        main.idleFor(Duration.ofMillis(499));
        assertFalse(ClickUtils.canClickNoToast());

        // 499 + 1 = 1000 ms after the accepted click, so a full second is enough, and an accepted
        // click adds no toast.
        main.idleFor(Duration.ofMillis(1));
        assertTrue(ClickUtils.canClick());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
