/*
 * Input document for year-month-day text laid out as yyyy-mm-dd. atSeparator reports offsets 4 and
 * 7 as separator positions. isValidString checks the month against 12 and the day against that
 * year's and month's last day from LDateDocument.getMaxDay, calling alert() when a check fails.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.StringTokenizer;

class SDateDocument extends FormatDocument
{
    private DebugPrn dMsg = new DebugPrn(SDateDocument.class.getName());
    private static final long serialVersionUID = -4793093852620589085L;

    /**
     * Offsets of the two dashes in yyyy-mm-dd.
     */
    private int sep1 = 4, sep2 = 7;

    /**
     *
     * @param theTc ParaTextField
     */
    public SDateDocument(ParaTextField theTc, String initString)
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

        if (offset == sep1 || offset == sep2)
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
            StringTokenizer st = new StringTokenizer(theStr, "-");
            String yea = st.nextToken().trim();
            String month = st.nextToken().trim();
            if (! (checkValue(12, month)))
            {
                alert();
                return false;
            }
            else
            {
                String str = st.nextToken();
                // The day is only the first two characters of the third token, so text after them
                // is not checked. A token shorter than two characters throws and is rejected.
                String day = str.substring(0,2).trim();
                if (checkValue(LDateDocument.getMaxDay(yea, month), day))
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
            // A missing token or a short day token ends here, and the string is rejected without
            // alert().
            dMsg.warn("Exception", e);
            return false;
        }

    }

}
