/*
 * Holds the in-day timing shared by day, week and month schedules as mutable fields;
 * ZXPeriodsPanel reads selectedFrequencyType to decide which of the other fields it prints.
 */
package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * When a periodic task runs on its days: once at a time of day (frequency type ONCE) or every
 * particle-size hours within a window of the day (type HOURS).
 */
public class FrequencyInfo
{
    public static final int ONCE = 0;

    public static final int HOURS = 3;

    /**
     * Any value other than HOURS, not only ONCE, makes ZXPeriodsPanel word the task as running
     * once at executeTimeOfOnce.
     */
    private int selectedFrequencyType = ONCE;

    private GregorianCalendar executeTimeOfOnce;

    /**
     * Start and end of the hourly window are read only when the type is HOURS, and a null one is
     * printed as empty text.
     */
    private GregorianCalendar timeFieldPeriodStart;

    private GregorianCalendar timeFieldPeriodEnd;

    /**
     * Hours between runs inside the window, defaulting to 1; ZXPeriodsPanel prints it as the first
     * value of the hourly wording.
     */
    private int particleSize = 1;

    public int getSelectedFrequencyType()
    {
        return selectedFrequencyType;
    }

    public void setSelectedFrequencyType(int selectedFrequencyType)
    {
        this.selectedFrequencyType = selectedFrequencyType;
    }

    public GregorianCalendar getExecuteTimeOfOnce()
    {
        return executeTimeOfOnce;
    }

    public void setExecuteTimeOfOnce(GregorianCalendar executeTimeOfOnce)
    {
        this.executeTimeOfOnce = executeTimeOfOnce;
    }

    public GregorianCalendar getTimeFieldPeriodStart()
    {
        return timeFieldPeriodStart;
    }

    public void setTimeFieldPeriodStart(GregorianCalendar timeFieldPeriodStart)
    {
        this.timeFieldPeriodStart = timeFieldPeriodStart;
    }

    public GregorianCalendar getTimeFieldPeriodEnd()
    {
        return timeFieldPeriodEnd;
    }

    public void setTimeFieldPeriodEnd(GregorianCalendar timeFieldPeriodEnd)
    {
        this.timeFieldPeriodEnd = timeFieldPeriodEnd;
    }

    public int getParticleSize()
    {
        return particleSize;
    }

    public void setParticleSize(int particleSize)
    {
        this.particleSize = particleSize;
    }
}
