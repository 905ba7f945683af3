package com.talletia.ums.uep.api.psl.clocksync;

/**
 * Carries a time read from an NTP server, in milliseconds.
 */
public interface NtpTime
{

    /**
     * get NTP server time
     * 
     * @return NTP server time, unit is millisecond
     */
    public long getNtpTime();

}
