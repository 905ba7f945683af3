/*
 * Holiday mailbox name and message codes, implicitly public static final; the query reply 10013108
 * sits one below request 10013109.
 */
package com.talletia.ums.api.common.holiday.ppu;

public interface HolidayUtil {

    static final String MAILBOX = "HOLIDAY_MAILBOX";

    static final int RPT_ADD_HOLIDAY = 10013101;

    static final int RPT_MODIFY_HOLIDAY = 10013102;

    static final int RPT_DELETE_HOLIDAY = 10013103;

    static final int RPT_QUERY_HOLIDAY = 10013109;

    static final int ACK_QUERY_HOLIDAY = 10013108;
}
