package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

/**
 * Time field in HH:mm:ss.mmm form.
 */
class MLTimeDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(MLTimeDocument.class.getName());
    private static final long serialVersionUID = 1L;

    /**
     * Offsets of the two colons and the dot in HH:mm:ss.mmm.
     */
    private int sep1 = 2, sep2 = 5, sep3 = 8;

    public MLTimeDocument(ParaTextField theTc, String initString)
    {
        super(theTc, initString);
    }

    protected boolean atSeparator(int offset)
    {
        return offset == sep1 || offset == sep2 || offset == sep3;
    }

    protected boolean isValidString(String theStr)
    {
        try
        {
            // The dot is no delimiter, so the third token is "ss.mmm". For example, "45.123" gives
            // seconds "45" and milliseconds "123".
            StringTokenizer st = new StringTokenizer(theStr, ":");
            String hour = st.nextToken();
            String minute = st.nextToken();
            String last = st.nextToken();
            // seconds are the first two characters, milliseconds follow the dot at index 2
            if (checkValue(23, hour) && checkValue(59, minute) && checkValue(59, last.substring(0, 2))
                && checkValue(999, last.substring(3).trim()))
            {
                return true;
            }
            alert();
            return false;
        }
        catch (Exception e)
        {
            // Missing tokens, or a third token shorter than three characters, throw into here:
            // false and logged, with no alert.
            dMsg.warn("Exception", e);
            return false;
        }
    }
}
