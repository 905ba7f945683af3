/*
 * Record of one MAC lock entry, holding a 1-based port index, a MAC address string and a VLAN ID.
 * toString prints each on its own line.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class EdslMacLockInfo implements Serializable
{

    public int            oemZxEdslMacLockPort = 0;

    public String oemZxEdslMacLockMacaddress = "";

    public int            oemZxEdslMacLockVid = 0;

    public EdslMacLockInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        // oemZxEdslMacLockPort is split as 48 ports per slot. For example, 10 gives slot 1 and
        // port 10.
        strResult += "rack = 1, shelf = 1, slot = " + ((oemZxEdslMacLockPort - 1) / 48 + 1) + ", port = "
                + ((oemZxEdslMacLockPort - 1) % 48 + 1) + "\n";
        strResult += "oemZxEdslMacLockMacaddress= " + this.oemZxEdslMacLockMacaddress + "\n";
        strResult += "oemZxEdslMacLockVid = " + this.oemZxEdslMacLockVid + "\n";

        return strResult;
    }
}
