/*
 * Carries a clock-synchronisation failure as an error code, with an optional sub-code, display
 * text, message parameters and cause. Every constructor passes its arguments unchanged to the
 * matching ErrorCodeException constructor, so the fields and their getters live in the parent.
 * Only toString adds behaviour here.
 */
package com.talletia.ums.uep.api.psl.clocksync;

import com.talletia.ums.uep.api.util.ErrorCodeException;

public class ClockSynException extends ErrorCodeException
{
    public ClockSynException(int errorCode, String displayText)
    {
        super(errorCode, displayText);
    }

    public ClockSynException(int errorCode, String displayText, String[] params)
    {
        super(errorCode, displayText, params);
    }

    public ClockSynException(Throwable cause, int errorCode)
    {
        super(cause, errorCode);
    }

    public ClockSynException(Throwable cause, int errorCode, String[] params)
    {
        super(cause, errorCode, params);
    }

    public ClockSynException(Throwable cause, int errorCode, String displayText)
    {
        super(cause, errorCode, displayText);
    }

    public ClockSynException(Throwable cause, int errorCode, String displayText, String[] params)
    {
        super(cause, errorCode, displayText, params);
    }

    /**
     * The constructors from here on add a sub-code alongside the main error code, while the
     * earlier ones take the error code alone.
     */
    public ClockSynException(int errorCode, int subCode, String displayText)
    {
        super(errorCode, subCode, displayText);
    }

    public ClockSynException(int errorCode, int subCode, String displayText, String[] params)
    {
        super(errorCode, subCode, displayText, params);
    }

    public ClockSynException(Throwable cause, int errorCode, int subCode)
    {
        super(cause, errorCode, subCode);
    }

    public ClockSynException(Throwable cause, int errorCode, int subCode, String[] params)
    {
        super(cause, errorCode, subCode, params);
    }

    public ClockSynException(Throwable cause, int errorCode, int subCode, String displayText)
    {
        super(cause, errorCode, subCode, displayText);
    }

    public ClockSynException(Throwable cause, int errorCode, int subCode, String displayText, String[] params)
    {
        super(cause, errorCode, subCode, displayText, params);
    }

    @Override
    public String toString()
    {
        String tmp = super.toString();
        // Appends the code and the display text to the parent's string, separated by tabs. For
        // example, code 5 yields the parent text followed by "  \tErrorCode is:5
        // \tDisplayMessage:" and the display text.
        return tmp + "  \tErrorCode is:" + getErrorCode() + " \tDisplayMessage:" + getDisplayText();
    }

}
