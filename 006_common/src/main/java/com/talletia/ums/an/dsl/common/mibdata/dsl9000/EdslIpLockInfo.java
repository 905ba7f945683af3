/*
 * Record pairing a lock port number with an IP address string. Until set, they print as 0 and
 * "null".
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl9000;

import java.io.Serializable;

public class EdslIpLockInfo implements Serializable
{

    public int    oemZxEdslIpLockPort;

    public String oemZxEdslIpLockIpaddress;

    public EdslIpLockInfo()
    {

    }

    public String toString()
    {
        String strResult = "";

        strResult += "oemZxEdslIpLockPort = " + this.oemZxEdslIpLockPort + "\n";
        strResult += "oemZxEdslIpLockIpaddress= " + this.oemZxEdslIpLockIpaddress + "\n";

        return strResult;
    }

}
