/*
 * Record of one port's GARP timers and its GMRP and GARP status codes, with a toString that prints
 * the port position and then each value on its own line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class GarpPortInfo implements Serializable
{

    public int portIndex        = 0;

    public int garpJoinTime     = 0;

    public int garpLeaveTime    = 0;

    public int garpLeaveAllTime = 0;

    public int gmrpStatus       = 0;

    public int garpStatus       = 0;

    public GarpPortInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // The 1-based portIndex maps to slot (i-1)/48+1 and port (i-1)%48+1. For example, 60 gives
        // slot 2 and port 12.
        strResult += "rack = 1, shelf = 1, slot = " + ((portIndex - 1) / 48 + 1) + ", port = "
                + ((portIndex - 1) % 48 + 1) + "\n";
        strResult += "garpJoinTime = " + garpJoinTime + "\n";
        strResult += "garpLeaveTime = " + garpLeaveTime + "\n";
        strResult += "garpLeaveAllTime = " + garpLeaveAllTime + "\n";
        strResult += "gmrpStatus = " + gmrpStatus + "\n";
        strResult += "garpStatus = " + garpStatus + "\n";

        return strResult;
    }

}
