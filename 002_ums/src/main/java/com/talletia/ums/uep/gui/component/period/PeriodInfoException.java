package com.talletia.ums.uep.gui.component.period;

/**
 * A period setting that does not make a valid schedule, e.g. an end before the start.
 */
public class PeriodInfoException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PeriodInfoException(String message)
    {
        super(message);
    }

    /**
     * @return what is wrong, to show to the user
     */
    public String getDesc()
    {
        // The same text as getMessage.
        return getMessage();
    }
}
