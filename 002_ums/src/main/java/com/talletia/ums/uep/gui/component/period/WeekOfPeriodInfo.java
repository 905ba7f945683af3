package com.talletia.ums.uep.gui.component.period;

/**
 * Every so many weeks on the chosen weekdays (1 Sunday to 7 Saturday, as in Calendar), at the
 * times its frequency gives.
 */
public class WeekOfPeriodInfo extends PeriodInfo
{
    private int weeklyInterval;

    /**
     * Empty rather than null by default. Days are listed in array order, and duplicates are listed
     * twice.
     */
    private int[] selectedDayOfWeek = new int[0];

    /**
     * May be null; the description then has no frequency text.
     */
    private FrequencyInfo frequencyInfo;

    public int getWeeklyInterval()
    {
        return weeklyInterval;
    }

    public void setWeeklyInterval(int weeklyInterval)
    {
        this.weeklyInterval = weeklyInterval;
    }

    public int[] getSelectedDayOfWeek()
    {
        return selectedDayOfWeek;
    }

    public void setSelectedDayOfWeek(int[] selectedDayOfWeek)
    {
        this.selectedDayOfWeek = selectedDayOfWeek;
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
