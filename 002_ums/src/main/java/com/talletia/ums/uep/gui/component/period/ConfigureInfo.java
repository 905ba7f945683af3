package com.talletia.ums.uep.gui.component.period;

import java.util.GregorianCalendar;

/**
 * Which choices a period panel offers: the plan kinds (2 daily, 3 weekly, 4 monthly, 5 once), the
 * frequency types (FrequencyInfo.ONCE, HOURS) and the earliest start it proposes.
 */
public class ConfigureInfo
{
    /**
     * Empty rather than null by default; arrays are kept and returned without copying.
     */
    private int[] planType = new int[0];

    private int[] frequencyType = new int[0];

    /**
     * Null until set.
     */
    private GregorianCalendar defaultStartRange;

    public int[] getPlanType()
    {
        return planType;
    }

    public void setPlanType(int[] planType)
    {
        this.planType = planType;
    }

    public int[] getFrequencyType()
    {
        return frequencyType;
    }

    public GregorianCalendar getDefaultStartRange()
    {
        return defaultStartRange;
    }

    public void setFrequencyType(int[] frequencyType)
    {
        this.frequencyType = frequencyType;
    }

    public void setDefaultStartRange(GregorianCalendar defaultStartRange)
    {
        this.defaultStartRange = defaultStartRange;
    }
}
