/*
 * Formats an instant for a named zone in each display format and parses the text back to the same
 * milliseconds. DateTimeUtil holds a static time-zone key that the formats depend on, so the first
 * test sets it to GMT and restores it in finally. The second test checks that UTC-formatted text
 * ignores a zone passed when parsing.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

/**
 * A time shown in another zone, with its offset and daylight saving, is read back as the same
 * instant.
 */
public class DateTimeUtilTest {

    @Test
    public void displayTimeOfAZoneWithDstReadsBackAsTheSameInstant() throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long summer = utc.parse("2011-07-01 12:00:00").getTime();
        // The key is static state shared with every other test, so its old value is saved here and
        // put back in finally.
        String savedKey = DateTimeUtil.getTimeZoneKey();
        DateTimeUtil.setTimeZoneKey("GMT");
        try {
            // Berlin in summer is GMT+1 plus one hour of daylight saving, so noon UTC shows as
            // 14:00, with both parts in the suffix.
            String shown = DateTimeUtil.getDisplayTime(summer, "Europe/Berlin", DateTimeUtil.MULTIZONE_FORMAT);
            assertEquals("2011-07-01 14:00:00(GMT+01:00 DST+01:00)", shown);
            assertEquals(summer, DateTimeUtil.getGMTTime(shown));

            long howeSummer = utc.parse("2011-01-01 12:00:00").getTime();
            // Lord Howe's offset and DST both carry half hours: 12:00 plus 10:30 plus 0:30 gives
            // 23:00 on the same day.
            String halfHour = DateTimeUtil.getDisplayTime(howeSummer, "Australia/Lord_Howe", DateTimeUtil.MULTIZONE_FORMAT);
            assertEquals("2011-01-01 23:00:00(GMT+10:30 DST+00:30)", halfHour);
            assertEquals(howeSummer, DateTimeUtil.getGMTTime(halfHour));

            // This format carries no offset, so reading it back needs the zone passed in again.
            String plain = DateTimeUtil.getDisplayTime(summer, "Europe/Berlin", DateTimeUtil.NO_MULTIZONE_DST_FORMAT);
            assertEquals(summer, DateTimeUtil.getGMTTime(plain, "Europe/Berlin", false));

            String utcShown = DateTimeUtil.getDisplayTime(summer, "Asia/Shanghai", DateTimeUtil.UTC_FORMAT);
            // UTC_FORMAT ignores the given zone, so Shanghai's offset does not move the 12:00.
            assertEquals("01.07.2011-12:00:00-UTC", utcShown);
            assertEquals(summer, DateTimeUtil.getGMTTime(utcShown));
        } finally {
            DateTimeUtil.setTimeZoneKey(savedKey);
        }
    }

    @Test
    public void utcDisplayTimeIsNotShiftedAgainByTheGivenZone() throws Exception {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long summer = utc.parse("2011-07-01 12:00:00").getTime();
        String utcShown = DateTimeUtil.getDisplayTime(summer, "Europe/Berlin", DateTimeUtil.UTC_FORMAT);
        // Parsing must not subtract Berlin's two hours from text that is already in UTC.
        assertEquals(summer, DateTimeUtil.getGMTTime(utcShown, "Europe/Berlin", false));
    }
}
