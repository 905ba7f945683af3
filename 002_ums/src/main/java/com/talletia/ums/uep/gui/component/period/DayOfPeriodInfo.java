/*
 * Holds a daily schedule as plain mutable fields, the day interval and a FrequencyInfo, which
 * ZXPeriodsPanel reads to word the period.
 */
package com.talletia.ums.uep.gui.component.period;

/**
 * Every so many days, at the times its frequency gives.
 */
public class DayOfPeriodInfo extends PeriodInfo
{
    private int dayInterval;

    /**
     * May stay null, in which case ZXPeriodsPanel words no in-day timing.
     */
    private FrequencyInfo frequencyInfo;

    public int getDayInterval()
    {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval)
    {
        this.dayInterval = dayInterval;
    }

    public FrequencyInfo getFrequencyInfo()
    {
        return frequencyInfo;
    }

    public void setFrequencyInfo(FrequencyInfo frequencyInfo)
    {
        this.frequencyInfo = frequencyInfo;
    }
}
