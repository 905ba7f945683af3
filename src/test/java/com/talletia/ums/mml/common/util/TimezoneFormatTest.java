package com.talletia.ums.mml.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * TimezoneFormat turns a displayed time of one zone into GMT and back into another zone.
 */
public class TimezoneFormatTest {

    /**
     * Offsets are given in milliseconds.
     */
    private static final int HOUR = 3600000;

    @Test
    public void convertsATimeBetweenZones() {
        // 10:30 at UTC+8 is 02:30 GMT, shown as 21:30 the day before at UTC-5
        long gmt = TimezoneFormat.parseGMTTime("2024-01-05 10:30:00", 8 * HOUR, 0, null);
        // The reference is the same clock time read at offset 0 with no zone rules.
        assertEquals(TimezoneFormat.parseGMTTime("2024-01-05 02:30:00", 0, 0, ""), gmt);
        assertEquals("2024-01-04 21:30:00", TimezoneFormat.getTimeDisplay(gmt, -5 * HOUR, 0, null));
    }

    @Test
    public void daylightSavingFollowsTheZoneRules() {
        // in July Berlin is at UTC+2 (raw offset plus DST), in January at UTC+1
        long july = TimezoneFormat.parseGMTTime("2024-07-01 12:00:00", HOUR, HOUR, "Europe/Berlin");
        assertEquals("2024-07-01 10:00:00", TimezoneFormat.getTimeDisplay(july, 0, 0, null));
        // getTimeDst gives the DST amount in force: the full hour in July, 0 in January.
        assertEquals(HOUR, TimezoneFormat.getTimeDst(july, HOUR, "Europe/Berlin"));
        long january = TimezoneFormat.parseGMTTime("2024-01-01 12:00:00", HOUR, HOUR, "Europe/Berlin");
        assertEquals("2024-01-01 11:00:00", TimezoneFormat.getTimeDisplay(january, 0, 0, null));
        assertEquals(0, TimezoneFormat.getTimeDst(january, HOUR, "Europe/Berlin"));
    }

    @Test
    public void anIllegalTimeIsRejected() {
        try {
            // A day-first time without seconds doesn't match the year-first form used above.
            TimezoneFormat.parseGMTTime("05.01.2024 10:30", 0, 0, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
