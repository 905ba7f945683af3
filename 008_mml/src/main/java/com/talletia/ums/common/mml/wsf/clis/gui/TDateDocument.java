/*
 * Input document for month-day text laid out as mm-dd, with offset 2 as the dash. isValidString
 * checks the month against 12 and the day against a fixed 31, calling alert() when either check
 * fails.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

class TDateDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(TDateDocument.class.getName());
    private static final long serialVersionUID = -3275219983043550601L;
    private int sep1 = 2;

    public TDateDocument(ParaTextField theTc, String initString)
    {
        super(theTc, initString);
    }

    /**
     *
     * @param offset int
     * @return boolean
     */
    protected boolean atSeparator(int offset)
    {
        if (offset == sep1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     *
     * @param theStr String
     * @return boolean
     */

    protected boolean isValidString(String theStr)
    {
        try
        {
            // Tokens after the second are ignored. A missing token throws, and the catch rejects
            // the string without alert().
            StringTokenizer st = new StringTokenizer(theStr, "-");
            String month = st.nextToken();
            if (! (checkValue(12, month)))
            {
                alert();
                return false;
            }
            else
            {
                String day = st.nextToken();
                // The day limit is 31 for every month; the month value does not change it.
                if (checkValue(31, day))
                {
                    return true;
                }
                else
                {
                    alert();
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            dMsg.warn("Exception", e);
            return false;
        }
    }
}
