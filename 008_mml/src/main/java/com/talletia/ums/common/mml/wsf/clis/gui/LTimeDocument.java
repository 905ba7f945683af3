/*
 * Validates HH:mm:ss text for FormatDocument: separators sit at offsets 2 and 5, and hour, minute
 * and second are bounded by 23, 59 and 59.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

/**
 * Time field in HH:mm:ss form.
 */
class LTimeDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(LTimeDocument.class.getName());
    private static final long serialVersionUID = 1L;

    /**
     * Offsets of the two colons in HH:mm:ss.
     */
    private int sep1 = 2, sep2 = 5;

    public LTimeDocument(ParaTextField theTc, String initString)
    {
        super(theTc, initString);
    }

    protected boolean atSeparator(int offset)
    {
        return offset == sep1 || offset == sep2;
    }

    protected boolean isValidString(String theStr)
    {
        try
        {
            StringTokenizer st = new StringTokenizer(theStr, ":");
            // Only the first two characters of the third token count: in "12:30:45 x" just "45" is
            // checked as the seconds.
            if (checkValue(23, st.nextToken()) && checkValue(59, st.nextToken())
                && checkValue(59, st.nextToken().substring(0, 2)))
            {
                return true;
            }
            alert();
            return false;
        }
        catch (Exception e)
        {
            // Fewer than three tokens, or a third token shorter than two characters, land here and
            // return false without the alert.
            dMsg.warn("Exception", e);
            return false;
        }
    }
}
