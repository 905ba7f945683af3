/*
 * Input document for hour-minute text laid out as hh:mm, with offset 2 as the colon. isValidString
 * checks the hour against 23 and the minute against 59 with checkValue, calling alert() when
 * either check fails.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

class STimeDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(STimeDocument.class.getName());
    private static final long serialVersionUID = -8715674599538504305L;
    private int sep1 = 2;

    public STimeDocument(ParaTextField theTc, String initString)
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
            StringTokenizer st = new StringTokenizer(theStr, ":");
            // Tokens are split on ':' and are not trimmed. A string without a second token throws
            // NoSuchElementException, which the catch below turns into a rejection without
            // alert().
            String hour = st.nextToken();
            String minute = st.nextToken();
            if (! (checkValue(23, hour)))
            {
                alert();
                return false;
            }
            if (checkValue(59, minute))
            {
                return true;
            }
            else
            {
                alert();
                return false;
            }
        }
        catch (Exception e)
        {
            dMsg.warn("Exception", e);
            return false;
        }
    }
}
