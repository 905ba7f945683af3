package com.talletia.ums.uep.gui.component.period;

/**
 * Every so many months, either on a day of the month (month type 0) or on a weekday of the month
 * such as its second Tuesday (any other month type), at the times its frequency gives.
 */
public class MonthOfPeriodInfo extends PeriodInfo
{
    /**
     * 0 uses dayOfMonthInterval and dayOfMonth. Any other value uses dayOfWeekInMonthInterval,
     * whichOneOfMonth and dayOfWeek.
     */
    private int selectedMonthType;

    private int dayOfMonthInterval;

    private int dayOfMonth;

    /**
     * Kept apart from dayOfMonthInterval, so switching the month type keeps each interval.
     */
    private int dayOfWeekInMonthInterval;

    private int whichOneOfMonth;

    private int dayOfWeek;

    private FrequencyInfo frequencyInfo;

    public int getSelectedMonthType()
    {
        return selectedMonthType;
    }

    public void setSelectedMonthType(int selectedMonthType)
    {
        this.selectedMonthType = selectedMonthType;
    }

    public int getDayOfMonthInterval()
    {
        return dayOfMonthInterval;
    }

    public void setDayOfMonthInterval(int dayOfMonthInterval)
    {
        this.dayOfMonthInterval = dayOfMonthInterval;
    }

    public int getDayOfMonth()
    {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth)
    {
        this.dayOfMonth = dayOfMonth;
    }

    public int getDayOfWeekInMonthInterval()
    {
        return dayOfWeekInMonthInterval;
    }

    public void setDayOfWeekInMonthInterval(int dayOfWeekInMonthInterval)
    {
        this.dayOfWeekInMonthInterval = dayOfWeekInMonthInterval;
    }

    /**
     * @return 1 for the first such weekday of the month, 2 for the second, ...
     */
    public int getWhichOneOfMonth()
    {
        // Looked up as bundle key "Period.ordinal." plus this number, e.g. "Period.ordinal.2".
        return whichOneOfMonth;
    }

    public void setWhichOneOfMonth(int whichOneOfMonth)
    {
        this.whichOneOfMonth = whichOneOfMonth;
    }

    /**
     * @return 1 Sunday to 7 Saturday, as in Calendar
     */
    public int getDayOfWeek()
    {
        // Values outside 1..7 are described as the bare number.
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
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
