/*
 * Tests TimeUtil's date and duration strings under a fixed Asia/Shanghai default zone, which is
 * set before each test and restored after it.
 */
package com.velletor.niuren.common.commonutil;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilTest {

    // 2016-08-16 16:49:00 in China, as seconds and as milliseconds
    private static final long SECONDS = 1471337340L;
    /**
     * The same instant in milliseconds, to show that both units print alike.
     */
    private static final long MILLIS = SECONDS * 1000;

    private TimeZone defaultZone;

    @Before
    public void setZone() {
        defaultZone = TimeZone.getDefault();
        // The expected strings are China local time, so the JVM-wide default zone is pinned here
        // and restored afterwards so that other tests see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void datesReadSecondsAndMillisAlikeAndNothingBelowOne() {
        assertEquals("2016年08月16日 16:49", TimeUtil.getListTime(SECONDS));
        assertEquals("2016年08月16日 16:49", TimeUtil.getListTime(MILLIS));
        assertEquals("08/16 16:49:00", TimeUtil.getListTimeSmall(MILLIS));
        assertEquals("2016年08月16日", TimeUtil.getChinaTime(SECONDS));
        // 143 splits as 2 × 60 + 23, printed as two zero-padded fields.
        assertEquals("02:23", TimeUtil.getHourTime(143));
        assertEquals("", TimeUtil.getListTime(0));
        assertEquals("", TimeUtil.getChinaTime(-5));
    }

    @Test
    public void durationsSplitAtDayAndHourBounds() {
        assertEquals("9分12秒", TimeUtil.getMinTime(552));
        assertEquals("0分0秒", TimeUtil.getMinTime(0));
        // 93784999 ms = 86400000 + 7200000 + 180000 + 4000 + 999, which is one day, 2 h, 3 min and
        // 4 s, with the 999 ms dropped.
        assertEquals("1天2小时3分4秒", TimeUtil.getShengYuTime(93784999L));
        assertEquals("1天0小时0分0秒", TimeUtil.getShengYuTime(86400000L));
        // Below a day the day field is left out, and at zero the hour field is left out too.
        assertEquals("1小时0分0秒", TimeUtil.getShengYuTime(3600000L));
        assertEquals("1小时0分1秒", TimeUtil.getShengYuTime(3601000L));
        assertEquals("0分0秒", TimeUtil.getShengYuTime(0));
    }
}
