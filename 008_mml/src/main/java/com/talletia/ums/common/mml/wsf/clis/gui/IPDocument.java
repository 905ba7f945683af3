/*
 * Fixed-width dotted address field built on FormatDocument. Offsets 3, 7 and 11 are separators,
 * each dot-separated part may be blank or a number up to 255, and typing '.' jumps to the start of
 * the next part. With type "MACIP", offsets 15 and 19 also count as separators.
 */
package com.talletia.ums.common.mml.wsf.clis.gui;

import java.util.StringTokenizer;

class IPDocument extends FormatDocument
{

    private static final long serialVersionUID = -4393794641085238501L;

    // --------------------------------------------------------------------
    // Field
    // --------------------------------------------------------------------
    private int sep1 = 3;

    private int sep2 = 7;

    private int sep3 = 11;

    private int sep4 = 15;

    private int sep5 = 19;

    /**
     * Read only by atSeparator, which the superclass constructor never reaches, so it is set
     * before first use.
     */
    private String iptype;

    // --------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------
    public IPDocument(final ParaTextField theTc, final String initString, final String ipType)
    {
        super(theTc, initString);
        iptype = ipType;

    }

    // --------------------------------------------------------------------
    // Override Method
    // --------------------------------------------------------------------
    @Override
    protected boolean atSeparator(final int offset)
    {
        boolean ret = (offset == sep1) || (offset == sep2) || (offset == sep3);
        if (iptype.equals("MACIP"))
        {
            ret |= (offset == sep4) || (offset == sep5);
        }
        return ret;
    }

    @Override
    protected boolean isValidString(final String ipStr)
    {
        // Exactly four dot-separated tokens are required. A token of three spaces counts as
        // unfilled; any other token must trim to a number no greater than 255, so " 12" passes
        // while "300" or "1a" fails.
        StringTokenizer st = new StringTokenizer(ipStr, ".");
        if (st.countTokens() != 4)
        {
            return false;
        }

        while (st.hasMoreTokens())
        {
            try
            {
                String octet = st.nextToken();
                // an unfilled octet is allowed
                if (octet.equals("   "))
                {
                    continue;
                }
                int ip = Integer.parseInt(octet.trim());
                if (ip > 255)
                {
                    return false;
                }
            }
            catch (Exception e)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getNextPosition(final char ch, final int pos)
    {
        // Only '.' jumps: offsets 0-3 go to 4, 4-7 to 8, 8-11 to 12 and 12-15 to 16. With a
        // 15-character template, the jump to 16 reaches maxLen and FormatDocument leaves the caret
        // where it was.
        if (ch == '.')
        {
            if (pos <= sep1)
            {
                return sep1 + 1;
            }
            if (pos <= sep2)
            {
                return sep2 + 1;
            }
            if (pos <= sep3)
            {
                return sep3 + 1;
            }
            if (pos <= sep4)
            {
                return sep4 + 1;
            }
        }
        return pos;
    }
}
