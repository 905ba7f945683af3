/*
 * Holds an hourly schedule as two mutable fields that ZXPeriodsPanel words: the hour count and the
 * start time, of which only the time of day is printed.
 */
package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * Every so many hours from a first run time.
 */
public class HourOfPeriodInfo extends PeriodInfo
{
    private int hour;

    private GregorianCalendar startTime;

    public int getHour()
    {
        return hour;
    }

    public void setHour(int hour)
    {
        this.hour = hour;
    }

    public GregorianCalendar getStartTime()
    {
        return startTime;
    }

    public void setStartTime(GregorianCalendar startTime)
    {
        this.startTime = startTime;
    }
}
