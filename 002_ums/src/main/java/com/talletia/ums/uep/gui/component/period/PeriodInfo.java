package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * What every period kind has: the date it takes effect and, optionally, the date it ends.
 */
public abstract class PeriodInfo
{
    /**
     * With no start, the description gets no range text, even if an end is set.
     */
    private GregorianCalendar startDate;

    private GregorianCalendar endDate;

    public GregorianCalendar getStartDate()
    {
        return startDate;
    }

    public void setStartDate(GregorianCalendar startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @return the end, null for none
     */
    public GregorianCalendar getEndDate()
    {
        return endDate;
    }

    public void setEndDate(GregorianCalendar endDate)
    {
        this.endDate = endDate;
    }
}
