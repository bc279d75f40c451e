/*
 * Checks the time helpers of the time-store home screen through its singleton: whether a clock
 * time falls in an hour slot written as "HH:mm", which half of the day a slot belongs to, and how
 * milliseconds become a timer string.
 */
package com.veltevik.home.timestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltevik.home.timestore.util.TimeStoreTimeUtils;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeStoreTimeUtilsTest {
    @Test
    public void hourSlotsAreReadAndCountdownsWritten() {
        // Ten past ten falls inside the slot that starts at 10:00 and outside the 11:00 slot,
        // which has not begun yet.
        DateTime tenPast = new DateTime(2026, 12, 14, 10, 10);
        assertTrue(TimeStoreTimeUtils.INSTANCE.isNowViewTime(tenPast, "10:00"));
        assertFalse(TimeStoreTimeUtils.INSTANCE.isNowViewTime(tenPast, "11:00"));
        // 13:00 is in the 24-hour form, so the period is read from the hour and not from any
        // suffix in the text.
        assertEquals("PM", TimeStoreTimeUtils.INSTANCE.getTimePeriod("13:00"));

        // 1 h 2 min 3 s, with the timer font's separator glyph between the parts.
        assertEquals("01\uee0102\uee0103", TimeStoreTimeUtils.INSTANCE.millisToTimerStr(3_723_000L));
    }
}
