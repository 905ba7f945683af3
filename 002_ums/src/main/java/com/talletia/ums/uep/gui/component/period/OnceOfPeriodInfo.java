package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * A single run at a date and time.
 */
public class OnceOfPeriodInfo extends PeriodInfo
{
    /**
     * Described with both date and time.
     */
    private GregorianCalendar executeDate;

    public GregorianCalendar getExecuteDate()
    {
        return executeDate;
    }

    public void setExecuteDate(GregorianCalendar executeDate)
    {
        this.executeDate = executeDate;
    }
}
