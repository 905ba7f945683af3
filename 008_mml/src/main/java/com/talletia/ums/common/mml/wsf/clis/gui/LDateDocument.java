/*
 * Validates date-time text of a parameter field for FormatDocument through the separator offsets
 * and isValidString. The text is split on dashes, then on colons; month, day, hour, minute and
 * second are each bounded, with the day limit taken from getMaxDay for that year and month.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

/**
 * Date and time field in yyyy-MM-dd HH:mm:ss form.
 */
class LDateDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(LDateDocument.class.getName());
    private static final long serialVersionUID = 1L;

    /**
     * Offsets of the separators in yyyy-MM-dd HH:mm:ss.
     */
    private int sep1 = 4, sep2 = 7, sep3 = 10, sep4 = 13, sep5 = 16;

    public LDateDocument(ParaTextField theTc, String initString)
    {
        super(theTc, initString);
    }

    protected boolean atSeparator(int offset)
    {
        return offset == sep1 || offset == sep2 || offset == sep3 || offset == sep4 || offset == sep5;
    }

    protected boolean isValidString(String theStr)
    {
        try
        {
            StringTokenizer st = new StringTokenizer(theStr, "-");
            String yea = st.nextToken().trim();
            String month = st.nextToken().trim();
            String rest = st.nextToken();
            // Example: "2024-02-29 13:05:09" gives "2024", "02" and "29 13:05:09"; the first two
            // characters of the last, "29", are the day, and the remainder " 13:05:09" is split on
            // colons below.
            if (checkValue(12, month) && checkValue(getMaxDay(yea, month), rest.substring(0, 2).trim()))
            {
                StringTokenizer st1 = new StringTokenizer(rest.substring(2), ":");
                if (checkValue(23, st1.nextToken().trim()) && checkValue(59, st1.nextToken().trim())
                    && checkValue(59, st1.nextToken().substring(0, 2)))
                {
                    return true;
                }
            }
            alert();
            return false;
        }
        catch (Exception e)
        {
            // Missing tokens or a part shorter than two characters throw, so such text returns
            // false here without the alert.
            dMsg.warn("Exception", e);
            return false;
        }
    }

    /**
     * Days of the month; see VMLTimeDocument.getMaxDay.
     */
    public static int getMaxDay(String paraYear, String paraMonth)
    {
        return VMLTimeDocument.getMaxDay(paraYear, paraMonth);
    }
}
